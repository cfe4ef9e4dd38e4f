/*
 * Lists the sound file names; SoundManager.Play takes an index into GAME_SOUND_FILES, such as
 * SOUND_MENU.
 */
package sk.minotra;

/**
 * Sound files, under the assets' "sounds/" folder, in the order SoundManager.LoadPlayList loads
 * them.
 */
public class Sounds {

	public static final String[] GAME_SOUND_FILES = { "music-menu.wav", "menu-positive1.wav" };
	public static final int SOUND_MENU = 0;
}
