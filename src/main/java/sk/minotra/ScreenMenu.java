/*
 * Runs the menu screen as a state machine keyed by `mode`. `update` advances timers and animations
 * once per frame, `paint` draws the current mode, and the key and pointer handlers move or confirm
 * the highlighted row. Confirming a row either writes the match setup into `Common` fields and
 * switches to the game screen, or starts a slide-out animation and stores the target in
 * `nextMode`. When that animation finishes, `nextMode()` calls a `modeX` method that swaps
 * `menuItems`, retracts the list fully so it unrolls again, recomputes `menuY` and sets `mode`.
 * The first show plays logo then splash; the splash loads the language texts and builds every item
 * array before the main menu appears. `menuSelected`, `menuItems`, `menuXoffset`, `menuAnimationH`
 * and `hideInc` are shared by input, update and paint.
 */
package sk.minotra;

import android.util.Log;

import inlogic.android.app.Analytics;
import inlogic.android.app.InlogicMidletActivity;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import sk.minotra.fx.SoundManager;
import sk.minotra.graphics.GFont;
import sk.minotra.screen.IScreen;
import sk.minotra.text.PreparedText;
import sk.minotra.text.ResourceBundle;
import sk.minotra.util.Keys;
import sk.minotra.util.Rectangle;

public class ScreenMenu implements IScreen
{
	/**
	 * Current state, one of the MODE_* values. It picks which update, paint and enter method runs.
	 * It starts at 0, which is MODE_LOGO.
	 */
	int mode;

	/**
	 * Row indices in `mainMenuItems`, matched by `enterMainMenuItem`. A fifth row exists only for
	 * non-premium users and is handled in `pointerPressed` rather than here.
	 */
	public static final int MI_PLAY = 0;
	public static final int MI_SOUNDS = 1;
	public static final int MI_INSTRUCTIONS = 2;
	public static final int MI_ABOUT = 3;

	public static final int MODE_LOGO = 0;
	public static final int MODE_SPLASH = 1;
	public static final int MODE_LANGUAGES = 2;
	public static final int MODE_SOUNDS = 3;
	public static final int MODE_MAIN_MENU = 4;
	public static final int MODE_GAME_TYPE = 5;
	public static final int MODE_DIFFICULTY = 6;
	public static final int MODE_NUM_OF_SETS = 7;
	public static final int MODE_TUTORIAL = 8;
	public static final int MODE_SURFACE = 9;
	public static final int MODE_INSTRUCTIONS = 10;
	public static final int MODE_ABOUT = 11;
	public static final int MODE_CHAMPIONSHIP = 12;
	public static final int MODE_QUIT = 13;
	public static final int MODE_CONTINUE = 14;
	public static final int MODE_REWRITE = 15;

	MainCanvas mainCanvas;
	
	public static final int MENU_TYPE_TITLE = 0;
	public static final int MENU_TYPE_IMG = 1;

	/**
	 * Sentinel for "nothing". As `menuSelected` it matches no row index, so `paintMenu` highlights
	 * nothing. It also marks no saved championship in `Common.savedChampionship` and is the reset
	 * value for difficulty.
	 */
	public static final int INT_NULL = -9999;

	public static final int LANG_EN = 0;
	public static final int LANG_DE = 1;
	public static final int LANG_ES = 2;
	public static final int LANG_FR = 3;
	public static final int LANG_PT = 4;
	/**
	 * True only until the first `beforeShow`. That call loads the menu assets and leaves `mode` at
	 * the logo, while every later show jumps straight into the main menu.
	 */
	public static boolean startSequence = true;

	/**
	 * Not localized. The index of each entry equals the LANG_* constant passed to
	 * `loadLanguage(menuSelected)`.
	 */
	public static char [][] languageItems = {"ENGLISH".toCharArray(),"DEUTSCH".toCharArray(),"SPANISH".toCharArray(),"FRENCH".toCharArray(),"PORTUGUESE".toCharArray()};
	public static char [][] soundItems;
	public static char [][] mainMenuItems;
	public static char [][] setItems;
	public static char [][] gameTypeItems;
	public static char [][] surfaceItems;
	public static char [][] tutorialItems;
	public static char [][] difficultyItems;
	public static char [][] quitItems;
	public static char [][] continueItems;
	public static char [][] tournamentNames;
	/**
	 * Per-resolution pixel insets filled by `setPort`. They stay 0 on widths it does not
	 * recognise.
	 */
	public static int ARROWS_OFFSET = 0;
	public static int MENU_TITLE_OFFSET = 0;
	public static int INSTRUCTION_OFFSET = 0;

	/**
	 * The list currently shown. Its length drives `getMenuItemsH`, wraparound in key navigation
	 * and touch hit tests. It is assigned one of the shared static arrays, so writing an element
	 * through it changes that array too.
	 */
	public char [][] menuItems;
	/**
	 * Screen centre X; `menuXoffset` is added to it when drawing. `menuY` is the top of the header
	 * image and is set by `calculateMenuY`.
	 */
	public int menuX = 0;
	public int menuY = 0;
	public int topH;
	public Image imgTop;
	public int gameDifficulty = INT_NULL;

	public int DIF_EASY = 0;
	public int DIF_MEDIUM = 0;
	public int DIF_HARD = 0;

	// Touches in the bottom corners act as the soft keys
	public void fnkTouch(int x, int y) {
		// The bottom strip and the corner widths are sized by sprite 14.
		if(y>MainCanvas.HEIGHT - Resources.resSprs[14].getHeight()) {
			if(x < Resources.resSprs[14].getWidth()) {
		        keyReleased(18);
			} else {
				if(x > MainCanvas.WIDTH - Resources.resSprs[14].getWidth()) {
					keyReleased(-7);
				}
			}
		}
	}
	/**
	 * Highlighted row index, or INT_NULL when touch input is active and no finger is on a row.
	 */
	public int menuSelected = 0;
	/**
	 * Pixels of the list still rolled up behind the header. It equals `getMenuItemsH()` when fully
	 * hidden and 0 when fully shown.
	 */
	public int menuAnimationH = 0;
	/**
	 * Horizontal displacement of the whole panel. It is set to (WIDTH + header width)/2 to start
	 * off-screen right and eased to 0.
	 */
	public int menuXoffset = 0;
	/**
	 * Frame counter shared by the logo (50 frames) and splash (2 frames) phases.
	 */
	public long logoCounter = 0;

	/**
	 * Outgoing-animation flags. While either is set, `hideInc` doubles every frame, and the
	 * matching update method calls `nextMode()` when it ends.
	 */
	public boolean hidingMenu = false;
	public boolean hidingVerticalMenu = false;
	public int hideInc = 0;
	/**
	 * Mode to enter once the running hide animation completes. Callers set it right after starting
	 * the animation; it is read frames later.
	 */
	public int nextMode = 0;
	public int horizontalAnimationOffset;
	public char [] menuTitle = null;
	/**
	 * Set while up or down is held and cleared on any key release. They choose the lit frame of
	 * the arrow sprites on the instructions and about pages.
	 */
	public boolean blinkUp = false;
	public boolean blinkDown = false;
	public String strInstructions = "";

	int nasAngle = 0;
	int nasRadius = 0;
	/**
	 * Frames left before the menu music starts. `beforeShow` sets 25 and `update` starts the music
	 * when it reaches 0; 0 means nothing is pending.
	 */
	public static int playMusic = 0;
	int radiusInc = 2;

	/**
	 * Visible text area, recomputed on every instructions or about paint. `pointerDragged`
	 * hit-tests against it, so scrolling by drag works only after at least one paint.
	 */
	public Rectangle rectInstr = new Rectangle(0, 0, 0, 0);
	public boolean touchPerformed = false;
	/**
	 * Last pointer position. `pointerDragged` uses `lastTouchY` to compute the scroll delta
	 * between moves.
	 */
	public int lastTouchX = 0;
	public int lastTouchY = 0;
	public PreparedText txtInstructions = new PreparedText(Resources.resGFonts[2]);
	/**
	 * Visible text height: list height minus the top and bottom insets. `instMove` is the scroll
	 * offset in pixels, kept in range by `handleInstMove`.
	 */
	public int instClipH = 0;
	public int instMove = 0;
	public static boolean sharedIsPlaying = false;
	public ScreenMenu(MainCanvas canvas){
		mainCanvas = canvas;
	}
	
