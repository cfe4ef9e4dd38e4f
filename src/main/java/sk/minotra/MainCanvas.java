/*
 * Drives the game through a GameCanvas. Its own thread calls the active screen's update at a fixed
 * tick rate, while paint, key and pointer callbacks go to that same screen. Only one screen, menu
 * or game, is live at a time: setActiveScreen builds a fresh one and retires the old. The first
 * paint measures the screen and opens the menu, and until then the loop does no updates. Settings
 * and saved games go through State under the keys "A" and "B".
 */
package sk.minotra;

import android.util.Log;

import inlogic.android.app.InlogicMidletActivity;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import sk.minotra.fx.SoundManager;
import sk.minotra.screen.IScreen;
import sk.minotra.text.ResourceBundle;
import sk.minotra.util.Keys;

public class MainCanvas extends GameCanvas implements Runnable {

	public static final int TOTAL_SCREENS = 2;
	public static final int SCREEN_GAME = 0, SCREEN_MENU = 1;
	private static Thread mainThread;
	public static ResourceBundle texts;
	public static int WIDTH_FROM_DC = 0, HEIGHT_FROM_DC = 0;
	public static SoundManager soundManager;
	public static int WIDTH = 0, HEIGHT = 0;
	private static IScreen activeScreen;
	private IScreen screens[] = new IScreen[TOTAL_SCREENS];
	private static State state = new State();
	public static boolean music = false;
	public static boolean touchActivated = false;
	public static boolean sentMessages = false;

	/**
	 * These set the loop rate. hideNotify sets 10 and pointerPressed sets 25, and SKIP_TICKS is
	 * recomputed each time: 1000/10 gives 100 ms per update and 1000/25 gives 40 ms.
	 */
	static int FRAMES_PER_SECOND = 10;
	static int SKIP_TICKS = (1000 / FRAMES_PER_SECOND);
	public static int FPS = 25;
	public static int UPS = 0;

	/**
	 * Holds updates per second divided by 10 and smoothed with the previous value; see run.
	 */
	public static float delayRatio = 0;
	public static float lastDelayRatio = 0;

	/**
	 * Order matters here: soundManager must exist before loadSettings, because loadSettings turns
	 * music on through it when no settings are stored. touchActivated ends up true, so keyPressed
	 * then forwards keys only while a pointer is down.
	 */
	public MainCanvas() {

		super(false);

		initCanvas();

		Keys.canvas = this;

		soundManager = new SoundManager();
		soundManager.LoadPlayList(Sounds.GAME_SOUND_FILES);
		
		InlogicMidletActivity.DEFAULT_ACTIVITY.initInApp();

		loadSettings();

		touchActivated = true;

	}

	/**
	 * Call this once after construction. run keeps looping only while its thread is the one stored
	 * in mainThread, so starting a second thread ends the first loop after its current pass.
	 */
	public void startCanvas() {
		mainThread = new Thread(this);
		mainThread.start();
	}

	/**
	 * Restores slot "B" only when State reports that it can be loaded, so on a first run the
	 * current values stay.
	 */
	public static void loadGame() {
		if (State.canLoadGame("B")) {
			state.loadGame("B");
		}
	}

	/**
	 * When there are no opponents, four INT_NULL entries are stored so the indexed copies below still
	 * work. oponents needs at least four entries.
	 */
	public static void saveGame() {
		if(Common.oponents == null){
			Common.oponents = new int[]{ScreenMenu.INT_NULL, ScreenMenu.INT_NULL, ScreenMenu.INT_NULL, ScreenMenu.INT_NULL};
		}
		Common.savedChampionship = Common.cup;
		Common.savedGrade = Common.championshipGrade;
		Common.savedOponent1 = Common.oponents[0];
		Common.savedOponent2 = Common.oponents[1];
		Common.savedOponent3 = Common.oponents[2];
		Common.savedOponent4 = Common.oponents[3];
		Common.savedDifficulty = Common.difficulty;
		Common.savedSurface = Common.surfaceType;
		Common.savedNumOfSets = Common.numOfSets;
		state.saveGame("B");
	}

	public static void saveSettings() {
		state.saveGame("A");
	}

	/**
	 * With no stored settings, music is switched on as the default.
	 */
	public static void loadSettings() {
		if (State.canLoadGame("A")) {
			state.loadGame("A");
		} else {
			soundManager.SetMusicOn(true);
		}
	}

	// --------------------------------------------------------------------------
	// initCanvas
	// --------------------------------------------------------------------------
	private void initCanvas() {
		super.setFullScreenMode(true);
		interuptionIn = false;
		paintIn = false;
		paintPaused = false;
		bScreenSizeAdjusted = false;
		lLastRun = 0;
	}

	// -------------------------------------------------------------
	// createScreen
	// -------------------------------------------------------------

	private IScreen createScreen(int screen, Object params) {
		IScreen scr = null;
		switch (screen) {
		case SCREEN_GAME:
			scr = new screenGame(this);
			break;
		case SCREEN_MENU:
			scr = new ScreenMenu(this);
			break;
		}
		return scr;
	}

