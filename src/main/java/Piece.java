// a target, crate, block or gem
public final class Piece {
	/**
	 * The cell it stands on, column x and row y.
	 */
	public Cell position;

	public Piece(Cell position) {
		this.position = position;
	}
}
