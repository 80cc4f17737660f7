/**
 * Holds one cell's type, which Level sets to 1 for '-'.
 */
public final class Tile {
	public int type;

	public Tile(int type) {
		this.type = type;
	}
}
