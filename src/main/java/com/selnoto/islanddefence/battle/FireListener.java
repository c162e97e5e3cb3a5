/*
 * Single-method callback that is handed an int damage amount.
 */
package com.selnoto.islanddefence.battle;

public interface FireListener {
	void onFire(int damage);
}
