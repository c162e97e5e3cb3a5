/*
 * Holds the player's money and upgrade levels, reading and writing them in the GameContext
 * settings under fixed keys. The constructor calls load, which clears the item list and counts and
 * reads each value with a default. Setters change only the in-memory fields, so a change is stored
 * only once save writes every key back and calls saveSettings. The recorded items, their counts,
 * the selected item and the bonus stay in memory; save writes none of them.
 */
package com.selnoto.islanddefence;

import com.selnoto.islanddefence.battle.ShipSpec;
import com.selnoto.islanddefence.core.GameContext;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ProgressData {
	private int money;
	private int reloadTime;
	private int moveSpeed;
	private int shellsAmount;
	private int baseHp;
	private int shellType;
	private int turretType;
	private List items;
	private TreeMap counts;
	private Integer selectedItem;
	private int bonus;
	private GameContext storage;

	public ProgressData(GameContext storage) {
		this.storage = storage;
		this.items = new ArrayList();
		this.counts = new TreeMap();

		load();
	}

	public void load() {
		// Clearing first means each reload starts a fresh item tally instead of adding to the one
		// from before.
		items.clear();
		counts.clear();

		// With nothing stored, a new player starts with 100 money and turret type 1 (see below);
		// every other value defaults to 0.
		money = storage.getSettings().getInt("money", 100);

		reloadTime = storage.getSettings().getInt("reload_time", 0);
		moveSpeed = storage.getSettings().getInt("move_speed", 0);
		shellsAmount = storage.getSettings().getInt("shells_amount", 0);
		baseHp = storage.getSettings().getInt("base_hp", 0);

		shellType = storage.getSettings().getInt("shell_type", 0);

		turretType = storage.getSettings().getInt("turret_type", 1);
	}

	public void setMoney(int money) {
		this.money = money;
	}

	/**
	 * Only the first ShipSpec seen for each type name goes into items, while counts keeps a tally
	 * per name, sorted by name because it is a TreeMap. Recording two ships with the same type
	 * name leaves one entry in items and a count of 2.
	 */
	public void recordItem(ShipSpec item) {
		Integer count = (Integer) counts.get(item.getTypeName());
		if (count == null) {
			count = 0;
			items.add(item);
		}

		counts.put(item.getTypeName(), count + 1);
	}

	/**
	 * The bonus becomes the award of the level just completed.
	 */
	public void addCompletedLevel(int levelId) {
		bonus = storage.getSettings().loadLevel(levelId).getAward();
	}

	public int getBonus() {
		return bonus;
	}

	public void setSelectedItem(Integer selectedItem) {
		this.selectedItem = selectedItem;
	}

	public void save() {
		storage.getSettings().setInt("money", money);

		storage.getSettings().setInt("reload_time", reloadTime);
		storage.getSettings().setInt("move_speed", moveSpeed);
		storage.getSettings().setInt("shells_amount", shellsAmount);
		storage.getSettings().setInt("base_hp", baseHp);

		storage.getSettings().setInt("shell_type", shellType);

		storage.getSettings().setInt("turret_type", turretType);

		// This runs after all the setInt calls, so it saves the values written just above.
		storage.getSettings().saveSettings();
	}

	public void setReloadTime(int reloadTime) {
		this.reloadTime = reloadTime;
	}

	public int getMoney() {
		return money;
	}

	public void setMoveSpeed(int moveSpeed) {
		this.moveSpeed = moveSpeed;
	}

	public int getReloadTime() {
		return reloadTime;
	}

	public void setShellsAmount(int shellsAmount) {
		this.shellsAmount = shellsAmount;
	}

	public int getMoveSpeed() {
		return moveSpeed;
	}

	public void setBaseHp(int baseHp) {
		this.baseHp = baseHp;
	}

	public int getShellsAmount() {
		return shellsAmount;
	}

	public void setShellType(int shellType) {
		this.shellType = shellType;
	}

	public int getBaseHp() {
		return baseHp;
	}

	public void setTurretType(int turretType) {
		this.turretType = turretType;
	}

	public int getShellType() {
		return shellType;
	}

	public int getTurretType() {
		return turretType;
	}

	public List getItems() {
		return items;
	}

	public TreeMap getCounts() {
		return counts;
	}

	public Integer getSelectedItem() {
		return selectedItem;
	}
}
