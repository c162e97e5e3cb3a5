/*
 * Holds the layout settings for one cell of a layout context: alignment, fill, minimum size,
 * padding and spacing as CellValue objects, plus scale, weight, expansion, visibility, z-order and
 * measured sizes. create seeds a cell with the CellValue defaults. set copies every style field
 * from another cell. merge copies only the fields the other cell has non-null, so a partly filled
 * defaults cell can be layered on top. The fluent methods return the cell for chaining, while the
 * size setters and getters just store and read plain floats.
 */
package com.a.layout;

public class CellLayout {
	CellValue alignX, alignY;
	CellValue fillXValue, fillYValue;
	CellValue minSizeX, minSizeY;
	CellValue padTopValue, padLeftValue, padBottomValue, padRightValue;
	CellValue spaceTop, spaceLeft, spaceBottom, spaceRight;
	Object userObject;
	float prefWidth, prefHeight;
	/**
	 * Boxed so that null can mean "not set" when merging; create gives 0 and fill gives 1.
	 */
	Float scaleX, scaleY;
	Integer cellWeight;
	Integer expandX, expandY;
	int colspan, rowspan;
	int index = -1;
	boolean fillX;
	/**
	 * Boxed so merge can tell an unset value from false; isVisible reads null as not visible.
	 */
	Boolean visible;
	Integer zIndex;
	Boolean clip, debug;
	float width, height;

	float padTop, padLeft, padBottom, padRight;

	private final LayoutContext parent;

	CellLayout(LayoutContext parent) {
		this.parent = parent;
	}

	/**
	 * A cell from create starts invisible, with zero scale, weight 1, no expansion and zIndex 1;
	 * clip and debug stay null, so merge will not copy them from this cell.
	 */
	static CellLayout create(LayoutContext parent) {
		CellLayout cell = new CellLayout(parent);
		cell.alignX = CellValue.DEFAULT_ALIGN_X;
		cell.alignY = CellValue.DEFAULT_ALIGN_Y;
		cell.fillXValue = CellValue.DEFAULT_FILL_X;
		cell.fillYValue = CellValue.DEFAULT_FILL_Y;
		cell.minSizeX = CellValue.DEFAULT_MIN_SIZE_X;
		cell.minSizeY = CellValue.DEFAULT_MIN_SIZE_Y;
		cell.padTopValue = CellValue.DEFAULT_SPACE;
		cell.padLeftValue = CellValue.DEFAULT_SPACE;
		cell.padBottomValue = CellValue.DEFAULT_SPACE;
		cell.padRightValue = CellValue.DEFAULT_SPACE;
		cell.spaceTop = CellValue.DEFAULT_SPACE;
		cell.spaceLeft = CellValue.DEFAULT_SPACE;
		cell.spaceBottom = CellValue.DEFAULT_SPACE;
		cell.spaceRight = CellValue.DEFAULT_SPACE;
		cell.scaleX = 0f;
		cell.scaleY = 0f;
		cell.cellWeight = 1;
		cell.expandX = 0;
		cell.expandY = 0;
		cell.visible = false;
		cell.zIndex = 1;
		return cell;
	}

	public CellLayout pad (float pad) {
		// Zero is accepted, and a negative value throws before any side changes. All four sides
		// end up sharing one FixedSpace instance.
		if (pad < 0) throw new IllegalArgumentException("space cannot be < 0.");
		FixedSpace fixed = new FixedSpace(pad);
		padTopValue = fixed;
		padLeftValue = fixed;
		padBottomValue = fixed;
		padRightValue = fixed;
		return this;
	}
	
