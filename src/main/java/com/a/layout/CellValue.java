/*
 * Holds one size or position setting of a layout cell, read through get. The shared defaults are
 * FixedSpace constants: alignment 0.5 on each axis, and zero fill, minimum size and spacing.
 */
package com.a.layout;

/**
 * A size or position setting of a cell.
 */
public abstract class CellValue {
	public static final CellValue DEFAULT_ALIGN_X = new FixedSpace(0.5f);
	public static final CellValue DEFAULT_ALIGN_Y = new FixedSpace(0.5f);
	public static final CellValue DEFAULT_FILL_X = new FixedSpace(0);
	public static final CellValue DEFAULT_FILL_Y = new FixedSpace(0);
	public static final CellValue DEFAULT_MIN_SIZE_X = new FixedSpace(0);
	public static final CellValue DEFAULT_MIN_SIZE_Y = new FixedSpace(0);
	public static final CellValue DEFAULT_SPACE = new FixedSpace(0);

	public abstract float get();
}
