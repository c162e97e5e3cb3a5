/*
 * Describes one ship to spawn: the class name plus an optional score and base health, filled in
 * through chained constructors. The position is set afterwards, and Ship reads both position and
 * health when it is built.
 */
package com.selnoto.islanddefence.battle;

import com.selnoto.islanddefence.Position;

public class ShipSpec {
	private String typeName;
	private Position position;
	private Integer score;
	private Integer health;
	
	public ShipSpec(String typeName) {
		this.typeName = typeName;
	}
	
	public ShipSpec(String typeName, Integer score) {
		this(typeName);
		this.score = score;
	}
	
	public ShipSpec(String typeName, Integer score, Integer health) {
		this(typeName, score);
		this.health = health;
	}
	
	public String getTypeName() {
		return typeName;
	}
	
	public void setPosition(Position position) {
		this.position = position;
	}
	
	public Position getPosition() {
		return position;
	}

	public Integer getScore() {
		return score;
	}

	public Integer getHealth() {
		return health;
	}
	
}
