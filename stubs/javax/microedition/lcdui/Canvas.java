// Stand-in for the MIDP API that a bridge library provided on phones.
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

import inlogic.android.app.InlogicMidletActivity;

/**
 * paint draws into a screen bitmap of the canvas size, shown scaled to the view. Paints run on
 * the UI thread, like the touch and key events, so they never overlap.
 */
public abstract class Canvas extends Displayable {
	private Bitmap screen;
	private Graphics graphics;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final AtomicBoolean pending = new AtomicBoolean();

	private final View view = new View(InlogicMidletActivity.DEFAULT_ACTIVITY) {
		private final Rect dst = new Rect();

		@Override
		protected void onDraw(android.graphics.Canvas c) {
			if (screen != null) {
				dst.set(0, 0, getWidth(), getHeight());
				c.drawBitmap(screen, null, dst, null);
			}
		}

		/** View coordinates are mapped to canvas pixels. */
		@Override
		public boolean onTouchEvent(MotionEvent e) {
			if (screen == null || getWidth() == 0 || getHeight() == 0) {
				return true;
			}
			int x = (int) (e.getX() * screen.getWidth() / getWidth());
			int y = (int) (e.getY() * screen.getHeight() / getHeight());
			switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				pointerPressed(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				pointerDragged(x, y);
				break;
			case MotionEvent.ACTION_UP:
				pointerReleased(x, y);
				break;
			}
			return true;
		}

		/** Every key, BACK too, goes to the canvas with its Android code. */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			keyPressed(keyCode);
			return true;
		}

		@Override
		public boolean onKeyUp(int keyCode, KeyEvent event) {
			keyReleased(keyCode);
			return true;
		}
	};

	private final Runnable painter = () -> {
		pending.set(false);
		if (screen == null) {
			DisplayMetrics dm = view.getResources().getDisplayMetrics();
			int[] size = bestSize(dm.widthPixels, dm.heightPixels);
			screen = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
			graphics = new Graphics(new android.graphics.Canvas(screen), size[0], size[1]);
		}
		graphics.setClip(0, 0, screen.getWidth(), screen.getHeight());
		paint(graphics);
		view.invalidate();
	};

	protected Canvas() {
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
	}

	@Override
	public View getView() {
		return view;
	}

	/**
	 * The supported resolution of the display's orientation that is closest to its size; the
	 * other orientation only when none has it.
	 */
	private static int[] bestSize(int w, int h) {
		int[] best = { w, h };
		int bestScore = Integer.MAX_VALUE;
		for (int[] r : InlogicMidletActivity.supportedResolutions) {
			int score = Math.abs(r[0] - w) + Math.abs(r[1] - h) + ((r[0] > r[1]) != (w > h) ? 1 << 20 : 0);
			if (score < bestScore) {
				best = r;
				bestScore = score;
			}
		}
		return best;
	}

	/** Any thread; while a paint is pending, further calls do nothing. */
	public void repaint() {
		if (pending.compareAndSet(false, true)) {
			handler.post(painter);
		}
	}

	protected abstract void paint(Graphics g);

	protected void keyPressed(int keyCode) {
	}

	protected void keyReleased(int keyCode) {
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	protected void hideNotify() {
	}

	protected void showNotify() {
	}

	/**
	 * Ignored here, while MIDP switches the canvas between normal and full-screen mode.
	 */
	public void setFullScreenMode(boolean mode) {
	}
}
