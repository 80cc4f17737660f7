import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class HG extends MIDlet {
	// per level: [0] the record once solved (0 while unsolved), [1] the figure shown while unsolved
	public static int[][] levelRecords;
	public static int screen;
	public static int levelId;
	public static Widget widget;

	// screen 1 is the level select; the chosen level's own screen (2) has no widget here
	public static void showScreen(int screen, int levelId) {
		HG.screen = screen;
		HG.levelId = levelId;
		HG.widget = screen == 1 ? new ItemStrip(levelId) : null;
	}

	protected void startApp() {
		ItemData.init();
		// Sized after init, which sets levelCount.
		HG.levelRecords = new int[ItemData.levelCount][2];
		showScreen(1, 0);
		final Canvas canvas = new Canvas() {
			protected void paint(Graphics g) {
				g.setColor(0);
				g.fillRect(0, 0, this.getWidth(), this.getHeight());
				// These shared globals are reset on every paint because the widget lays itself out
				// from them.
				Gfx.screenWidth = this.getWidth();
				Viewport.left = 0;
				Viewport.right = this.getWidth();
				Viewport.width = this.getWidth();
				Layout.originX = 0;
				if (HG.widget != null) {
					HG.widget.updateLayout();
					// Laid out first so that height is current, then centred vertically.
					Layout.cursorY = (this.getHeight() - HG.widget.height) / 2;
					HG.widget.paint(g);
				}
			}

			protected void keyPressed(int keyCode) {
				int action = this.getGameAction(keyCode);
				// The left soft key -6 becomes 7, LEFT 3, RIGHT 4, FIRE 6, anything else 0.
				int key = keyCode == -6 ? 7 : action == LEFT ? 3 : action == RIGHT ? 4 : action == FIRE ? 6 : 0;
				// The widget answering true asks for a repaint.
				if (HG.widget != null && HG.widget.onKey(key))
					this.repaint();
			}
		};
		Display.getDisplay(this).setCurrent(canvas);
		// ItemStrip eases the strip one step each frame
		new Timer().schedule(new TimerTask() {
			// Runs at once, then every 50 ms, about 20 frames a second.
			public void run() {
				canvas.repaint();
			}
		}, 0, 50);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
