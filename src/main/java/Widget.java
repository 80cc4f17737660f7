/*
 * Screen base: updateLayout sets height; onKey returns whether to repaint.
 */
import javax.microedition.lcdui.Graphics;

public abstract class Widget {
	public int height;

	public abstract void updateLayout();

	public abstract boolean onKey(int key);

	public abstract void paint(Graphics g);
}