	/**
	 * Rebuilds every localized item array from `MainCanvas.texts`, so it must run after that
	 * bundle is assigned (`updateSplash`, `loadLanguage`). The sounds row embeds the current
	 * on/off state. Non-premium users get a fifth main-menu row. Tournament order matches the cup
	 * indices 0 to 3 used in `enterChampionshipItem`.
	 */
	public void loadTexts() {
		tournamentNames = new char[][] {MainCanvas.texts.getString("US_CUP").toCharArray(),MainCanvas.texts.getString("AUSTRALIAN_CUP").toCharArray(),MainCanvas.texts.getString("FRENCH_CUP").toCharArray(),MainCanvas.texts.getString("BRITISH_CUP").toCharArray()};
		surfaceItems = new char[][] {MainCanvas.texts.getString("SURFACE_HARD").toCharArray(),MainCanvas.texts.getString("SURFACE_INDOOR").toCharArray(),MainCanvas.texts.getString("SURFACE_CLAY").toCharArray(),MainCanvas.texts.getString("SURFACE_GRASS").toCharArray()};
		soundItems = new char[][] {MainCanvas.texts.getString("ON").toCharArray(),MainCanvas.texts.getString("OFF").toCharArray()};
		quitItems = new char[][] {MainCanvas.texts.getString("YES").toCharArray(),MainCanvas.texts.getString("NO").toCharArray()};
		continueItems = new char[][] {MainCanvas.texts.getString("CONTINUE").toCharArray(),MainCanvas.texts.getString("NEW_GAME").toCharArray()};
		if (!InlogicMidletActivity.mIsPremium) 
		{
			mainMenuItems = new char[][] { MainCanvas.texts.getString("PLAY").toCharArray(),(MainCanvas.texts.getString("SOUNDS") + " " + MainCanvas.texts.getString((MainCanvas.soundManager.IsSoundOn() ? "ON" : "OFF"))).toCharArray(),MainCanvas.texts.getString("INSTRUCTIONS").toCharArray(), MainCanvas.texts.getString("ABOUT").toCharArray(), MainCanvas.texts.getString("REMOVE_ADS").toCharArray() };

		} 
		else 
		{
		mainMenuItems = new char[][] { MainCanvas.texts.getString("PLAY").toCharArray(),(MainCanvas.texts.getString("SOUNDS") + " " + MainCanvas.texts.getString((MainCanvas.soundManager.IsSoundOn() ? "ON" : "OFF"))).toCharArray(),MainCanvas.texts.getString("INSTRUCTIONS").toCharArray(), MainCanvas.texts.getString("ABOUT").toCharArray() }; 
		}
		gameTypeItems = new char[][] {MainCanvas.texts.getString("EXHIBITION").toCharArray(),MainCanvas.texts.getString("CHAMPIONSHIP").toCharArray(),MainCanvas.texts.getString("TUTORIAL").toCharArray()};
		// Plain digits, not localized. Rows 0, 1 and 2 become 1, 3 and 5 sets in
		// `enterNumOfSetsItem`.
		setItems = new char[][] {("1").toCharArray(),("3").toCharArray(),("5").toCharArray()};
		difficultyItems = new char[][] {MainCanvas.texts.getString("EASY").toCharArray(),MainCanvas.texts.getString("MEDIUM").toCharArray(),MainCanvas.texts.getString("HARD").toCharArray()};
		tutorialItems = new char[][] {MainCanvas.texts.getString("SERVING").toCharArray(),MainCanvas.texts.getString("HITTING").toCharArray(),MainCanvas.texts.getString("AIMING").toCharArray(),MainCanvas.texts.getString("LOBBING").toCharArray()};
	}
	/**
	 * Menu-only assets, loaded once on the first show. They are never freed here.
	 */
	public void loadMenu() {
		Resources.loadImages(new int[]{4, 5, 6, 7, 8, 9, 25});
		Resources.loadSprites(new int[]{11, 14, 16});
		Resources.loadGFont(0);
		Resources.loadGFont(4);
		Resources.loadGFont(2);
		Resources.loadGFont(5);
	}
	/**
	 * Called when this screen becomes active. Backgrounds and sprite 12 are loaded on every show.
	 * The first show also sets resolution offsets and loads the logo and menu assets, leaving
	 * `mode` at the logo. Later shows restore the main menu directly with the panel off-screen
	 * right and fully rolled up, so it animates in.
	 */
	public void beforeShow() {
		Resources.loadImages(new int[]{11});
		Resources.loadImages(new int[]{19, 22, 20, 21, 23, 24, 26, 27, 28, 30, 31, 29});
		Resources.loadSprites(new int[]{12});
		if (startSequence) {
			setPort();
			Resources.loadImages(new int[]{10});
			loadMenu();
			startSequence = false;
		} 
		else
		{
			// The sounds label is refreshed because sound may have been toggled elsewhere.
			// `mainMenuItems` already exists here because the first show's splash built it.
			mainMenuItems[1] = (MainCanvas.texts.getString("SOUNDS") + " " + MainCanvas.texts.getString((MainCanvas.soundManager.IsSoundOn() ? "ON" : "OFF"))).toCharArray();
			// Music is delayed 25 update frames, not started at once.
			playMusic = 25;
			menuX = MainCanvas.WIDTH>>1;
			menuXoffset = (MainCanvas.WIDTH + Resources.resImgs[4].getWidth())>>1;
			menuItems = mainMenuItems;
			menuAnimationH = getMenuItemsH();
			calculateMenuY(MENU_TYPE_IMG);
			mode = MODE_MAIN_MENU;
		}
		// With touch active, nothing is highlighted until the user touches a row.
		if(MainCanvas.touchActivated) {
			menuSelected = INT_NULL;
		}
		MainCanvas.loadGame();
		loadSounds();
		X.bannerAdMob.showAdMob(Graphics.BOTTOM | Graphics.LEFT);
	}
	/**
	 * Plays the menu click at volume 0.0. Any exception is swallowed, so a sound failure does not
	 * abort `beforeShow`.
	 */
	public void loadSounds(){
		try {
			  SoundManager.playSfx("menu-positive1.wav", 0.0F);
			} catch (Exception e) {
			}
	}
	/**
	 * Stops the menu music on leaving the screen, only if sound is enabled.
	 */
	public void afterHide() {
		if(MainCanvas.soundManager.IsSoundOn()) {
			MainCanvas.soundManager.Stop();
		}
	}
	public void trace(String str) {
		System.out.println(str);
	}

	/**
	 * Chooses insets by exact screen width. For example, width 240 gives arrows 5, title 5 and
	 * text 8. Width 480 applies only when the height exceeds 360, and any unmatched size keeps the
	 * previous values (0 at start).
	 */
	public void setPort() {
		if (MainCanvas.WIDTH==240) {
			ARROWS_OFFSET = 5;
			MENU_TITLE_OFFSET = 5;
			INSTRUCTION_OFFSET = 8;
		} else 
		if((MainCanvas.WIDTH==176) || (MainCanvas.WIDTH==208)) {
			ARROWS_OFFSET = 4;
			MENU_TITLE_OFFSET = 3;
			INSTRUCTION_OFFSET = 4;
		} else {
			if (MainCanvas.WIDTH==128) {
				ARROWS_OFFSET = 3;
				MENU_TITLE_OFFSET = 0;
				INSTRUCTION_OFFSET = 2;
			} else {
				if (MainCanvas.WIDTH==360) {
					ARROWS_OFFSET = 8;
					MENU_TITLE_OFFSET = 8;
					INSTRUCTION_OFFSET = 8;
				} else {
					if (MainCanvas.WIDTH==480 && MainCanvas.HEIGHT>360) {
						ARROWS_OFFSET = 10;
						MENU_TITLE_OFFSET = 10;
						INSTRUCTION_OFFSET = 10;
					}
				}
			}
		}
	}

	/**
	 * Centres the block of header, rows and footer (image 8) vertically. For example, HEIGHT 320,
	 * rows 160, header 60 and footer 20 give (320-240)>>1 = 40. The header is image 4 for
	 * MENU_TYPE_IMG and image 5 otherwise. It reads `menuItems`, so set that first.
	 */
	public void calculateMenuY(int type) {
		if(type==MENU_TYPE_IMG) {
			menuY = (MainCanvas.HEIGHT - getMenuItemsH() - Resources.resImgs[4].getHeight() - Resources.resImgs[8].getHeight())>>1;
		} else {
			menuY = (MainCanvas.HEIGHT - getMenuItemsH() - Resources.resImgs[5].getHeight() - Resources.resImgs[8].getHeight())>>1;
		}
	}

