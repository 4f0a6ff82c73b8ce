/*
 * Names the pending chat actions; only SPAWN_CHEST exists, awaiting a typed chest count.
 */
package pl.ixvivex.chestloot.enums;

public enum ActionType {
	SPAWN_CHEST;
}
