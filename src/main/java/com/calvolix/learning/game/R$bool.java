/*
 * Declares no boolean identifiers and cannot be instantiated from outside.
 */
package com.calvolix.learning.game;

public final class R$bool {
	private R$bool() {}
}
