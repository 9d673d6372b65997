/*
 * Maps four style names to identifiers 2131952401 through 2131952404, each one greater than the
 * name before it.
 */
package com.calvolix.learning.game;

public final class R$style {
	public static final int mbridge_common_activity_style = 2131952401;
	public static final int mbridge_reward_theme = 2131952402;
	public static final int mbridge_transparent_common_activity_style = 2131952403;
	public static final int mbridge_transparent_theme = 2131952404;
	private R$style() {}
}
