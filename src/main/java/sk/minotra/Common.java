/*
 * Holds static match settings that the menu writes and screenGame reads. The saved* fields are a
 * second copy that State persists in slot "B". savedChampionship starts at ScreenMenu.INT_NULL
 * until a load or the menu sets it. The drawing helpers place sprite 14's frames in the bottom
 * corners and stretch the table rows.
 */
package sk.minotra;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Match settings shared by the menu and the game screen, their saved copies, and the menu's
 * shared drawing.
 */
public class Common {

	/** Opponents are numbered 0 to PLAYERS - 1. */
	static final int PLAYERS = 16;

	public static boolean exhibition;
	public static int difficulty, numOfSets, surfaceType, cup, championshipGrade;
	public static int[] oponents;
	public static int savedChampionship = ScreenMenu.INT_NULL, savedGrade, savedOponent1, savedOponent2,
			savedOponent3, savedOponent4, savedDifficulty, savedSurface, savedNumOfSets;

	public static void generateOponents() {
		// Takes four distinct opponents from 0 to 15. distinct keeps drawing until four differ,
		// e.g. draws 3, 3, 9, 0, 12 yield {3, 9, 0, 12}.
		oponents = new Random().ints(0, PLAYERS).distinct().limit(4).toArray();
	}

	public static void changeMusic() {
		// Toggles the setting and persists it right away.
		MainCanvas.soundManager.SetSoundOn(!MainCanvas.soundManager.IsSoundOn());
		MainCanvas.saveSettings();
	}

	public static void paintLeftFn(int frame, Graphics g) {
		paintFn(frame, 0, g);
	}

	public static void paintRightFn(int frame, Graphics g) {
		// The frame's right edge meets the screen edge, e.g. 480 - 60 = 420 for a 60-wide frame.
		paintFn(frame, MainCanvas.WIDTH - Resources.resSprs[14].getWidth(), g);
	}

	/** Sprite 14's frame at x on the bottom edge: ScreenMenu.fnkTouch reads these corners. */
	static void paintFn(int frame, int x, Graphics g) {
		Sprite s = Resources.resSprs[14];
		s.setFrame(frame);
		s.setPosition(x, MainCanvas.HEIGHT - s.getHeight());
		s.paint(g);
	}

	/** Row image 7 stacked down from y, centred on x, until h pixels are covered. */
	public static void paintTable(int x, int y, int h, Graphics g) {
		// Steps one whole row at a time, so the last row can overhang h: with rows 40 high and h =
		// 100, rows are drawn at 0, 40 and 80, covering 120.
		for (int i = 0; i < h; i += Resources.resImgs[7].getHeight()) {
			g.drawImage(Resources.resImgs[7], x, y + i, Graphics.TOP | Graphics.HCENTER);
		}
	}
}