	/**
	 * Builds a new screen instance on every call. While swapping, paintPaused makes paint return
	 * early. The old screen gets afterHide, its slot is cleared and the collector is asked to run
	 * before the new screen's beforeShow. An index that createScreen does not know gives null and
	 * leaves the current screen in place.
	 */
	public void setActiveScreen(int screen, Object params) {
		Keys.resetAllPressedKeysAndActions();
		screens[screen] = createScreen(screen, params);
		if (screens[screen] != null) {
			paintPaused = true;

			if (activeScreen != null) {
				activeScreen.afterHide();
				for (int i = 0; i < TOTAL_SCREENS; i++) {
					if (activeScreen == screens[i]) {
						screens[i] = null;
					}
				}
				activeScreen = null;

				System.gc();
			}
			screens[screen].beforeShow();
			activeScreen = screens[screen];
			paintPaused = false; // just in case
		}
	}

	// --------------------------------------------------------------------------
	// hideNotify
	// --------------------------------------------------------------------------

	@Override
	public void hideNotify() {
		// Drops to 10 updates per second while hidden. The interuptionIn flag means repeated calls
		// stop sound only once. A running match (mode 0 with no tutorial or championship table
		// shown) is sent to its menu.
		FRAMES_PER_SECOND = 10;
		SKIP_TICKS = (1000 / FRAMES_PER_SECOND);
		if (!interuptionIn) {
			soundManager.Stop();
			if(activeScreen == screens[SCREEN_GAME]){
				if(screenGame.mode == 0 && !screenGame.showTutorialTable && !screenGame.showChampionshipTable){
					screenGame.modeMenu();
				}
			}
			interuptionIn = true;
		}
	}

	// --------------------------------------------------------------------------
	// showNotify
	// --------------------------------------------------------------------------

	@Override
	public void showNotify() {
		// Acts only after a matching hideNotify: it clears input state and repaints. When
		// checkPackageName returns true for the named package, the user is marked premium and the
		// banner is hidden.
		if (interuptionIn) {
			ScreenMenu.playMusic = 25;
			// resume
			interuptionIn = false;
			Keys.resetAllPressedKeysAndActions();
			repaint();

			if( !InlogicMidletActivity.mIsPremium && InlogicMidletActivity.DEFAULT_ACTIVITY.checkPackageName("sk.minotra.football2013.vserv") ){
				InlogicMidletActivity.mIsPremium = true;
				X.bannerAdMob.hideAdMob();
				Log.d("On Pause", "User is PREMIUM from Super Pocket Football.");
			}
			
		}
	}

	// --------------------------------------------------------------------------
	// run the whole canvas
	// --------------------------------------------------------------------------

	long sleep_time = 0;
	long start_time = 0;

	long upsControlLen = 0;
	int upsCount = 0;
	long upsStartTime = 0;

	@Override
	public void run() {
		// Each pass updates the screen and then sleeps until the pass start plus SKIP_TICKS. Until
		// the first paint has measured the screen, a pass only asks for a repaint.
		while (Thread.currentThread() == mainThread) {
			start_time = System.currentTimeMillis();
			upsStartTime = start_time;
			// update always receives 0 here.
			long tick = 0;

			if(!bScreenSizeAdjusted){
				repaint();
				continue;
			}

			//do calculation
			if (activeScreen != null) {
				activeScreen.update(tick);
			}

			// If update took longer than a tick, sleep_time is negative and the next pass starts
			// at once; for example, a 130 ms update with 100 ms ticks gets no sleep.
			start_time += SKIP_TICKS;
			sleep_time = start_time - System.currentTimeMillis();
			if (sleep_time >= 0) {
				try {
					Thread.sleep(sleep_time);
				} catch (Exception e) {
				}
			}

			// After each second of measured loop time, UPS becomes the number of passes counted,
			// and dividing by 10 gives 1.0 at the base rate. For example, 25 passes with a
			// previous ratio of 1.0 gives 2.5*0.9 + 1.0*0.1 = 2.35.
			if (upsStartTime != 0) {
				upsControlLen += System.currentTimeMillis() - upsStartTime;
				upsCount++;

				if (upsControlLen >= 1000) {
					UPS = upsCount;
					upsCount = 0;

					delayRatio = UPS / 10f;

					delayRatio = delayRatio * 0.9f + lastDelayRatio * 0.1f;
					lastDelayRatio = delayRatio;
					upsControlLen = 0;
				}
			}

			averageTick = calcAverageTick( (int) (System.currentTimeMillis() - upsStartTime));
		}
	}

	/**
	 * Keeps a running sum over a ring of the last 100 loop times: the oldest entry is subtracted,
	 * the new one is added and stored, and the index wraps at TICKRECORD. The sum is always
	 * divided by 100, so before 100 samples the empty slots count as zero; one 40 ms sample gives
	 * 0.4.
	 */
	float calcAverageTick(int newtick) {
		ticksum -= ticklist[tickindex];
		ticksum += newtick;
		ticklist[tickindex] = newtick;
		if (++tickindex == TICKRECORD) {
			tickindex = 0;
		}
		return ticksum / (float)TICKRECORD;
	}

