/*
 * Shows a horizontal strip that previews the eight levels in the group of eight containing a given
 * level, and tracks which one is selected. The constructor loads each level of the group through
 * ItemData into a Slot. onKey moves the selection or opens screen 2 for the chosen level. Each
 * paint call eases scrollX one step toward the selection, then draws borders, a miniature preview
 * and a record line for each visible slot, then the arrows. paint also advances the shared
 * Layout.cursorY by one border row.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemStrip extends Widget {
	private int slotWidth;
	private int slotHeight;
	private int arrowOffsetY;
	private Vector slots;
	/**
	 * Zero or negative; slot i is centred once scrollX equals -i * slotWidth.
	 */
	private int scrollX;
	private int levelIndex;
	private int selected;
	/**
	 * Set only inside paint, and only while the strip is still moving that way; they choose the
	 * arrow sprite frame.
	 */
	private boolean leftArrowActive;
	private boolean rightArrowActive;

	public ItemStrip(int levelIndex) {
		this.slotWidth = Gfx.frameWidth(16);
		this.slotHeight = Gfx.frameHeight(16);
		this.slots = new Vector();
		this.scrollX = 0;
		this.leftArrowActive = false;
		this.rightArrowActive = false;
		// places the arrows below both the slot and the top border row
		this.arrowOffsetY = (Gfx.frameHeight(16) + Gfx.frameHeight(12));
		// Position within the group, e.g. levelIndex 19 gives selected 3 and a group starting at
		// (19 / 8) << 3 = 16, so the slots hold levels 16 to 23.
		this.selected = levelIndex % 8;
		if (this.selected < 0)
			this.selected = 0;
		this.levelIndex = levelIndex;
		ItemData.init();
		// one slot for each of the 8 levels in the current group
		for (int i = 0; i < 8; i++)
			this.slots.addElement(new Slot(((levelIndex / 8) << 3) + i,
					ItemData.load(((levelIndex / 8) << 3) + i)));
	}

	public final void updateLayout() {
		// Slot frame, a 5-pixel gap, the arrow sprite and one border row.
		this.height = (Gfx.frameHeight(16) + 5 + Gfx.frameHeight(17) + Gfx.frameHeight(12));
	}

	/**
	 * Selection is clamped to 0..7 without wrapping; only keys 3 and 4 return true, so keys 6 and
	 * 7 report unhandled even though they change screens.
	 */
	public final boolean onKey(int key) {
		boolean handled = false;
		switch (key) {
		case 3:
			this.selected -= 1;
			if (this.selected < 0) this.selected = 0;
			handled = true;
			break;
		case 4:
			this.selected += 1;
			if (this.selected >= 8) this.selected = 7;
			handled = true;
			break;
		case 6:
		case 7:
			// Passes the absolute level id, rebuilt from the group start plus the selection.
			HG.showScreen(2, ((this.levelIndex / 8) << 3) + this.selected);
			break;
		default:
			break;
		}

		return handled;
	}

	public final void paint(Graphics g) {
		this.leftArrowActive = false;
		this.rightArrowActive = false;
		// Tiles border frame 12 across the viewport above and below the slot row.
		for (int x = Viewport.left; x < Viewport.right; x += Gfx.frameWidth(12)) {
			Gfx.drawImage(g, x, Layout.cursorY, 12);
			Gfx.drawImage(g, x, Layout.cursorY + this.slotHeight + Gfx.frameHeight(12), 12);
		}

		// ease the strip toward the selected slot
		if (this.selected * this.slotWidth < -this.scrollX) {
			// Moves a fifth of the remaining gap plus one, so it never stalls and never
			// overshoots, e.g. slotWidth 40, selected 1 and scrollX -160 leave a gap of 120, so
			// the step is 25 and scrollX becomes -135.
			this.scrollX += (-this.scrollX - this.selected * this.slotWidth) * 20 / 100 + 1;
			this.leftArrowActive = true;
		} else if (this.selected * this.slotWidth > -this.scrollX) {
			this.scrollX -= (this.selected * this.slotWidth + this.scrollX) * 20 / 100 + 1;
			this.rightArrowActive = true;
		}
		Layout.cursorY += Gfx.frameHeight(12);
		for (int index = 0; index < this.slots.size(); index++) {
			Slot slot = (Slot)this.slots.elementAt(index);
			int slotX;
			// Centres slot index in the viewport when scrollX equals -index * slotWidth; slots far
			// off the left are skipped.
			if ((slotX = this.scrollX + Viewport.width / 2 - this.slotWidth / 2 + index * this.slotWidth) < Viewport.left - Viewport.width / 2 - this.slotWidth)
				continue;
			// Slots past the right edge are not drawn, but the loop still visits them.
			if (slotX <= Viewport.right) {
				Gfx.drawFrame(g, slotX + Layout.originX, Layout.cursorY, 16, 0, Graphics.TOP | Graphics.LEFT);
				// level preview: the tile grid first, then the pieces on top
				for (int col = 0; col < slot.level.grid.columns; col++) {
					for (int row = 0; row < slot.level.grid.rows; row++) {
						int frame;
						// Type 1 tiles are left blank; every other type uses frame 0.
						switch (slot.level.tileAt(col, row).type) {
						case 0:
							frame = 0;
							break;
						case 1:
							frame = -1;
							break;
						default:
							frame = 0;
						}

						if (frame == -1)
							continue;
						// Preview cells sit 8 pixels inside the slot frame.
						Gfx.drawFrame(g, slotX + Layout.originX + 8 + col * Gfx.frameWidth(14),
								Layout.cursorY + 8 + row * Gfx.frameHeight(14), 14, frame, Graphics.TOP | Graphics.LEFT);
					}
				}
				// Targets first, then crates, blocks and gems, so later layers cover earlier ones
				// on a shared cell.
				for (int t = 0; t < slot.level.targetCount; t++) {
					Cell cell = slot.level.targets[t].position;
					Gfx.drawFrame(g, slotX + Layout.originX + 8 + cell.x * Gfx.frameWidth(14),
							Layout.cursorY + 8 + cell.y * Gfx.frameHeight(14), 14, 5, Graphics.TOP | Graphics.LEFT);
				}
				for (int t = 0; t < slot.level.crateCount; t++)
					Gfx.drawFrame(g, slotX + Layout.originX + 8 + slot.level.crates[t].position.x * Gfx.frameWidth(14),
							Layout.cursorY + 8 + slot.level.crates[t].position.y * Gfx.frameHeight(14),
							14, 2, Graphics.TOP | Graphics.LEFT);
				for (int t = 0; t < slot.level.blockCount; t++)
					Gfx.drawFrame(g, slotX + Layout.originX + 8 + slot.level.blocks[t].position.x * Gfx.frameWidth(14),
							Layout.cursorY + 8 + slot.level.blocks[t].position.y * Gfx.frameHeight(14),
							14, 4, Graphics.TOP | Graphics.LEFT);
				for (int t = 0; t < slot.level.gemCount; t++)
					Gfx.drawFrame(g, slotX + Layout.originX + 8 + slot.level.gems[t].position.x * Gfx.frameWidth(14),
							Layout.cursorY + 8 + slot.level.gems[t].position.y * Gfx.frameHeight(14),
							14, 3, Graphics.TOP | Graphics.LEFT);
				// record line: icon, optional extra icon, then the number, centred under the slot
				boolean unsolved = HG.levelRecords[slot.levelId][0] == 0;
				// When record 0 is zero, record 1 is shown instead, and the width grows by one and
				// a half digit widths to fit the extra icon.
				int numberWidth = Gfx.digitCount(unsolved ? HG.levelRecords[slot.levelId][1] : HG.levelRecords[slot.levelId][0]) * Gfx.frameWidth(36);
				if (unsolved) numberWidth += Gfx.frameWidth(36) + Gfx.frameWidth(36) / 2;

				int centerX = slotX + Layout.originX + Gfx.frameWidth(16) / 2;
				int baseY = Layout.cursorY + Gfx.frameHeight(16) - 8;
				Gfx.drawFrame(g, centerX - (numberWidth + Gfx.frameWidth(15)) / 2, baseY - 8, 15, unsolved ? 1 : 0, Graphics.VCENTER | Graphics.LEFT);

				if (unsolved) {
					Gfx.drawFrame(g, centerX - (numberWidth + Gfx.frameWidth(15)) / 2 + Gfx.frameWidth(15) + Gfx.frameWidth(36) / 2, baseY - 8, 36, 12, Graphics.VCENTER | Graphics.LEFT);

					// Shifts the number right so it follows the extra icon.
					centerX += Gfx.frameWidth(36) + Gfx.frameWidth(36) / 2;
				}

				Gfx.drawNumber(g, centerX - (numberWidth + Gfx.frameWidth(15)) / 2 + Gfx.frameWidth(15) - 4, baseY - 8, unsolved ? HG.levelRecords[slot.levelId][1] : HG.levelRecords[slot.levelId][0], Graphics.VCENTER | Graphics.LEFT, 36, false);
			}
		}

		// No right arrow on the last slot and no left arrow on the first.
		if (this.selected != 7) {
			Gfx.drawSprite(g, Gfx.screenWidth / 2 + 2, Layout.cursorY + this.arrowOffsetY, 18, this.rightArrowActive ? 1 : 0);
		}
		if (this.selected != 0)
			Gfx.drawSprite(g, Gfx.screenWidth / 2 - 2 - Gfx.frameWidth(17), Layout.cursorY + this.arrowOffsetY, 17, this.leftArrowActive ? 1 : 0);
	}
}
