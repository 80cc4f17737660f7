import static org.junit.Assert.*;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class ItemStripTest {
	@BeforeClass
	public static void startHG() throws Exception {
		// Starts HG in headless MicroEmulator, then waits up to 500 x 10 ms = 5 s for startApp to
		// set the widget.
		Headless.main(new String[] {"--usesystemclassloader", "--quiet", "HG"});
		for (int i = 0; HG.widget == null && i < 500; i++)
			Thread.sleep(10);
	}

	// runs the job on MicroEmulator's event thread, where the timer paints
	private static void onEventThread(Callable job) throws Throwable {
		FutureTask task = new FutureTask(job);
		// callSerially queues the job behind pending paints; the unwrapped cause lets assertion
		// failures surface as themselves.
		Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(task);
		try {
			task.get(10, TimeUnit.SECONDS);
		} catch (ExecutionException e) {
			throw e.getCause();
		}
	}

	// fire answers false and leaves HG on the chosen level's screen, which has no widget
	private static int choose(int levelIndex, int key, int presses) {
		Widget strip = new ItemStrip(levelIndex);
		for (int i = 0; i < presses; i++)
			assertTrue(strip.onKey(key));
		assertFalse(strip.onKey(6));
		assertEquals(2, HG.screen);
		assertNull(HG.widget);
		return HG.levelId;
	}

	@Test
	public void browsesAndChooses() throws Throwable {
		// HG as started, through its canvas: right, then the left soft key
		DisplayAccess keys = MIDletBridge.getMIDletAccess().getDisplayAccess();
		// Right moves from level 0 to 1, and the soft key opens it, so levelId is 1.
		keys.keyPressed(-4);
		keys.keyPressed(-6);
		onEventThread(new Callable() {
			public Object call() {
				assertEquals(2, HG.screen);
				assertEquals(1, HG.levelId);
				// Every key answers true even at an end: left from 0 stays 0, three rights from 5
				// stop at 7, and -3 starts at 0.
				assertEquals(0, choose(0, 3, 1));
				assertEquals(5, choose(5, 4, 0));
				assertEquals(7, choose(5, 4, 3));
				assertEquals(0, choose(-3, 4, 0));
				return null;
			}
		});
	}

	@Test
	public void loadsTheShippedLevels() {
		// Safe to repeat, since init reads the file only once.
		ItemData.init();
		Level level = ItemData.load(1);
		assertEquals(6, level.grid.columns);
		assertEquals(4, level.grid.rows);
		// In level 1, cell (5, 3) is blank and cell (4, 3) is floor.
		assertEquals(1, level.tileAt(5, 3).type);
		assertEquals(0, level.tileAt(4, 3).type);
		assertPieces(level.targets, level.targetCount, 1);
		assertPieces(level.crates, level.crateCount, 2);
		assertPieces(level.blocks, level.blockCount, 3);
		assertPieces(level.gems, level.gemCount, 4);
	}

	// level 1 holds one piece of each kind, on row 1
	private static void assertPieces(Piece[] pieces, int count, int column) {
		assertEquals(1, count);
		assertEquals(column, pieces[0].position.x);
		assertEquals(1, pieces[0].position.y);
	}

	private static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		// Drops alpha so only the 24-bit colour is compared.
		return rgb[0] & 0xFFFFFF;
	}

	// paints the strip frames times onto an image 176 wide, as HG's canvas does
	private static Image paint(ItemStrip strip, int frames) {
		Image image = Image.createImage(176, 80);
		Gfx.screenWidth = 176;
		Viewport.left = 0;
		Viewport.right = 176;
		Viewport.width = 176;
		for (int i = 0; i < frames; i++) {
			// Reset before every frame, as HG's canvas does before each paint.
			Layout.cursorY = 0;
			strip.paint(image.getGraphics());
		}
		return image;
	}

	// the placeholder colours: arrows idle A0A0A0 and lit FFFF00, slot 203060, icons solved 20C020
	// and unsolved E0A000
	@Test
	public void paintsTheStrip() throws Throwable {
		onEventThread(new Callable() {
			public Object call() {
				// Any nonzero record marks level 1 solved.
				HG.levelRecords[1][0] = 5;
				ItemStrip strip = new ItemStrip(0);
				// arrows: left at x 78, right at x 90, both at y 64
				Image image = paint(strip, 1);
				// Pixels are sampled 2 in from each arrow's corner: 80, 66 and 92, 66.
				assertNotEquals(0xA0A0A0, pixel(image, 80, 66));
				assertEquals(0xA0A0A0, pixel(image, 92, 66));
				strip.onKey(4);
				assertEquals(0xFFFF00, pixel(paint(strip, 1), 92, 66));
				// level 1 centred: its slot at x 60, y 4; in its preview, 8 in, a blank cell, a floor,
				// and a target, crate, block and gem
				image = paint(strip, 40);
				// Preview cells are 6 pixels, sampled at 69 + 6 x column, 13 + 6 x row; the gem at
				// column 4, row 1 is 93, 19.
				assertEquals(0x203060, pixel(image, 69, 13));
				assertEquals(0xC8C8A0, pixel(image, 75, 25));
				assertEquals(0xE02020, pixel(image, 75, 19));
				assertEquals(0xA05020, pixel(image, 81, 19));
				assertEquals(0x505050, pixel(image, 87, 19));
				assertEquals(0x20E0E0, pixel(image, 93, 19));
				// record icons: level 1 solved, level 0 unsolved
				assertEquals(0x20C020, pixel(image, 83, 44));
				assertEquals(0xE0A000, pixel(image, 23, 44));
				image = paint(new ItemStrip(7), 40);
				assertEquals(0xA0A0A0, pixel(image, 80, 66));
				assertNotEquals(0xA0A0A0, pixel(image, 92, 66));
				return null;
			}
		});
	}
}
