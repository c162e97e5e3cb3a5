/*
 * Each touch inside the bounds flips the pressed flag, so the button toggles on and off; isOn
 * reads the flag and turnOn forces it on.
 */
package com.selnoto.islanddefence.ui;

import com.selnoto.islanddefence.core.BatchProvider;

public class ToggleButton extends Widget {
	public ToggleButton(BatchProvider context, int x, int y, String label) {
		super(context, x, y, label);
	}

	@Override
	public boolean handleTouch(int x, int y) {
		boolean touched = true;
		if ((x > position.x) && (x < position.x + width) && (y > position.y) && (y < position.y + height))
			pressed = (!pressed);
		else {
			touched = false;
		}
		return touched;
	}

	public boolean isOn() {
		return pressed;
	}

	public void turnOn() {
		pressed = true;
	}
}
