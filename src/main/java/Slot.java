/**
 * Pairs a level index with its loaded Level.
 */
public final class Slot {
	public int levelId;
	public Level level;

	public Slot(int levelId, Level level) {
		this.levelId = levelId;
		this.level = level;
	}
}
