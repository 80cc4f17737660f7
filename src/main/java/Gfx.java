/*
 * Loads numbered PNG sheets from the jar root on first use and caches them, then draws a whole
 * sheet, one frame of a sheet, or a number digit by digit. A frame's width is the sheet width
 * divided by a fixed frame count for that id, and frames are taken left to right along the top
 * edge. Ids run from 0 to 36, the size of the cache.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Gfx {
	public static int screenWidth;
	private static Image[] sheets = new Image[37];

	// each sheet is one PNG, its frames of equal size side by side
	private static Image sheet(int id) {
		if (sheets[id] == null) {
			try {
				sheets[id] = Image.createImage("/" + id + ".png");
			} catch (IOException e) {
				throw new RuntimeException(e.toString());
			}
		}
		return sheets[id];
	}

	/**
	 * Ids not listed are one-frame sheets; a 120-wide sheet 14 gives 20-pixel frames.
	 */
	private static int frameCount(int id) {
		switch (id) {
		case 14:
			return 6;
		case 15:
		case 17:
		case 18:
			return 2;
		case 36:
			return 13;
		default:
			return 1;
		}
	}

	public static int frameWidth(int id) {
		return sheet(id).getWidth() / frameCount(id);
	}

	public static int frameHeight(int id) {
		return sheet(id).getHeight();
	}

	public static void drawImage(Graphics g, int x, int y, int id) {
		g.drawImage(sheet(id), x, y, Graphics.TOP | Graphics.LEFT);
	}

	public static void drawFrame(Graphics g, int x, int y, int id, int frame, int anchor) {
		// Frame 2 of 20-pixel frames starts at source x 40.
		g.drawRegion(sheet(id), frame * frameWidth(id), 0, frameWidth(id), frameHeight(id), Sprite.TRANS_NONE, x, y, anchor);
	}

	public static void drawSprite(Graphics g, int x, int y, int id, int frame) {
		drawFrame(g, x, y, id, frame, Graphics.TOP | Graphics.LEFT);
	}

	// the digits of value as frames 0 to 9 of the font sheet
	public static void drawNumber(Graphics g, int x, int y, int value, int anchor, int font, boolean flag) {
		String digits = String.valueOf(value);
		for (int i = 0; i < digits.length(); i++)
			drawFrame(g, x + i * frameWidth(font), y, font, digits.charAt(i) - '0', anchor);
	}

	public static int digitCount(int n) {
		return String.valueOf(n).length();
	}
}
