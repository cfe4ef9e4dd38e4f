/*
 * LoadPlayList builds one SoundPool of four streams and must run before Play or playSfx. The pool,
 * the file list, the ids and soundOn are static and shared by every instance, while stream and
 * loops belong to each instance. Play tracks one stream and stops the previous one first. playSfx
 * starts untracked one-shot sounds, looked up by file name.
 */
package sk.minotra.fx;

import android.media.AudioManager;
import android.media.SoundPool;

import inlogic.android.app.InlogicMidletActivity;

import java.util.Arrays;

/**
 * Music and effects on one SoundPool, loaded from the assets' "sounds/" folder. Sound and music
 * are one setting; nothing plays while it is off.
 */
public class SoundManager {

	static SoundPool pool;
	static String[] files;
	static int[] ids;
	static boolean soundOn;
	/** What Play started, for a look from outside: its stream (0 while none plays) and loops. */
	public int stream, loops;

	public void LoadPlayList(String[] list) {
		pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		files = list;
		ids = new int[list.length];
		for (int i = 0; i < list.length; i++) {
			try {
				// A file that fails to open is skipped silently and keeps id 0.
				ids[i] = pool.load(InlogicMidletActivity.DEFAULT_ACTIVITY.getAssets().openFd("sounds/" + list[i]), 1);
			} catch (java.io.IOException e) {
			}
		}
	}

	/** loops: -1 for ever, else the number of repeats after the first play. */
	public void Play(int index, int loops) {
		// Stopping first keeps at most one tracked stream; loops is recorded even while sound is
		// off.
		Stop();
		this.loops = loops;
		if (soundOn) {
			// Plays at full volume on both sides and at normal rate.
			stream = pool.play(ids[index], 1, 1, 1, loops, 1);
		}
	}

	public void Stop() {
		if (stream != 0) {
			pool.stop(stream);
			stream = 0;
		}
	}

	public void SetSoundOn(boolean on) {
		soundOn = on;
		if (!on) {
			// Turning sound off also stops the tracked stream; turning it on restarts nothing.
			Stop();
		}
	}

	public void SetMusicOn(boolean on) {
		SetSoundOn(on);
	}

	public boolean IsSoundOn() {
		return soundOn;
	}

	public static void playSfx(String file, float volume) {
		if (soundOn) {
			// The index of the name in files selects the id; the one-shot plays once and is not
			// stored in stream.
			pool.play(ids[Arrays.asList(files).indexOf(file)], volume, volume, 1, 0, 1);
		}
	}
}
