/*
 * Names the selectable effects: a firework or none.
 */
package pl.ixvivex.chestloot.enums;

public enum EffectType {
	FIREWORK, NONE;
}
