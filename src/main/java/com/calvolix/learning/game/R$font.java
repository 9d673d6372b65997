/*
 * Declares no font identifiers; the class only serves as a namespace.
 */
package com.calvolix.learning.game;

public final class R$font {
	private R$font() {}
}
