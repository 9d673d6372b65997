/*
 * Holds no mipmap identifiers; the class exists purely as a namespace.
 */
package com.calvolix.learning.game;

public final class R$mipmap {
	private R$mipmap() {}
}
