/*
 * Holds no array identifiers; its private constructor blocks creating instances.
 */
package com.calvolix.learning.game;

public final class R$array {
	private R$array() {}
}
