/*
 * Maps six attribute names to consecutive integer identifiers, 2130969221 through 2130969226, in
 * alphabetical order; the private constructor blocks instantiation.
 */
package com.calvolix.learning.game;

public final class R$attr {
	public static final int mbridge_click = 2130969221;
	public static final int mbridge_data = 2130969222;
	public static final int mbridge_effect = 2130969223;
	public static final int mbridge_effect_strategy = 2130969224;
	public static final int mbridge_report = 2130969225;
	public static final int mbridge_strategy = 2130969226;
	private R$attr() {}
}
