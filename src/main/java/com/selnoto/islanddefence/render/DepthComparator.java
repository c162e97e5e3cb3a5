package com.selnoto.islanddefence.render;

import java.util.Comparator;

/**
 * Compare commands by depth. Greater depth command is drawn first.
 */
class DepthComparator implements Comparator<DrawCommand> {

	@Override
	public int compare(DrawCommand c1, DrawCommand c2) {
		// signum maps any difference to -1, 0 or 1, so a gap like 0.4 is not truncated to 0.
		return (int) Math.signum(c2.getDepth() - c1.getDepth());
	}

}
