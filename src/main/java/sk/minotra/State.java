/*
 * Reads and writes the two slots. Every call fetches the default preferences of DEFAULT_ACTIVITY,
 * so the activity must already exist. loadGame does nothing for a slot that is not stored, so the
 * current values, such as savedChampionship, stay. saveGame writes synchronously with commit.
 */
package sk.minotra;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import inlogic.android.app.InlogicMidletActivity;

/**
 * Saves in the default SharedPreferences: slot "A" the sound setting, slot "B" the saved
 * championship (Common.saved*, comma-separated in one string).
 */
public class State {

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(InlogicMidletActivity.DEFAULT_ACTIVITY);
	}

	public static boolean canLoadGame(String slot) {
		return prefs().contains(slot);
	}

	public static void loadGame(String slot) {
		if (!canLoadGame(slot)) {
			return;
		}
		// Any stored slot other than "A" is read from key "B".
		if (slot.equals("A")) {
			MainCanvas.soundManager.SetSoundOn(prefs().getBoolean("A", true));
			return;
		}
		// Fields are read by position and must follow saveGame's order, e.g. "2,1,5,9,3,12,1,0,3"
		// gives championship 2, grade 1, opponents 5, 9, 3 and 12, difficulty 1, surface 0 and 3
		// sets.
		String[] v = prefs().getString("B", "").split(",");
		Common.savedChampionship = Integer.parseInt(v[0]);
		Common.savedGrade = Integer.parseInt(v[1]);
		Common.savedOponent1 = Integer.parseInt(v[2]);
		Common.savedOponent2 = Integer.parseInt(v[3]);
		Common.savedOponent3 = Integer.parseInt(v[4]);
		Common.savedOponent4 = Integer.parseInt(v[5]);
		Common.savedDifficulty = Integer.parseInt(v[6]);
		Common.savedSurface = Integer.parseInt(v[7]);
		Common.savedNumOfSets = Integer.parseInt(v[8]);
	}

	public static void saveGame(String slot) {
		SharedPreferences.Editor e = prefs().edit();
		// Any slot name other than "A" writes key "B".
		if (slot.equals("A")) {
			e.putBoolean("A", MainCanvas.soundManager.IsSoundOn());
		} else {
			e.putString("B", Common.savedChampionship + "," + Common.savedGrade + "," + Common.savedOponent1 + ","
					+ Common.savedOponent2 + "," + Common.savedOponent3 + "," + Common.savedOponent4 + ","
					+ Common.savedDifficulty + "," + Common.savedSurface + "," + Common.savedNumOfSets);
		}
		e.commit();
	}
}
