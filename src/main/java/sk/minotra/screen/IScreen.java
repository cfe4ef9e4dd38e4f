/*
 * MainCanvas calls beforeShow when a screen becomes active and afterHide when it leaves; in
 * between it calls update with the last run length, paint, and the key and pointer handlers.
 */
package sk.minotra.screen;

import javax.microedition.lcdui.Graphics;

/**
 * A screen that MainCanvas shows, updates and passes input to.
 */
public interface IScreen {
	void beforeShow();
	void afterHide();
	void update(long lastRunLength);
	void paint(Graphics g);
	void keyPressed(int keyCode);
	void keyReleased(int keyCode);
	void pointerPressed(int x, int y);
	void pointerDragged(int x, int y);
	void pointerReleased(int x, int y);
}
