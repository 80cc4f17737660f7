/*
 * Turns a level's row strings into Tile objects stored row by row, plus separate lists of target,
 * crate, block and gem pieces. The width comes from the first row. Each piece list has one slot
 * per cell, so it never overflows, and its count field marks the used prefix.
 */
import java.util.Vector;

public final class Level {
	public Grid grid;
	public Piece[] targets;
	public Piece[] crates;
	public Piece[] blocks;
	public Piece[] gems;
	public int targetCount;
	public int crateCount;
	public int blockCount;
	public int gemCount;
	private Tile[] tiles;

	// one character a cell: '-' blank, '.' floor, or a target, crate, block or gem on floor
	public Level(Vector rows) {
		this.grid = new Grid(((String)rows.elementAt(0)).length(), rows.size());
		int cells = this.grid.columns * this.grid.rows;
		this.tiles = new Tile[cells];
		this.targets = new Piece[cells];
		this.crates = new Piece[cells];
		this.blocks = new Piece[cells];
		this.gems = new Piece[cells];
		for (int row = 0; row < this.grid.rows; row++) {
			for (int col = 0; col < this.grid.columns; col++) {
				char c = ((String)rows.elementAt(row)).charAt(col);
				// Letters also get type 0, so every piece sits on floor.
				this.tiles[row * this.grid.columns + col] = new Tile(c == '-' ? 1 : 0);
				Piece piece = new Piece(new Cell(col, row));
				switch (c) {
				case 'T':
					this.targets[this.targetCount++] = piece;
					break;
				case 'C':
					this.crates[this.crateCount++] = piece;
					break;
				case 'B':
					this.blocks[this.blockCount++] = piece;
					break;
				case 'G':
					this.gems[this.gemCount++] = piece;
					break;
				default:
					break;
				}
			}
		}
	}

	public Tile tileAt(int col, int row) {
		// On 6 columns, column 4 row 3 is index 22.
		return this.tiles[row * this.grid.columns + col];
	}
}