	/**
	 * Per-frame order: music countdown, then the current mode's easing, then the hide animations,
	 * then repaint. When a hide animation ends and switches mode, the new mode's easing starts on
	 * the following frame.
	 */
	public void update(long lastRunLenght) {
		if(playMusic>0) {
			playMusic--;
			if(playMusic==0) {
				MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);
			}
		}
		switch (mode) {
			case MODE_LOGO:
				updateLogo();
				break;
			case MODE_SPLASH:
				updateSplash();
				break;
			case MODE_MAIN_MENU:
				updateMainMenu();
				break;
			case MODE_ABOUT:
				updateAbout();
				break;
			case MODE_QUIT:
				updateQuit();
				break;
			case MODE_LANGUAGES:
				updateLanguages();
				break;
			case MODE_GAME_TYPE:
				updateGameType();
				break;
			case MODE_TUTORIAL:
				updateTutorial();
				break;
			case MODE_DIFFICULTY:
				updateDifficulty();
				break;
			case MODE_INSTRUCTIONS:
				updateInstructions();
				break;
			case MODE_SOUNDS:
				updateSounds();
				break;
			case MODE_NUM_OF_SETS:
				updateNumOfSets();
				break;
			case MODE_SURFACE:
				updateSurface();
				break;
			case MODE_REWRITE:
				updateRewrite();
				break;
			case MODE_CONTINUE:
				updateContinue();
				break;
			case MODE_CHAMPIONSHIP:
				updateChampionship();
				break;
		}
		updateHideMenu();
		updateHideVerticalMenu();
		mainCanvas.repaint();
	}

	/**
	 * Draws the header, the rows clipped below it, the header again and the footer. Rows are
	 * shifted up by `menuAnimationH`, and the clip height shrinks by the same amount, so the list
	 * appears to unroll downward. For example, a 160 px list with `menuAnimationH` 120 shows only
	 * a 40 px strip, and the footer sits 40 px under the header.
	 */
	public void paintMenu(int type, Graphics g) {
		if (type==MENU_TYPE_IMG) {
			imgTop = Resources.resImgs[4];
		} else {
			imgTop = Resources.resImgs[5];
		}

		topH = imgTop.getHeight();
		g.drawImage(imgTop, menuX + menuXoffset, menuY, Graphics.TOP | Graphics.HCENTER);
		if (type==MENU_TYPE_TITLE) {
			Resources.resGFonts[0].drawString(g, menuTitle,menuX + menuXoffset, menuY + MENU_TITLE_OFFSET, Graphics.TOP | Graphics.HCENTER);
		}
		g.setClip(0, this.menuY + topH, MainCanvas.WIDTH, this.getMenuItemsH() - menuAnimationH);
		for (int i = 0; i < menuItems.length; i++) {
			// The selected row uses image 6 plus marker image 9, centred on the row's left edge
			// and vertical middle. Other rows use image 7.
			if (menuSelected==i) {
				g.drawImage(Resources.resImgs[6], menuX + menuXoffset, menuY + topH - menuAnimationH + Resources.resImgs[7].getHeight()*i, Graphics.TOP | Graphics.HCENTER);
				g.drawImage(Resources.resImgs[9], menuX + menuXoffset - (Resources.resImgs[6].getWidth()>>1), menuY + topH - menuAnimationH + Resources.resImgs[7].getHeight()*i + (Resources.resImgs[7].getHeight()>>1)  , Graphics.HCENTER | Graphics.VCENTER);
			}else{
				g.drawImage(Resources.resImgs[7], menuX + menuXoffset, menuY + topH - menuAnimationH + Resources.resImgs[7].getHeight()*i, Graphics.TOP | Graphics.HCENTER);
			}
			// Rows 0 to 3 use font 4, and any later row (the fifth main-menu item) uses font 5.
			if(i<4) {
				Resources.resGFonts[4].drawString(g, menuItems[i], menuX + menuXoffset, menuY + topH - menuAnimationH + Resources.resImgs[7].getHeight()*i + (Resources.resImgs[7].getHeight()>>1), Graphics.HCENTER | Graphics.VCENTER);
			} else {
				Resources.resGFonts[5].drawString(g, menuItems[i], menuX + menuXoffset, menuY + topH - menuAnimationH + Resources.resImgs[7].getHeight()*i + (Resources.resImgs[7].getHeight()>>1), Graphics.HCENTER | Graphics.VCENTER);
			}
		}
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		g.drawImage(imgTop, menuX + menuXoffset, menuY, Graphics.TOP | Graphics.HCENTER);
		if (type==MENU_TYPE_TITLE) {
			Resources.resGFonts[0].drawString(g, menuTitle,menuX + menuXoffset, menuY + MENU_TITLE_OFFSET, Graphics.TOP | Graphics.HCENTER);
		}
		// Insets for the two bottom-corner icons, derived from image sizes. The icons are drawn
		// only in the main menu, and `pointerPressed` tests touches only in that mode.
		int iPading = Resources.resImgs[29].getHeight()/9;
		int iPading2 = Resources.resImgs[30].getHeight()/2;
		g.drawImage(Resources.resImgs[8], menuX + menuXoffset, menuY + topH + getMenuItemsH() - menuAnimationH, Graphics.TOP | Graphics.HCENTER);
		
		if (mode == MODE_MAIN_MENU)
		{
			g.drawImage(Resources.resImgs[28], iPading, MainCanvas.HEIGHT - Resources.resImgs[28].getHeight() - iPading2, Graphics.TOP | Graphics.LEFT);
			g.drawImage(Resources.resImgs[29], MainCanvas.WIDTH - Resources.resImgs[29].getWidth() - iPading , MainCanvas.HEIGHT - Resources.resImgs[29].getHeight()-iPading, Graphics.TOP | Graphics.LEFT);
		}
	}
	
	/**
	 * Every list page draws the tiled background, then the panel. The left soft-key label is drawn
	 * only without touch input.
	 */
	public void paintLanguages(Graphics g) {
		paintSplash(g);
		paintMenu(MENU_TYPE_IMG, g);
		if(!MainCanvas.touchActivated) {
			Common.paintLeftFn(3, g);
		}
	}

	public void paintSounds(Graphics g) {
		paintSplash(g);
		paintMenu(MENU_TYPE_TITLE, g);
		if(!MainCanvas.touchActivated) {
			Common.paintLeftFn(3, g);
		}
	}

	public void paintMainMenu(Graphics g) {
		paintSplash(g);
		paintMenu(MENU_TYPE_IMG, g);
		if(!MainCanvas.touchActivated) {
			Common.paintLeftFn(3, g);
		}
	}

	/**
	 * Pages below the main menu also draw the right soft-key label, which is shown even with touch
	 * input, where `fnkTouch` handles the corners.
	 */
	public void paintGameType(Graphics g) {
		paintSplash(g);
		paintMenu(MENU_TYPE_TITLE, g);
		if(!MainCanvas.touchActivated) {
			Common.paintLeftFn(3, g);
		}
		Common.paintRightFn(6, g);
	}

	public void paintDifficulty(Graphics g) {
		paintSplash(g);
		paintMenu(MENU_TYPE_TITLE, g);
		if(!MainCanvas.touchActivated) {
			Common.paintLeftFn(3, g);
		}
		Common.paintRightFn(6, g);
	}

	public void paintNumOfSets(Graphics g) {
		paintSplash(g);
		paintMenu(MENU_TYPE_TITLE, g);
		if(!MainCanvas.touchActivated) {
			Common.paintLeftFn(3, g);
		}
		Common.paintRightFn(6, g);
	}

	public void paintTutorial(Graphics g) {
		paintSplash(g);
		paintMenu(MENU_TYPE_TITLE, g);
		if(!MainCanvas.touchActivated) {
			Common.paintLeftFn(0, g);
		}
		Common.paintRightFn(6, g);
	}

	public void paintSurface(Graphics g) {
		paintSplash(g);
		paintMenu(MENU_TYPE_TITLE, g);
		if(!MainCanvas.touchActivated) {
			Common.paintLeftFn(0, g);
		}
		Common.paintRightFn(6, g);
	}

	public void paintChampionship(Graphics g) {
		paintSplash(g);
		paintMenu(MENU_TYPE_TITLE, g);
		if(!MainCanvas.touchActivated) {
			Common.paintLeftFn(0, g);
		}
		Common.paintRightFn(6, g);
	}

	public void paintQuit(Graphics g) {
		paintSplash(g);
		paintMenu(MENU_TYPE_TITLE, g);
		if(!MainCanvas.touchActivated) {
			Common.paintLeftFn(3, g);
		}
		Common.paintRightFn(6, g);
	}

	public void paintContinue(Graphics g) {
		paintSplash(g);
		paintMenu(MENU_TYPE_TITLE, g);
		if(!MainCanvas.touchActivated) {
			Common.paintLeftFn(3, g);
		}
		Common.paintRightFn(6, g);
	}

	public void paintRewrite(Graphics g) {
		paintSplash(g);
		paintMenu(MENU_TYPE_TITLE, g);
		if(!MainCanvas.touchActivated) {
			Common.paintLeftFn(3, g);
		}
		Common.paintRightFn(6, g);
	}

	/**
	 * Uses the title header and a four-row table background, then draws the wrapped instructions
	 * text clipped to the inset `rectInstr` and scrolled by `instMove`. The up and down arrow
	 * sprites sit under the footer. The rectangle is centred on the panel: row width 200 with
	 * inset 8 gives width 184 and x = centre - 92.
	 */
	public void paintInstructions(Graphics g) {
		paintSplash(g);
		Image imgTop = Resources.resImgs[5];
		int topH = imgTop.getHeight();
		int tableH = Resources.resImgs[7].getHeight()*4;
		int itemW = Resources.resImgs[7].getWidth();
		g.drawImage(imgTop, menuX + menuXoffset, menuY, Graphics.TOP | Graphics.HCENTER);
		Resources.resGFonts[0].drawString(g, menuTitle,menuX + menuXoffset, menuY + MENU_TITLE_OFFSET, Graphics.TOP | Graphics.HCENTER);

		g.setClip(0, this.menuY + topH, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		Common.paintTable(menuX + menuXoffset, menuY + topH  - menuAnimationH, tableH, g);
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		rectInstr.x = menuX + menuXoffset - ((itemW - (INSTRUCTION_OFFSET<<1))>>1) ;
		rectInstr.y = menuY + topH + INSTRUCTION_OFFSET;
		rectInstr.width = itemW - (INSTRUCTION_OFFSET<<1) ;
		// The height shrinks by `menuAnimationH`, so the text area grows as the table unrolls.
		rectInstr.height = getMenuItemsH() - (INSTRUCTION_OFFSET<<1) - menuAnimationH;

		txtInstructions.drawText(g, rectInstr, instMove, Graphics.TOP | Graphics.LEFT, true);

		g.drawImage(Resources.resImgs[8], menuX + menuXoffset, menuY + topH + getMenuItemsH() - menuAnimationH, Graphics.TOP | Graphics.HCENTER);
		// Frames 0 and 1 are the left arrow, lit by `blinkDown`; frames 2 and 3 are the right
		// arrow, lit by `blinkUp`.
		if(blinkDown) {
			Resources.resSprs[11].setFrame(1);
		} else {
			Resources.resSprs[11].setFrame(0);
		}
		Resources.resSprs[11].setPosition(menuX + menuXoffset - Resources.resSprs[11].getWidth(), menuY + topH + getMenuItemsH() - menuAnimationH + ARROWS_OFFSET);
		Resources.resSprs[11].paint(g);
		if(blinkUp) {
			Resources.resSprs[11].setFrame(3);
		} else {
			Resources.resSprs[11].setFrame(2);
		}
		Resources.resSprs[11].setPosition(menuX + menuXoffset, menuY + topH + getMenuItemsH() - menuAnimationH + ARROWS_OFFSET);
		Resources.resSprs[11].paint(g);
		
		Common.paintRightFn(6, g);
	}

	/**
	 * Unlike the instructions page, image 25 and the text both move up by `instMove`. The clip,
	 * inset by INSTRUCTION_OFFSET, cuts them off, and the text rectangle keeps the full text
	 * height at offset 0.
	 */
	public void paintAbout(Graphics g) {
		
		paintSplash(g);
		Image imgTop = Resources.resImgs[5];
		int topH = imgTop.getHeight();
		// `modeAbout` sets `menuItems` to five blank rows, so this table is five rows tall.
		int tableH = Resources.resImgs[7].getHeight()*menuItems.length;
		int itemW = Resources.resImgs[7].getWidth();
		g.drawImage(imgTop, menuX + menuXoffset, menuY, Graphics.TOP | Graphics.HCENTER);
		Resources.resGFonts[0].drawString(g, menuTitle,menuX + menuXoffset, menuY + MENU_TITLE_OFFSET, Graphics.TOP | Graphics.HCENTER);

		g.setClip(0, this.menuY + topH, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		Common.paintTable(menuX + menuXoffset, menuY + topH  - menuAnimationH, tableH, g);
		g.setClip(0, this.menuY + topH + INSTRUCTION_OFFSET, MainCanvas.WIDTH, this.getMenuItemsH() - (INSTRUCTION_OFFSET<<1) - menuAnimationH);
		g.drawImage(Resources.resImgs[25], menuX + menuXoffset, menuY + topH - menuAnimationH - instMove, Graphics.TOP | Graphics.HCENTER);
		rectInstr.x = menuX + menuXoffset - ((itemW - (INSTRUCTION_OFFSET<<1))>>1) ;
		rectInstr.y = menuY + topH + INSTRUCTION_OFFSET - menuAnimationH + Resources.resImgs[25].getHeight() - instMove;
		rectInstr.width = itemW - (INSTRUCTION_OFFSET<<1) ;
		rectInstr.height = txtInstructions.getTextHeight();

		txtInstructions.drawText(g, rectInstr, 0, Graphics.TOP | Graphics.HCENTER, false);

		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		g.drawImage(Resources.resImgs[8], menuX + menuXoffset, menuY + topH + getMenuItemsH() - menuAnimationH, Graphics.TOP | Graphics.HCENTER);
		if(blinkDown) {
			Resources.resSprs[11].setFrame(1);
		} else {
			Resources.resSprs[11].setFrame(0);
		}
		Resources.resSprs[11].setPosition(menuX + menuXoffset - Resources.resSprs[11].getWidth(), menuY + topH + getMenuItemsH() - menuAnimationH + ARROWS_OFFSET);
		Resources.resSprs[11].paint(g);
		if(blinkUp) {
			Resources.resSprs[11].setFrame(3);
		} else {
			Resources.resSprs[11].setFrame(2);
		}
		Resources.resSprs[11].setPosition(menuX + menuXoffset, menuY + topH + getMenuItemsH() - menuAnimationH + ARROWS_OFFSET);
		Resources.resSprs[11].paint(g);
		
		Common.paintRightFn(6, g);
	}
	/**
	 * Eases the slide-in by keeping roughly 3/4 of the offset each frame as (x/4)*3 + x%4. For
	 * example, 300 becomes 225, then 169 (56*3 + 1). Values under 4 are halved, so the offset
	 * reaches exactly 0.
	 */
	public void updateHorizontalnAnimation() {
		if(menuXoffset>0) {
			if(menuXoffset >= 4) {
				menuXoffset = ((menuXoffset/4)*3 + menuXoffset%4);
			} else {
				menuXoffset = menuXoffset>>1;
			}
		}
	}

	/**
	 * Same easing for the roll-down, but it waits until the horizontal slide has reached 0, so the
	 * panel first slides in and then unrolls.
	 */
	public void updateVerticalAnimation() {
		if(menuXoffset==0) {
			if(menuAnimationH>0) {
				if(menuAnimationH >= 4) {
					menuAnimationH = ((menuAnimationH/4)*3 + menuAnimationH%4);
				} else {
					menuAnimationH = menuAnimationH>>1;
				}
			}
		}
	}

	/**
	 * Each list mode only runs the two easing steps; selection and confirmation happen in the
	 * input handlers.
	 */
	public void updateLanguages() {
		updateHorizontalnAnimation();
		updateVerticalAnimation();
	}

	public void updateSounds() {
		updateHorizontalnAnimation();
		updateVerticalAnimation();
	}

	public void updateMainMenu() {
		updateHorizontalnAnimation();
		updateVerticalAnimation();
	}

	public void updateGameType() {
		updateHorizontalnAnimation();
		updateVerticalAnimation();
	}

	public void updateDifficulty() {
		updateHorizontalnAnimation();
		updateVerticalAnimation();
	}

	public void updateNumOfSets() {
		updateHorizontalnAnimation();
		updateVerticalAnimation();
	}

	public void updateTutorial() {
		updateHorizontalnAnimation();
		updateVerticalAnimation();
	}

	public void updateSurface() {
		updateHorizontalnAnimation();
		updateVerticalAnimation();
	}

	public void updateChampionship() {
		updateHorizontalnAnimation();
		updateVerticalAnimation();
	}


	public void updateQuit() {
		updateHorizontalnAnimation();
		updateVerticalAnimation();
	}

	public void updateContinue() {
		updateHorizontalnAnimation();
		updateVerticalAnimation();
	}

	public void updateRewrite() {
		updateHorizontalnAnimation();
		updateVerticalAnimation();
	}

	/**
	 * Held up or down keys scroll 4 px per frame, with up taking priority. The result is then
	 * clamped.
	 */
	public void updateInstructions() {
		updateHorizontalnAnimation();
		updateVerticalAnimation();
		if(Keys.isActionPressed(1)) {
			instMove-=4;
		} else if(Keys.isActionPressed(2)) {
			instMove+=4;
		}
		handleInstMove();
	}
	public void updateAbout() {
		updateHorizontalnAnimation();
		updateVerticalAnimation();
		if(Keys.isActionPressed(1)) {
			instMove-=4;
		} else if(Keys.isActionPressed(2)) {
			instMove+=4;
		}
		handleInstMove();
	}
	/**
	 * Shows the logo for 50 frames, then frees its image and resets the counter so the splash can
	 * reuse it.
	 */
	public void updateLogo() {
		if(logoCounter>=50) {
			mode = MODE_SPLASH;
			Resources.freeImages(new int[]{10});
			logoCounter = 0;
		} else {
			logoCounter++;
		}
	}

	/**
	 * Full list height: row count times the height of image 6. For example, 4 rows of 40 px give
	 * 160. It throws while `menuItems` is still null, which is before the splash or `beforeShow`
	 * assigns it.
	 */
	public int getMenuItemsH() {
		return menuItems.length * Resources.resImgs[6].getHeight();
	}

	/**
	 * After 2 frames, loads the bundle for the code returned by `X.getLangCode()`, switching GFont
	 * to the system font for "cn". It then builds the item arrays and enters the main menu
	 * off-screen and rolled up, starting the music immediately.
	 */
	public void updateSplash() {
		if(logoCounter>=2) {
			menuX = MainCanvas.WIDTH>>1;
			menuXoffset = (MainCanvas.WIDTH + Resources.resImgs[4].getWidth())>>1;
			MainCanvas.texts = new ResourceBundle(X.singleton, "/assets/lang/" + X.getLangCode() + "/g.csr");
			if ("cn".equals(X.getLangCode())) {
				GFont.systemFont = true;
			}
			loadTexts();
			menuItems = mainMenuItems;
			menuAnimationH = getMenuItemsH();
			calculateMenuY(MENU_TYPE_IMG);
			mode = MODE_MAIN_MENU;
			MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);
		} else {
			logoCounter++;
		}
	}

	/**
	 * Play, Instructions and About slide the panel out sideways. Sounds toggles in place with no
	 * animation: it rewrites the label in both `menuItems` and `mainMenuItems` (the same array
	 * here) and starts or stops the music. Row 4 is not handled here.
	 */
	public void enterMainMenuItem() {
		switch (menuSelected) {
			case MI_PLAY:
				hideMenu();
				nextMode = MODE_GAME_TYPE;
				X.crossPromo.showAdMob(Graphics.BOTTOM | Graphics.LEFT);
				break;
			case MI_SOUNDS:
				Common.changeMusic();
				if(MainCanvas.soundManager.IsSoundOn()) {
					menuItems[MI_SOUNDS] = (MainCanvas.texts.getString("SOUNDS") + " " + MainCanvas.texts.getString("ON")).toCharArray();
					mainMenuItems[MI_SOUNDS] = (MainCanvas.texts.getString("SOUNDS") + " " + MainCanvas.texts.getString("ON")).toCharArray();
					MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);
				} else {
					menuItems[MI_SOUNDS] = (MainCanvas.texts.getString("SOUNDS") + " " + MainCanvas.texts.getString("OFF")).toCharArray();
					mainMenuItems[MI_SOUNDS] = (MainCanvas.texts.getString("SOUNDS") + " " + MainCanvas.texts.getString("OFF")).toCharArray();
					MainCanvas.soundManager.Stop();
				}
				break;
			case MI_INSTRUCTIONS:
				hideMenu();
				nextMode = MODE_INSTRUCTIONS;
				break;
			case MI_ABOUT:
				hideMenu();
				nextMode = MODE_ABOUT;
				break;
		}
	}
	
	/**
	 * Row 0 turns sound on and starts the music, row 1 turns it off. Both return to the main menu
	 * and update its sounds label.
	 */
	public void enterSoundItem() {
		switch (menuSelected) {
			case 0:
				hideMenu();
				nextMode = MODE_MAIN_MENU;
				MainCanvas.soundManager.SetSoundOn(true);
				MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);
				mainMenuItems[MI_SOUNDS] = (MainCanvas.texts.getString("SOUNDS") + " " + MainCanvas.texts.getString("ON")).toCharArray();
				break;
			case 1:
				hideMenu();
				nextMode = MODE_MAIN_MENU;
				MainCanvas.soundManager.SetSoundOn(false);

				mainMenuItems[MI_SOUNDS] = (MainCanvas.texts.getString("SOUNDS") + " " + MainCanvas.texts.getString("OFF")).toCharArray();
				break;
		}
	}

	/**
	 * Exhibition goes to difficulty. Championship reloads saved data and goes to Continue if a
	 * championship was saved, otherwise to number of sets. Tutorial opens the tutorial list. All
	 * three retract only the rows, keeping the header in place.
	 */
	public void enterGameTypeItem() {
		switch (menuSelected) {
			case 0:
				Common.exhibition = true;
				hideVerticalMenu();
				nextMode = MODE_DIFFICULTY;
				break;
			case 1:
				MainCanvas.loadGame();
				Common.exhibition = false;
				hideVerticalMenu();
				if(Common.savedChampionship==INT_NULL) {
					nextMode = MODE_NUM_OF_SETS;
				} else {
					nextMode = MODE_CONTINUE;
				}
				break;
			case 2:
				hideVerticalMenu();
				nextMode = MODE_TUTORIAL;
				break;
		}
	}

	/**
	 * The chosen row index becomes the tutorial step, on surface type 1, before switching to the
	 * game screen.
	 */
	public void enterTutorialItem() {
		switch (menuSelected) {
			case 0:
				Common.surfaceType = 1;
				screenGame.tutorial = true;
				screenGame.tutorialStep = 0;
				X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_GAME, null);
				break;
			case 1:
				Common.surfaceType = 1;
				screenGame.tutorial = true;
				screenGame.tutorialStep = 1;
				X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_GAME, null);
				break;
			case 2:
				Common.surfaceType = 1;
				screenGame.tutorial = true;
				screenGame.tutorialStep = 2;
				X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_GAME, null);
				break;
			case 3:
				Common.surfaceType = 1;
				screenGame.tutorial = true;
				screenGame.tutorialStep = 3;
				X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_GAME, null);
				break;
		}
	}

	/**
	 * Difficulty is the row index 0 to 2. Every row then continues to number of sets.
	 */
	public void enterDifficultyItem() {
		switch (menuSelected) {
			case 0:
				Common.difficulty = menuSelected;
				hideVerticalMenu();
				nextMode = MODE_NUM_OF_SETS;
				break;
			case 1:
				Common.difficulty = menuSelected;
				hideVerticalMenu();
				nextMode = MODE_NUM_OF_SETS;
				break;
			case 2:
				Common.difficulty = menuSelected;
				hideVerticalMenu();
				nextMode = MODE_NUM_OF_SETS;
				break;
		}
	}

	/**
	 * The target depends on how the flow began: exhibition picks a surface next, while
	 * championship picks a cup.
	 */
	public void enterNumOfSetsItem() {
		int next;
		if(Common.exhibition) {
			next = MODE_SURFACE;
		} else {
			next = MODE_CHAMPIONSHIP;
		}
		switch (menuSelected) {
			case 0:
				Common.numOfSets = 1;
				hideVerticalMenu();
				nextMode = next;
				break;
			case 1:
				Common.numOfSets = 3;
				hideVerticalMenu();
				nextMode = next;
				break;
			case 2:
				Common.numOfSets = 5;
				hideVerticalMenu();
				nextMode = next;
				break;
		}
	}

	/**
	 * The surface row maps to a type as 0→3, 1→2, 2→0, 3→1. The grade is reset and opponents are
	 * generated, then the game starts without saving.
	 */
	public void enterSurfaceItem() {
		switch (menuSelected) {
			case 0:
				Common.surfaceType = 3;
				Common.championshipGrade = 0;
				Common.generateOponents();
				screenGame.tutorial = false;
				X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_GAME, null);
				break;
			case 1:
				Common.surfaceType = 2;
				Common.championshipGrade = 0;
				Common.generateOponents();
				screenGame.tutorial = false;
				X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_GAME, null);
				break;
			case 2:
				Common.surfaceType = 0;
				Common.championshipGrade = 0;
				Common.generateOponents();
				screenGame.tutorial = false;
				X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_GAME, null);
				break;
			case 3:
				Common.surfaceType = 1;
				Common.championshipGrade = 0;
				Common.generateOponents();
				screenGame.tutorial = false;
				X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_GAME, null);
				break;
		}
	}

	/**
	 * Yes exits the app; No slides back to the main menu.
	 */
	public void enterQuitItem() {
		switch (menuSelected) {
			case 0:
				X.quitApp();
				break;
			case 1:
				hideMenu();
				nextMode = MODE_MAIN_MENU;
				break;
		}
	}

	/**
	 * Each cup row fixes the cup index and its surface (0→3, 1→2, 2→0, 3→1) and resets difficulty
	 * and grade to 0. It generates opponents, saves so the run can be continued later, then starts
	 * the game.
	 */
	public void enterChampionshipItem() {
		switch (menuSelected) {
			case 0:
				Common.surfaceType = 3;
				Common.exhibition = false;
				Common.cup = 0;
				Common.difficulty = 0;
				Common.championshipGrade = 0;
				Common.generateOponents();
				screenGame.tutorial = false;
				MainCanvas.saveGame();
				X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_GAME, null);
				break;
			case 1:
				Common.surfaceType = 2;
				Common.exhibition = false;
				Common.cup = 1;
				Common.difficulty = 0;
				Common.championshipGrade = 0;
				Common.generateOponents();
				screenGame.tutorial = false;
				MainCanvas.saveGame();
				X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_GAME, null);
				break;
			case 2:
				Common.surfaceType = 0;
				Common.exhibition = false;
				Common.cup = 2;
				Common.difficulty = 0;
				Common.championshipGrade = 0;
				Common.generateOponents();
				screenGame.tutorial = false;
				MainCanvas.saveGame();
				X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_GAME, null);
				break;
			case 3:
				Common.surfaceType = 1;
				Common.exhibition = false;
				Common.cup = 3;
				Common.difficulty = 0;
				Common.championshipGrade = 0;
				Common.generateOponents();
				screenGame.tutorial = false;
				MainCanvas.saveGame();
				X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_GAME, null);
				break;
		}
	}

	/**
	 * Continue restores every saved championship field. `generateOponents` runs first, so the four
	 * saved opponents then overwrite its first four entries. New Game asks whether to overwrite
	 * the save.
	 */
	public void enterContinueItem() {
		switch (menuSelected) {
			case 0:
				Common.surfaceType = Common.savedSurface;
				Common.exhibition = false;
				Common.cup = Common.savedChampionship;
				Common.difficulty = Common.savedDifficulty;
				Common.numOfSets = Common.savedNumOfSets;
				Common.championshipGrade = Common.savedGrade;
				Common.generateOponents();
				Common.oponents[0] = Common.savedOponent1;
				Common.oponents[1] = Common.savedOponent2;
				Common.oponents[2] = Common.savedOponent3;
				Common.oponents[3] = Common.savedOponent4;
				screenGame.tutorial = false;
				MainCanvas.saveGame();
				X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_GAME, null);
				break;
			case 1:
				hideVerticalMenu();
				nextMode = MODE_REWRITE;
				break;
		}
	}

	/**
	 * Uses the yes/no labels. Yes reloads data and starts a new championship at number of sets; No
	 * goes back to game type.
	 */
	public void enterRewriteItem() {
		switch (menuSelected) {
			case 0:
				MainCanvas.loadGame();
				Common.exhibition = false;
				hideVerticalMenu();
				nextMode = MODE_NUM_OF_SETS;
				break;
			case 1:
				hideVerticalMenu();
				nextMode = MODE_GAME_TYPE;
				break;
		}
	}

	/**
	 * Starts the horizontal slide-out. `hideInc` restarts at 1 so the step doubles from 1 again.
	 */
	public void hideMenu() {
		hidingMenu = true;
		hideInc = 1;
	}

	public void hideVerticalMenu() {
		hidingVerticalMenu = true;
		hideInc = 1;
	}

	/**
	 * Moves right by 1, 2, 4, ... px, so after n frames the offset is 2^n - 1 above its start. It
	 * stops at twice (WIDTH + header width), e.g. 880 for 240 + 200, reached on frame 10 from 0.
	 * The offset is then reset to half that sum so the next page slides in from the right.
	 */
	public void updateHideMenu() {
		if(hidingMenu) {
			menuXoffset+= hideInc;
			hideInc = hideInc+hideInc;
			if(menuXoffset>= ((MainCanvas.WIDTH + Resources.resImgs[4].getWidth())<<1)) {
				hidingMenu = false;
				menuXoffset = (MainCanvas.WIDTH + Resources.resImgs[4].getWidth())>>1;
				hideInc = 1;
				nextMode();
			}
		}
	}

	/**
	 * Rolls the rows up with the same doubling step until the whole list is hidden. The next
	 * `modeX` then sets `menuAnimationH` to the new list's full height, so the new list starts
	 * rolled up and unrolls from there.
	 */
	public void updateHideVerticalMenu() {
		if(hidingVerticalMenu) {
			menuAnimationH+= hideInc;
			hideInc = hideInc+hideInc;
			if(menuAnimationH>= getMenuItemsH()) {
				hidingVerticalMenu = false;
				hideInc = 1;
				nextMode();
			}
		}
	}

	/**
	 * Resets the selection (INT_NULL with touch, row 0 with keys) before switching pages. A
	 * `nextMode` value not handled by the switch leaves `mode` unchanged.
	 */
	public void nextMode() {
		if(MainCanvas.touchActivated) {
			menuSelected = INT_NULL;
		} else {
			menuSelected = 0;
		}
		switch (nextMode) {
			case MODE_MAIN_MENU:
				modeMainMenu();
				break;
			case MODE_ABOUT:
				modeAbout();
				break;
			case MODE_DIFFICULTY:
				modeDifficulty();
				break;
			case MODE_GAME_TYPE:
				modeGameType();
				break;
			case MODE_INSTRUCTIONS:
				modeInstructions();
				break;
			case MODE_TUTORIAL:
				modeTutorial();
				break;
			case MODE_NUM_OF_SETS:
				modeNumOfSets();
				break;
			case MODE_SURFACE:
				modeSurface();
				break;
			case MODE_CHAMPIONSHIP:
				modeChampionship();
				break;
			case MODE_QUIT:
				modeQuit();
				break;
			case MODE_REWRITE:
				modeRewrite();
				break;
			case MODE_CONTINUE:
				modeContinue();
				break;
			case MODE_SOUNDS:
				modeSounds();
				break;
		}
	}

	/**
	 * Each `modeX` assigns `menuItems` before `getMenuItemsH` and `calculateMenuY`, since both
	 * read it.
	 */
	public void modeSounds() {
		menuItems = soundItems;
		this.menuAnimationH = this.getMenuItemsH();
		this.calculateMenuY(MENU_TYPE_TITLE);
		menuTitle = MainCanvas.texts.getString("SOUNDS").toCharArray();
		mode = MODE_SOUNDS;
	}

	/**
	 * Only the main menu uses the image header; every other page uses the title header with
	 * `menuTitle`.
	 */
	public void modeMainMenu() {
		menuItems = mainMenuItems;
		this.menuAnimationH = this.getMenuItemsH();
		this.calculateMenuY(MENU_TYPE_IMG);
		mode = MODE_MAIN_MENU;
	}

	public void modeGameType() {
		gameDifficulty = INT_NULL;
		menuItems = gameTypeItems;
		this.menuAnimationH = this.getMenuItemsH();
		this.calculateMenuY(MENU_TYPE_TITLE);
		menuTitle = MainCanvas.texts.getString("PLAY").toCharArray();
		mode = MODE_GAME_TYPE;
	}

	public void modeQuit() {
		gameDifficulty = INT_NULL;
		menuItems = quitItems;
		this.menuAnimationH = this.getMenuItemsH();
		this.calculateMenuY(MENU_TYPE_TITLE);
		menuTitle = MainCanvas.texts.getString("QUIT").toCharArray();
		mode = MODE_QUIT;
	}

	public void modeContinue() {
		gameDifficulty = INT_NULL;
		menuItems = continueItems;
		this.menuAnimationH = this.getMenuItemsH();
		this.calculateMenuY(MENU_TYPE_TITLE);
		menuTitle = MainCanvas.texts.getString("CHAMPIONSHIP").toCharArray();
		mode = MODE_CONTINUE;
	}

	/**
	 * Reuses the yes/no items under a different title; `enterRewriteItem` interprets the answer.
	 */
	public void modeRewrite() {
		gameDifficulty = INT_NULL;
		menuItems = quitItems;
		this.menuAnimationH = this.getMenuItemsH();
		this.calculateMenuY(MENU_TYPE_TITLE);
		menuTitle = MainCanvas.texts.getString("REWRITE").toCharArray();
		mode = MODE_REWRITE;
	}
	
	public void modeDifficulty() {
		menuItems = difficultyItems;
		menuAnimationH = this.getMenuItemsH();
		this.calculateMenuY(MENU_TYPE_TITLE);
		menuTitle = MainCanvas.texts.getString("DIFFICULTY").toCharArray();
		mode = MODE_DIFFICULTY;
	}

	public void modeNumOfSets() {
		menuItems = setItems;
		this.menuAnimationH = this.getMenuItemsH();
		this.calculateMenuY(MENU_TYPE_TITLE);
		menuTitle = MainCanvas.texts.getString("NUM_OF_SETS").toCharArray();
		mode = MODE_NUM_OF_SETS;
	}

	public void modeChampionship() {
		menuItems = tournamentNames;
		this.menuAnimationH = this.getMenuItemsH();
		this.calculateMenuY(MENU_TYPE_TITLE);
		menuTitle = MainCanvas.texts.getString("CHAMPIONSHIP").toCharArray();
		mode = MODE_CHAMPIONSHIP;
	}
	
	public void modeTutorial() {
		menuItems = tutorialItems;
		this.menuAnimationH = this.getMenuItemsH();
		this.calculateMenuY(MENU_TYPE_TITLE);
		menuTitle = MainCanvas.texts.getString("TUTORIAL").toCharArray();
		mode = MODE_TUTORIAL;
	}

	public void modeSurface() {
		menuItems = surfaceItems;
		this.menuAnimationH = this.getMenuItemsH();
		this.calculateMenuY(MENU_TYPE_TITLE);
		menuTitle = MainCanvas.texts.getString("SURFACE").toCharArray();
		mode = MODE_SURFACE;
	}

	/**
	 * Joins three bundle strings, with a middle part that depends on touch input, and logs the
	 * result. `surfaceItems` is set only so the panel is four rows tall. The text is wrapped to
	 * the row width minus both insets, and `instClipH` becomes the visible height used for
	 * clamping.
	 */
	public void modeInstructions() {
		strInstructions = MainCanvas.texts.getString("INST_HEAD") + "\n\n" + MainCanvas.texts.getString((MainCanvas.touchActivated ? "INST_TOUCH" : "INST_NOTOUCH")) + "\n\n" + MainCanvas.texts.getString("INST_MENU");
		trace("strin:"+strInstructions);
		instMove = 0;
		menuItems = surfaceItems;
		this.menuAnimationH = this.getMenuItemsH();
		this.calculateMenuY(MENU_TYPE_TITLE);
		menuTitle = MainCanvas.texts.getString("INSTRUCTIONS").toCharArray();
		txtInstructions.setFont(Resources.resGFonts[2]);
		txtInstructions.prepareText(strInstructions, (Resources.resImgs[7].getWidth() - (INSTRUCTION_OFFSET<<1)));
		instClipH = getMenuItemsH() - (INSTRUCTION_OFFSET<<1);
		mode = MODE_INSTRUCTIONS;
	}

	/**
	 * Five blank rows size the panel. The text comes from the MIDlet-Name and MIDlet-Version app
	 * properties and is wrapped like the instructions text.
	 */
	public void modeAbout() {
		instMove = 0;
		menuItems = new char[][] {"".toCharArray(),"".toCharArray(),"".toCharArray(),"".toCharArray(),"".toCharArray()};
		this.menuAnimationH = this.getMenuItemsH();
		this.calculateMenuY(MENU_TYPE_TITLE);
		menuTitle = MainCanvas.texts.getString("ABOUT").toCharArray();
		String strAbout = X.singleton.getAppProperty("MIDlet-Name") + "\n" + "Ver: " + X.singleton.getAppProperty("MIDlet-Version") + "\nAll rights reserved\n" + "\u00a9"+ " Example Studio 2013";
		txtInstructions.setFont(Resources.resGFonts[2]);
		txtInstructions.prepareText(strAbout, (Resources.resImgs[7].getWidth() - (INSTRUCTION_OFFSET<<1)));
		instClipH = getMenuItemsH() - (INSTRUCTION_OFFSET<<1);
		mode = MODE_ABOUT;
	}
	/**
	 * Keeps the scroll offset between 0 and the text height minus the visible height, e.g. text
	 * 500 and clip 150 allow 0 to 350, and text that fits stays at 0. In About the image above
	 * the text scrolls with it, so its height is added to the range.
	 */
	public void handleInstMove() {
		if(instMove<0) {
			instMove = 0;
		}
		if(mode == MODE_INSTRUCTIONS) {
			if(Math.abs(instMove)>(txtInstructions.getTextHeight()-instClipH)) {
				instMove = Math.max(0, txtInstructions.getTextHeight()-instClipH);
			}
		} else if(mode == MODE_ABOUT) {
			if(Math.abs(instMove)>(txtInstructions.getTextHeight()+Resources.resImgs[25].getHeight()-instClipH)) {
				instMove = Math.max(0, txtInstructions.getTextHeight()+Resources.resImgs[25].getHeight()-instClipH);
			}
		}
	}
	/**
	 * Maps a LANG_* index to its bundle path and rebuilds the item texts. An index outside 0 to 4
	 * changes nothing.
	 */
	public void loadLanguage(int language) {
		switch(language){
			case LANG_EN:
				MainCanvas.texts = new ResourceBundle(X.singleton, "/assets/lang/en/g.csr");
				loadTexts();
				break;
			case LANG_DE:
				MainCanvas.texts = new ResourceBundle(X.singleton, "/assets/lang/de/g.csr");
				loadTexts();
				break;
			case LANG_ES:
				MainCanvas.texts = new ResourceBundle(X.singleton, "/assets/lang/es/g.csr");
				loadTexts();
				break;
			case LANG_FR:
				MainCanvas.texts = new ResourceBundle(X.singleton, "/assets/lang/fr/g.csr");
				loadTexts();
				break;
			case LANG_PT:
				MainCanvas.texts = new ResourceBundle(X.singleton, "/assets/lang/pt/g.csr");
				loadTexts();
				break;
		}
	}

	/**
	 * Handles every key release. Action 5 confirms the row for the current mode; actions 1 and 2
	 * move the highlight with wraparound. From INT_NULL, up goes to the last row (since -9999 is
	 * not above 0) and down goes to row 0. With 4 rows, down from row 3 returns to row 0. The
	 * right soft key clicks and steps back one page; in the main menu it shows an ad instead.
	 */
	private void keyReleased_mainMenu(int keyCode) {
		if (Keys.isActionGeneratedByKey(5, keyCode)) {

			switch (mode)
			{
				case MODE_MAIN_MENU: enterMainMenuItem(); break;
				case MODE_GAME_TYPE: enterGameTypeItem(); break;
				case MODE_DIFFICULTY: enterDifficultyItem(); break;
				case MODE_TUTORIAL: enterTutorialItem(); break;
				case MODE_NUM_OF_SETS: enterNumOfSetsItem();break;
				case MODE_SURFACE: enterSurfaceItem();break;
				case MODE_CHAMPIONSHIP: enterChampionshipItem();break;
				case MODE_INSTRUCTIONS: break;
				case MODE_ABOUT: break;
				case MODE_LANGUAGES:
					loadLanguage(menuSelected);
					hideMenu();
					nextMode = MODE_SOUNDS;
					break;
				case MODE_SOUNDS:
					enterSoundItem();
					break;
				case MODE_QUIT: enterQuitItem(); break;
				case MODE_REWRITE: enterRewriteItem(); break;
				case MODE_CONTINUE: enterContinueItem(); break;
			}

		} else if (Keys.isActionGeneratedByKey(1, keyCode)) {
			if (menuSelected > 0) {
				menuSelected--;
			} else {
				menuSelected = menuItems.length - 1;
			}
		} else if (Keys.isActionGeneratedByKey(2, keyCode)) {
			if (menuSelected >= 0 && menuSelected < (menuItems.length - 1)) {
				menuSelected++;
			} else {
				menuSelected = 0;
			}
		} else if (Keys.isFKLeft(keyCode)) {
			keyReleased(12);
		} else if (Keys.isFKRight(keyCode)) {
			SoundManager.playSfx("menu-positive1.wav", 1.0F);

			switch (mode)
			{
				case MODE_MAIN_MENU: X.adMobMRect.showAdMob(Graphics.BOTTOM | Graphics.LEFT);break;
				case MODE_GAME_TYPE: hideMenu(); nextMode = MODE_MAIN_MENU; break;
				// Going back from difficulty also clears the chosen difficulty to INT_NULL.
				case MODE_DIFFICULTY: Common.difficulty=INT_NULL;hideVerticalMenu(); nextMode = MODE_GAME_TYPE; break;
				// Mirrors the forward path: exhibition returns to difficulty, championship returns
				// to game type.
				case MODE_NUM_OF_SETS: hideVerticalMenu(); nextMode = Common.exhibition ? MODE_DIFFICULTY : MODE_GAME_TYPE; break;
				case MODE_TUTORIAL: hideVerticalMenu(); nextMode = MODE_GAME_TYPE; break;
				case MODE_SURFACE: hideVerticalMenu(); nextMode = MODE_NUM_OF_SETS; break;
				case MODE_CHAMPIONSHIP: hideMenu(); nextMode = MODE_GAME_TYPE; break;
				case MODE_ABOUT: hideMenu(); nextMode = MODE_MAIN_MENU; break;
				case MODE_INSTRUCTIONS: hideMenu(); nextMode = MODE_MAIN_MENU; break;
				case MODE_QUIT:	hideMenu(); nextMode = MODE_MAIN_MENU; break;
				case MODE_REWRITE:	hideVerticalMenu(); nextMode = MODE_GAME_TYPE; break;
				case MODE_CONTINUE:	hideVerticalMenu(); nextMode = MODE_GAME_TYPE; break;
			}
		}
		// Releasing any key turns off both arrow highlights.
		blinkUp = false;
		blinkDown = false;
	}

	/**
	 * Only lights the arrows while up or down is held; the confirm key never sets them.
	 */
	public void keyPressed(int keyCode) {
		if (!Keys.isActionGeneratedByKey(5, keyCode)) {
			if (Keys.isActionGeneratedByKey(1, keyCode)) {
				blinkUp = true;
			} else if (Keys.isActionGeneratedByKey(2, keyCode)) {
				blinkDown = true;
			}
		}
	}

	/**
	 * Public entry point, also called by the touch handlers with synthetic key codes.
	 */
	public void keyReleased(int keyCode) {
		keyReleased_mainMenu(keyCode);
	}

	/**
	 * The clip and colour are reset first so each mode's painter starts from a full-screen, black
	 * state.
	 */
	public void paint(Graphics g) {
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		g.setColor(0);
		switch (mode) {
			case MODE_LOGO:
				paintLogo(g);
				break;
			case MODE_SPLASH:
				paintSplash(g);
				break;
			case MODE_LANGUAGES:
				paintLanguages(g);
				break;
			case MODE_SOUNDS:
				paintSounds(g);
				break;
			case MODE_MAIN_MENU:
				paintMainMenu(g);
				break;
			case MODE_GAME_TYPE:
				paintGameType(g);
				break;
			case MODE_DIFFICULTY:
				paintDifficulty(g);
				break;
			case MODE_TUTORIAL:
				paintTutorial(g);
				break;
			case MODE_NUM_OF_SETS:
				paintNumOfSets(g);
				break;
			case MODE_SURFACE:
				paintSurface(g);
				break;
			case MODE_CHAMPIONSHIP:
				paintChampionship(g);
				break;
			case MODE_QUIT:
				paintQuit(g);
				break;
			case MODE_CONTINUE:
				paintContinue(g);
				break;
			case MODE_REWRITE:
				paintRewrite(g);
				break;
			case MODE_INSTRUCTIONS:
				paintInstructions(g);
				break;
			case MODE_ABOUT:
				paintAbout(g);
				break;
		}
	}

	public void paintLogo(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		g.drawImage(Resources.resImgs[10], MainCanvas.WIDTH>>1, MainCanvas.HEIGHT>>1, Graphics.HCENTER | Graphics.VCENTER);
	}

	/**
	 * Tiles image 11 with one extra column and row so partial tiles cover the edges. For example,
	 * width 240 with 64 px tiles draws 4 columns, covering 256 px.
	 */
	public void paintSplash(Graphics g) {
		for (int i = 0; i < (MainCanvas.WIDTH / Resources.resImgs[11].getWidth()) + 1; i++) {
			for (int j = 0; j < (MainCanvas.HEIGHT / Resources.resImgs[11].getHeight()) + 1; j++) {
				g.drawImage(Resources.resImgs[11], Resources.resImgs[11].getWidth()*i, Resources.resImgs[11].getHeight()*j, 0);
			}
		}
	}

	/**
	 * Stores the touch point for drags and highlights the row under the finger, clicking if the
	 * row changed. A point counts as on a row when x is within half a row width of centre and y
	 * lies strictly between the row's top and the next row's top, both shifted by
	 * `menuAnimationH`. Analytics events follow the row index in any mode.
	 */
	public void pointerPressed(int x, int y) {
		lastTouchX = x;
		lastTouchY = y;
		if(mode!=MODE_LOGO && mode!=MODE_SPLASH) { 
			for (int i = 0; i < menuItems.length; i++) {
				if(x>menuX + menuXoffset - (Resources.resImgs[7].getWidth()>>1) && 
				   x<menuX + menuXoffset + (Resources.resImgs[7].getWidth()>>1)) {
					if(y>menuY + topH - menuAnimationH + Resources.resImgs[7].getHeight()*i && 
					   y<menuY + topH - menuAnimationH + (i+1)*Resources.resImgs[7].getHeight()) {
						if(menuSelected!=i) {
							SoundManager.playSfx("menu-positive1.wav", 1.0F);
						}
						menuSelected = i;
						if(menuSelected == 0)
						   { Log.d("DEBUG", "Play");
							 Analytics.getInstance().sendUiClickEvent("Play");
						   }
						if(menuSelected == 1)
						   {
							 Log.d("DEBUG", "Sonds");
							 Analytics.getInstance().sendUiClickEvent("Sounds");
						   }
						if(menuSelected == 2)
						   {Log.d("DEBUG", "Instruction");
					       Analytics.getInstance().sendUiClickEvent("Instructions");
					       }
						if(menuSelected == 3)
						   {Log.d("DEBUG", "About");
						    Analytics.getInstance().sendUiClickEvent("About");
						   }
						// The fifth row exists only for non-premium users in the main menu; it
						// opens the ad-free dialog.
						if (menuSelected == 4 && mode == MODE_MAIN_MENU) 
						   {
							InlogicMidletActivity.showAdFreeDialog();
							Analytics.getInstance().sendUiClickEvent("Remove Ads!");

						   }			
					}
				}
			}
			if(mode==MODE_MAIN_MENU) {
				int padding = Resources.resImgs[30].getWidth()/9;
				
				if ( (x < Resources.resImgs[30].getWidth() + padding) && (x > padding) 
				     && 
				   (y < MainCanvas.HEIGHT - padding) && (y > MainCanvas.HEIGHT - padding - Resources.resImgs[30].getHeight()) )
				{
					// Opens an external page through `platformRequest`. A
					// `ConnectionNotFoundException` is only printed.
					try {
						X.singleton.platformRequest("https://www.facebook.com/examplestudio");
						Analytics.getInstance().sendFbSharekEvent("Like");
					} catch (ConnectionNotFoundException e) {
						e.printStackTrace();
					}
				}
				
				int padding2 = Resources.resImgs[29].getWidth()/9;
				if ( (x < MainCanvas.WIDTH) && (x > MainCanvas.WIDTH - Resources.resImgs[29].getWidth() - padding2) && 
				   (y < MainCanvas.HEIGHT - padding2) && (y > MainCanvas.HEIGHT - padding2 - Resources.resImgs[29].getHeight()) ) 
				 {
					InlogicMidletActivity.showMoreGames("Inlogic+Games");
				 }
			}
		}
		// The main menu has icons in the bottom corners, so corner soft-key touches apply only on
		// other pages.
		if(mode!=MODE_MAIN_MENU) {
			fnkTouch(x, y);
		}
	}

	/**
	 * On list pages the highlight follows the finger. On the instructions and about pages, a drag
	 * inside `rectInstr` scrolls by the vertical delta: a finger moving up 10 px raises `instMove`
	 * by 10. `update` clamps the result through `handleInstMove`.
	 */
	public void pointerDragged(int x, int y) {
		if(mode!=MODE_LOGO && mode!=MODE_SPLASH && mode!=MODE_INSTRUCTIONS && mode!=MODE_ABOUT) { 
			for (int i = 0; i < menuItems.length; i++) {
				if(x>menuX + menuXoffset - (Resources.resImgs[7].getWidth()>>1) && 
				   x<menuX + menuXoffset + (Resources.resImgs[7].getWidth()>>1)) {
					if(y>menuY + topH - menuAnimationH + Resources.resImgs[7].getHeight()*i && 
					   y<menuY + topH - menuAnimationH + (i+1)*Resources.resImgs[7].getHeight()) {
						if(menuSelected!=i) {
							SoundManager.playSfx("menu-positive1.wav", 1.0F);
						}
						menuSelected = i;
					}
				}
			}
		}
		if(mode==MODE_INSTRUCTIONS || mode==MODE_ABOUT) {
			if(rectInstr.contains(x, y)) {
				instMove += (lastTouchY - y);
				lastTouchY = y;
			}
		}
	}

	/**
	 * Lifting the finger over any row with a valid highlight sends `keyReleased(12)`, the same
	 * code the left soft-key branch sends.
	 */
	public void pointerReleased(int x, int y) {
		if(mode!=MODE_LOGO && mode!=MODE_SPLASH) { 
			for (int i = 0; i < menuItems.length; i++) {
				if(x>menuX + menuXoffset - (Resources.resImgs[7].getWidth()>>1) && 
				   x<menuX + menuXoffset + (Resources.resImgs[7].getWidth()>>1)) {
					if(y>menuY + topH - menuAnimationH + Resources.resImgs[7].getHeight()*i && 
					   y<menuY + topH - menuAnimationH + (i+1)*Resources.resImgs[7].getHeight()) {
						if(menuSelected>=0 && menuSelected<menuItems.length) {
							keyReleased(12);
						}
					}
				}
			}
		}
		// Cleared after every release, even outside rows, so nothing stays highlighted between
		// touches.
		menuSelected = INT_NULL;
	}
}
