/*
 * Declares no plurals identifiers and cannot be instantiated from outside.
 */
package com.calvolix.learning.game;

public final class R$plurals {
	private R$plurals() {}
}