	public static float averageTick = 0;
	private final static int TICKRECORD = 100;
	int tickindex = 0, ticksum = 0;
	int[] ticklist = new int[TICKRECORD];

	// --------------------------------------------------------------------------
	// render graphics
	// --------------------------------------------------------------------------
	public long lLastRun;

	public static long fpsControlLen = 0;
	public static int fpsCount = 0;
	public static long fpsLastRun = 0;

	@Override
	public void paint(Graphics s) {

		// Counting runs before the pause check, so paused paints also add to fpsCount. FPS is
		// updated once the time since the last full paint reaches 1000 ms.
		if (fpsLastRun != 0) {
			fpsControlLen += System.currentTimeMillis() - fpsLastRun;
			fpsCount++;

			if (fpsControlLen >= 1000) {
				FPS = fpsCount;
				fpsCount = 0;
				fpsControlLen = 0;
			}
		}

		if (paintPaused) {
			return;
		}

		//paint if sizes of the screen were not set
		if (!bScreenSizeAdjusted) {
			HEIGHT = s.getClipHeight();
			WIDTH = s.getClipWidth();

			//pass the sizes of the screen to Resources
			Resources.initGraphicsDirs(WIDTH, HEIGHT);

			bScreenSizeAdjusted = true;
			setActiveScreen(SCREEN_MENU, null);
		}

		//if the resolution is rotated, paint the rotation image instead of the active screen
		if(WIDTH_FROM_DC < HEIGHT_FROM_DC && WIDTH > HEIGHT || WIDTH_FROM_DC > HEIGHT_FROM_DC && WIDTH < HEIGHT){
			paintResRotation(s);
		}else{

			if (activeScreen != null) {

				paintIn = true;

				s.setClip(0, 0, WIDTH, HEIGHT); //full clip

				// An exception from the screen's paint is printed rather than thrown, so paintIn
				// is still reset.
				try {
					activeScreen.paint(s);
				} catch (Exception e) {
					System.out.println("paint exception : " + e);
				}
				paintIn = false;
			}

			fpsLastRun = System.currentTimeMillis();
		}

	}

	//------------------------------------------------------------------
	//paintResRotation
	//------------------------------------------------------------------
	private void paintResRotation(Graphics g) {
		g.setClip(0, 0, WIDTH, HEIGHT);
		g.setColor(0);
		g.fillRect(0, 0, WIDTH, HEIGHT);

		// The first call only loads the image and leaves the screen black; later paints draw the
		// image centred.
		if(Resources.resImgs[0] == null){ //no image, image not loaded
			Resources.loadImage(0);
		}else{
			g.drawImage(Resources.resImgs[0], WIDTH / 2, HEIGHT / 2, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	private boolean paintIn;
	private boolean paintPaused;
	private boolean bScreenSizeAdjusted;
	private boolean interuptionIn;

	@Override
	protected void keyPressed(int keyCode) {
		// Keys pass when touch is off, or while a pointer is down.
		if (!touchActivated || (touchActivated && isPressed)) {
			Keys.keyPressed(keyCode);
			if (activeScreen != null) {
				activeScreen.keyPressed(keyCode);
			}
		}
	}

	private void onKeyReleased(int keyCode) {

		// The screen sees the release before Keys records it.
		if (activeScreen != null) {
			activeScreen.keyReleased(keyCode);
		}
		Keys.keyReleased(keyCode);

	}

	@Override
	protected void keyReleased(int keyCode) {
		onKeyReleased(keyCode);
	}

	public boolean isPressed = false;

	@Override
	protected void pointerPressed(int x, int y) {

		try {
			
			// Any touch raises the loop to 25 updates per second, which is 40 ms ticks, until the
			// next hideNotify.
			FRAMES_PER_SECOND = 25;
			SKIP_TICKS = (1000 / FRAMES_PER_SECOND);
			
			isPressed = true;
			touchActivated = true;

			if (activeScreen != null) {
				activeScreen.pointerPressed(x, y);
			}
		} catch (Exception e) {
			System.out.println("pointer pressed: " + e);
		}
	}

	@Override
	protected void pointerDragged(int x, int y) {
		try {
			if (activeScreen != null) {
				activeScreen.pointerDragged(x, y);
			}
		} catch (Exception e) {
			System.out.println("pointer dragged: " + e);
		}
	}

	@Override
	protected void pointerReleased(int x, int y) {
		try {
			
			// Cleared before the screen's handler runs, so while touchActivated is true, keys
			// pressed after this are ignored.
			isPressed = false;

			if (activeScreen != null) {
				activeScreen.pointerReleased(x, y);
			}
		} catch (Exception e) {
			System.out.println("pointer released: " + e);
		}
	}
}
