/*
 * Provides an empty namespace for raw identifiers, declaring no constants.
 */
package com.calvolix.learning.game;

public final class R$raw {
	private R$raw() {}
}
