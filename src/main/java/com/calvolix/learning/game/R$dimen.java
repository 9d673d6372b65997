/*
 * Maps 11 dimension names, all sharing the video_common_alertview_ stem, to identifiers 2131165442
 * through 2131165452.
 */
package com.calvolix.learning.game;

public final class R$dimen {
	/**
	 * The five button_ entries (2131165443 to 2131165447) sit between bg_padding and
	 * content_margintop, and contentview_maxwidth precedes contentview_minwidth because 'a' sorts
	 * before 'i'.
	 */
	public static final int mbridge_video_common_alertview_bg_padding = 2131165442;
	public static final int mbridge_video_common_alertview_button_height = 2131165443;
	public static final int mbridge_video_common_alertview_button_margintop = 2131165444;
	public static final int mbridge_video_common_alertview_button_radius = 2131165445;
	public static final int mbridge_video_common_alertview_button_textsize = 2131165446;
	public static final int mbridge_video_common_alertview_button_width = 2131165447;
	public static final int mbridge_video_common_alertview_content_margintop = 2131165448;
	public static final int mbridge_video_common_alertview_content_size = 2131165449;
	public static final int mbridge_video_common_alertview_contentview_maxwidth = 2131165450;
	public static final int mbridge_video_common_alertview_contentview_minwidth = 2131165451;
	public static final int mbridge_video_common_alertview_title_size = 2131165452;
	private R$dimen() {}
}
