/*
 * Holds no integer resource identifiers and cannot be instantiated externally.
 */
package com.calvolix.learning.game;

public final class R$integer {
	private R$integer() {}
}
