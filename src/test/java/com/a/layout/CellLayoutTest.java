/*
 * Checks CellLayout's building API: create fills every setting with the shared CellValue defaults,
 * pad applies one value to all four sides, and merge and set copy settings from another cell in
 * two different ways.
 */
package com.a.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

public class CellLayoutTest {
    private final LayoutContext parent = new LayoutContext();

    @Test
    public void createGivesEveryValueItsDefault() {
        CellLayout cell = CellLayout.create(parent);
        assertSame(CellValue.DEFAULT_ALIGN_X, cell.alignX);
        assertSame(CellValue.DEFAULT_FILL_Y, cell.fillYValue);
        assertSame(CellValue.DEFAULT_MIN_SIZE_X, cell.minSizeX);
        assertSame(CellValue.DEFAULT_SPACE, cell.padTopValue);
        assertSame(CellValue.DEFAULT_SPACE, cell.spaceRight);
        assertEquals(0f, cell.scaleX, 0);
        assertEquals(1, (int) cell.cellWeight);
        assertEquals(0, (int) cell.expandY);
        assertEquals(1, (int) cell.zIndex);
        assertFalse(cell.isVisible());
        assertNull(cell.clip);
    }

    @Test
    public void padSetsAllSidesAndRefusesANegativeValue() {
        CellLayout cell = CellLayout.create(parent).pad(5);
        assertEquals(5f, cell.padLeftValue.get(), 0);
        // pad shares one CellValue instance across the sides rather than four equal ones.
        assertSame(cell.padTopValue, cell.padBottomValue);
        assertSame(cell.padTopValue, cell.padRightValue);
        try {
            cell.pad(-1);
            fail();
        } catch (IllegalArgumentException e) {
            // A refused pad must leave the earlier value in place.
            assertEquals(5f, cell.padTopValue.get(), 0);
        }
        cell.fill().expand();
        assertEquals(1f, cell.scaleY, 0);
        assertEquals(1, (int) cell.expandX);
    }

    @Test
    public void mergeCopiesOnlyWhatTheOtherCellSetsWhileSetCopiesAll() {
        // Built with the constructor, not create, so every setting it does not set stays null.
        CellLayout defaults = new CellLayout(parent);
        defaults.zIndex = 7;
        defaults.debug = true;

        CellLayout merged = CellLayout.create(parent).pad(3);
        merged.merge(defaults);
        // merge(null) must be a no-op.
        merged.merge(null);
        // merge takes the non-null zIndex and debug, but keeps the cell's own pad and defaults
        // where the other cell holds null.
        assertEquals(7, (int) merged.zIndex);
        assertEquals(Boolean.TRUE, merged.debug);
        assertEquals(3f, merged.padTopValue.get(), 0);
        assertSame(CellValue.DEFAULT_ALIGN_Y, merged.alignY);

        CellLayout set = CellLayout.create(parent).pad(3);
        set.set(defaults);
        assertEquals(7, (int) set.zIndex);
        // set copies nulls too, wiping the pad and the defaults that create gave.
        assertNull(set.padTopValue);
        assertNull(set.alignY);
        assertNull(set.visible);
    }
}
