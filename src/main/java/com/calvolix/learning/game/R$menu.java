/*
 * Declares no menu identifiers and offers only an inaccessible constructor.
 */
package com.calvolix.learning.game;

public final class R$menu {
	private R$menu() {}
}
