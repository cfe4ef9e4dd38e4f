/*
 * Static state (mode, the table flags, tutorial, tutorialStep and menuSelected) outlives instances
 * and can be set from outside, e.g. by modeMenu. beforeShow loads the court image and decides
 * which table opens first. paint checks, in order, the championship table, the tutorial table, the
 * settings panel while playing, and the in-game menu. keyReleased and pointerReleased move between
 * these views, and QUIT asks X.mainCanvas for the menu screen.
 */
package sk.minotra;

import javax.microedition.lcdui.Graphics;

import sk.minotra.screen.IScreen;
import sk.minotra.util.Keys;

/**
 * Game screen: the court of Common.surfaceType with the match settings. A championship first shows
 * its table (cup and round) and a tutorial the table of its step; fire or a tap closes the table.
 * There is no match engine. mode is 0 while playing (tables included) and 1 in the in-game menu.
 */
public class screenGame implements IScreen {

	public static int mode = 0;
	public static boolean showTutorialTable = false;
	public static boolean showChampionshipTable = false;
	public static boolean tutorial = false;
	public static int tutorialStep = 0;

	/**
	 * Highlighted row of the in-game menu: 0 back to play, 1 the main menu.
	 */
	static int menuSelected = 0;

	/**
	 * Round names by Common.championshipGrade 0 to 3.
	 */
	static final String[] ROUNDS = {"QUALIFICATION", "QUARTERFINAL", "SEMIFINAL", "FINAL"};

	MainCanvas mainCanvas;
	int[] courtImg;

	public screenGame(MainCanvas canvas) {
		mainCanvas = canvas;
	}

	/**
	 * Touches only static state, so it is safe before any game screen exists.
	 */
	public static void modeMenu() {
		menuSelected = 0;
		mode = 1;
	}

	/**
	 * The statics outlive the screen, so every show starts from the table or from play.
	 */
	public void beforeShow() {
		// Surface types 0 to 3 (clay, grass, indoor, hard) use images 12 to 15.
		courtImg = new int[] {12 + Common.surfaceType};
		// courtImg is null until this runs, so paint and afterHide need beforeShow first.
		Resources.loadImages(courtImg);
		mode = 0;
		showTutorialTable = tutorial;
		// Tutorial takes precedence: only its table opens; an exhibition opens no table and starts
		// in play.
		showChampionshipTable = !tutorial && !Common.exhibition;
	}

	public void afterHide() {
		Resources.freeImages(courtImg);
	}

	public void update(long lastRunLength) {
		// Nothing here depends on elapsed time; each update only requests a repaint.
		mainCanvas.repaint();
	}

	void play() {
		// Clearing both tables lets paint fall through to the settings panel.
		mode = 0;
		showTutorialTable = false;
		showChampionshipTable = false;
	}

