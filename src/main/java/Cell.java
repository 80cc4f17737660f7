/**
 * Holds a mutable column x and row y for one grid cell.
 */
public final class Cell {
	public int x;
	public int y;

	public Cell(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
