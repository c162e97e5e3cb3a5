/*
 * A CellValue whose get always returns the size given to the constructor.
 */
package com.a.layout;

/**
 * A value of a fixed size.
 */
public class FixedSpace extends CellValue {
	private final float size;

	public FixedSpace(float size) {
		this.size = size;
	}

	@Override
	public float get() {
		return size;
	}
}
