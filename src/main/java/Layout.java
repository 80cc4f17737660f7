/**
 * Shared vertical drawing cursor and horizontal origin for widget painting.
 */
public final class Layout {
	public static int cursorY;
	public static int originX;
}
