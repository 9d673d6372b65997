/*
 * Declares no interpolator identifiers; only a private constructor is present.
 */
package com.calvolix.learning.game;

public final class R$interpolator {
	private R$interpolator() {}
}
