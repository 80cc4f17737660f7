/**
 * Holds a level's width in columns and height in rows.
 */
public final class Grid {
	public int columns;
	public int rows;

	public Grid(int columns, int rows) {
		this.columns = columns;
		this.rows = rows;
	}
}
