/*
 * Provides an uninstantiable holder for animator identifiers but declares no constants.
 */
package com.calvolix.learning.game;

public final class R$animator {
	private R$animator() {}
}
