/**
 * Shared horizontal drawing bounds, set from the canvas width each paint.
 */
public final class Viewport {
	public static int left;
	public static int right;
	public static int width;
}
