/*
 * Declares no xml resource identifiers; only a private constructor exists.
 */
package com.calvolix.learning.game;

public final class R$xml {
	private R$xml() {}
}
