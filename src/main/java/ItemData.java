/*
 * Reads the levels resource once into a vector of levels, each a vector of row strings, and builds
 * a new Level from one of them on each load call. init must run before load or levelCount is used.
 * It reads byte by byte, and each newline closes a row.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class ItemData {
	public static int levelCount;
	private static Vector levels;

	// reads the levels once: one row of cells a line, a blank line between levels
	public static void init() {
		if (levels != null)
			return;
		levels = new Vector();
		try {
			InputStream in = ItemData.class.getResourceAsStream("/levels.txt");
			Vector rows = null;
			StringBuffer line = new StringBuffer();
			for (int c = in.read(); c != -1; c = in.read()) {
				if (c != '\n') {
					line.append((char)c);
				} else if (line.length() == 0) {
					rows = null;
				} else {
					if (rows == null)
						levels.addElement(rows = new Vector());
					rows.addElement(line.toString());
					line.setLength(0);
				}
			}
			in.close();
		} catch (IOException e) {
			throw new RuntimeException(e.toString());
		}
		levelCount = levels.size();
	}

	public static Level load(int levelId) {
		return new Level((Vector)levels.elementAt(levelId));
	}
}