	void enterMenuItem() {
		// Row 0 resumes play; any other row leaves for the main menu.
		if (menuSelected == 0) {
			play();
		} else {
			X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_MENU, null);
		}
	}

	/**
	 * Top of the in-game menu's first row: the menu is centred like ScreenMenu's.
	 */
	static int rowsY() {
		// With height 800, title image 100, rows 60 and bottom image 40: (800 - 100 - 120 - 40) >>
		// 1 = 270, plus 100 gives 370, so the rows sit at 370 and 430.
		return ((MainCanvas.HEIGHT - Resources.resImgs[4].getHeight() - (Resources.resImgs[7].getHeight() << 1) - Resources.resImgs[8].getHeight()) >> 1) + Resources.resImgs[4].getHeight();
	}

	public void paint(Graphics g) {
		// Resets the clip to the whole screen before the background fill.
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		g.setColor(0x202020);
		g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		g.drawImage(Resources.resImgs[courtImg[0]], MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1, Graphics.HCENTER | Graphics.VCENTER);
		// The table flags are checked before mode, so a table hides both the panel and the menu.
		if (showChampionshipTable) {
			paintPanel(g, ScreenMenu.tournamentNames[Common.cup], new String[] {MainCanvas.texts.getString("CHAMPIONSHIP"), MainCanvas.texts.getString(ROUNDS[Common.championshipGrade])}, true);
		} else if (showTutorialTable) {
			paintPanel(g, ScreenMenu.tutorialItems[tutorialStep], new String[] {MainCanvas.texts.getString("TUTORIAL")}, true);
		} else if (mode == 0) {
			paintPlay(g);
		} else {
			paintMenu(g);
		}
	}

	/**
	 * The settings panel at the top of the court: the step in a tutorial, otherwise the opponent,
	 * the sets and the difficulty.
	 */
	void paintPlay(Graphics g) {
		if (tutorial) {
			paintPanel(g, ScreenMenu.tutorialItems[tutorialStep], new String[] {MainCanvas.texts.getString("TUTORIAL")}, false);
			return;
		}
		int d = Common.difficulty;
		// Exhibition shows oponents[0]; a championship shows the opponent of its round, e.g. grade
		// 2 shows oponents[2]. A difficulty outside 0 to 2 leaves an empty third line, which still
		// takes a row.
		String[] lines = {MainCanvas.texts.getString("OPPONENT") + " " + Common.oponents[Common.exhibition ? 0 : Common.championshipGrade],
				MainCanvas.texts.getString("NUM_OF_SETS") + " " + Common.numOfSets,
				(d >= 0 && d <= 2) ? MainCanvas.texts.getString("DIFFICULTY") + " " + String.valueOf(ScreenMenu.difficultyItems[d]) : ""};
		paintPanel(g, Common.exhibition ? MainCanvas.texts.getString("EXHIBITION").toCharArray() : ScreenMenu.tournamentNames[Common.cup], lines, false);
	}

	/**
	 * A titled panel like ScreenMenu's: the title image, one table row per line, the bottom
	 * image. Centred on the screen, or at its top.
	 */
	void paintPanel(Graphics g, char[] title, String[] lines, boolean centred) {
		int x = MainCanvas.WIDTH >> 1;
		int rowH = Resources.resImgs[7].getHeight();
		int topH = Resources.resImgs[5].getHeight();
		// Centred: with height 800, title 100, two rows of 60 and bottom 40 gives (800 - 100 - 120
		// - 40) >> 1 = 270.
		int y = centred ? (MainCanvas.HEIGHT - topH - rowH * lines.length - Resources.resImgs[8].getHeight()) >> 1 : 0;
		g.drawImage(Resources.resImgs[5], x, y, Graphics.TOP | Graphics.HCENTER);
		Resources.resGFonts[0].drawString(g, title, x, y + ScreenMenu.MENU_TITLE_OFFSET, Graphics.TOP | Graphics.HCENTER);
		y += topH;
		Common.paintTable(x, y, rowH * lines.length, g);
		for (int i = 0; i < lines.length; i++) {
			// Each line is centred in its row, at row top plus half the row height.
			Resources.resGFonts[2].drawString2(g, lines[i], x, y + rowH * i + (rowH >> 1), Graphics.HCENTER | Graphics.VCENTER);
		}
		g.drawImage(Resources.resImgs[8], x, y + rowH * lines.length, Graphics.TOP | Graphics.HCENTER);
	}

	/**
	 * The in-game menu, drawn like ScreenMenu.paintMenu: back to play, then the main menu.
	 */
	void paintMenu(Graphics g) {
		int x = MainCanvas.WIDTH >> 1;
		int rowH = Resources.resImgs[7].getHeight();
		int y = rowsY();
		g.drawImage(Resources.resImgs[4], x, y - Resources.resImgs[4].getHeight(), Graphics.TOP | Graphics.HCENTER);
		for (int i = 0; i < 2; i++) {
			// Image 6 marks the selected row and 7 the others; marker 9 is centred on the left
			// edge of image 6.
			g.drawImage(Resources.resImgs[menuSelected == i ? 6 : 7], x, y + rowH * i, Graphics.TOP | Graphics.HCENTER);
			if (menuSelected == i) {
				g.drawImage(Resources.resImgs[9], x - (Resources.resImgs[6].getWidth() >> 1), y + rowH * i + (rowH >> 1), Graphics.HCENTER | Graphics.VCENTER);
			}
			Resources.resGFonts[4].drawString2(g, MainCanvas.texts.getString(i == 0 ? "CONTINUE" : "QUIT"), x, y + rowH * i + (rowH >> 1), Graphics.HCENTER | Graphics.VCENTER);
		}
		g.drawImage(Resources.resImgs[8], x, y + (rowH << 1), Graphics.TOP | Graphics.HCENTER);
	}

	public void keyPressed(int keyCode) {
	}

	/**
	 * Fire closes a table. In play the right soft key (or BACK) opens the in-game menu, where up
	 * and down switch the row and fire enters it.
	 */
	public void keyReleased(int keyCode) {
		if (showTutorialTable || showChampionshipTable) {
			// Action 5 is fire: DPAD center, ENTER or KEYCODE_5.
			if (Keys.isActionGeneratedByKey(5, keyCode)) {
				play();
			}
		} else if (mode == 0) {
			if (Keys.isFKRight(keyCode)) {
				modeMenu();
			}
		} else if (Keys.isActionGeneratedByKey(5, keyCode)) {
			enterMenuItem();
		} else if (Keys.isActionGeneratedByKey(1, keyCode) || Keys.isActionGeneratedByKey(2, keyCode)) {
			// With two rows, up or down each switch between 0 and 1.
			menuSelected = 1 - menuSelected;
		}
	}

	public void pointerPressed(int x, int y) {
	}

	public void pointerDragged(int x, int y) {
	}

	/**
	 * A tap anywhere closes a table; in the in-game menu a tap on a row enters it.
	 */
	public void pointerReleased(int x, int y) {
		if (showTutorialTable || showChampionshipTable) {
			// A tap anywhere, even outside the panel, closes a table.
			play();
		} else if (mode != 0) {
			int rowH = Resources.resImgs[7].getHeight();
			int top = rowsY();
			// Hit test within half the row width of the centre and inside both rows, e.g. top 370
			// and rowH 60: y 420 gives row 0, and y 430 gives row 1.
			if (Math.abs(x - (MainCanvas.WIDTH >> 1)) < (Resources.resImgs[7].getWidth() >> 1) && y >= top && y < top + (rowH << 1)) {
				menuSelected = (y - top) / rowH;
				enterMenuItem();
			}
		}
	}
}