	public Object getUserObject() {
		return userObject;
	}

	
	/**
	 * Overwrites the style fields with the other cell's values, nulls included. Sizes, the float
	 * pads, the preferred sizes, colspan, rowspan, index, fillX and userObject keep their current
	 * values.
	 */
	void set (CellLayout cellDefaults) {
		alignX = cellDefaults.alignX;
		alignY = cellDefaults.alignY;
		fillXValue = cellDefaults.fillXValue;
		fillYValue = cellDefaults.fillYValue;
		minSizeX = cellDefaults.minSizeX;
		minSizeY = cellDefaults.minSizeY;
		padTopValue = cellDefaults.padTopValue;
		padLeftValue = cellDefaults.padLeftValue;
		padBottomValue = cellDefaults.padBottomValue;
		padRightValue = cellDefaults.padRightValue;
		spaceTop = cellDefaults.spaceTop;
		spaceLeft = cellDefaults.spaceLeft;
		spaceBottom = cellDefaults.spaceBottom;
		spaceRight = cellDefaults.spaceRight;
		scaleX = cellDefaults.scaleX;
		scaleY = cellDefaults.scaleY;
		cellWeight = cellDefaults.cellWeight;
		expandX = cellDefaults.expandX;
		expandY = cellDefaults.expandY;
		visible = cellDefaults.visible;
		zIndex  = cellDefaults.zIndex;
		clip = cellDefaults.clip;
		debug = cellDefaults.debug;
	}

	/**
	 * Changes scale, not the fill values: scaleX and scaleY both become 1.
	 */
	public CellLayout fill() {
		scaleX = 1f;
		scaleY = 1f;
		return this;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	/**
	 * Fields that are null in cellDefaults keep this cell's value. For example, if only alignX and
	 * zIndex are set there, only those two change here. A null argument does nothing.
	 */
	void merge (CellLayout cellDefaults) {
		if (cellDefaults == null) return;
		if (cellDefaults.alignX != null) alignX = cellDefaults.alignX;
		if (cellDefaults.alignY != null) alignY = cellDefaults.alignY;
		if (cellDefaults.fillXValue != null) fillXValue = cellDefaults.fillXValue;
		if (cellDefaults.fillYValue != null) fillYValue = cellDefaults.fillYValue;
		if (cellDefaults.minSizeX != null) minSizeX = cellDefaults.minSizeX;
		if (cellDefaults.minSizeY != null) minSizeY = cellDefaults.minSizeY;
		if (cellDefaults.padTopValue != null) padTopValue = cellDefaults.padTopValue;
		if (cellDefaults.padLeftValue != null) padLeftValue = cellDefaults.padLeftValue;
		if (cellDefaults.padBottomValue != null) padBottomValue = cellDefaults.padBottomValue;
		if (cellDefaults.padRightValue != null) padRightValue = cellDefaults.padRightValue;
		if (cellDefaults.spaceTop != null) spaceTop = cellDefaults.spaceTop;
		if (cellDefaults.spaceLeft != null) spaceLeft = cellDefaults.spaceLeft;
		if (cellDefaults.spaceBottom != null) spaceBottom = cellDefaults.spaceBottom;
		if (cellDefaults.spaceRight != null) spaceRight = cellDefaults.spaceRight;
		if (cellDefaults.scaleX != null) scaleX = cellDefaults.scaleX;
		if (cellDefaults.scaleY != null) scaleY = cellDefaults.scaleY;
		if (cellDefaults.cellWeight != null) cellWeight = cellDefaults.cellWeight;
		if (cellDefaults.expandX != null) expandX = cellDefaults.expandX;
		if (cellDefaults.expandY != null) expandY = cellDefaults.expandY;
		if (cellDefaults.visible != null) visible = cellDefaults.visible;
		if (cellDefaults.zIndex != null) zIndex = cellDefaults.zIndex;
		if (cellDefaults.clip != null) clip = cellDefaults.clip;
		if (cellDefaults.debug != null) debug = cellDefaults.debug;
	}

	public CellLayout expand() {
		expandX = 1;
		expandY = 1;
		return this;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public void setPrefWidth(float width) {
		this.prefWidth = width;
	}

	public boolean isVisible() {
		return this.visible!=null && this.visible.booleanValue();
	}
	public float getWidth() {
		return width;
	}

	public void setPrefHeight(float height) {
		this.prefHeight = height;
	}

	public float getHeight() {
		return height;
	}

	public float getPrefWidth() {
		return prefWidth;
	}
	public float getPrefHeight() {
		return prefHeight;
	}
}
