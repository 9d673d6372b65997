/*
 * Maps 38 layout names to identifiers 2131558531 through 2131558568, one per name in
 * character-code order.
 */
package com.calvolix.learning.game;

public final class R$layout {
	public static final int mbridge_bt_container = 2131558531;
	public static final int mbridge_cm_alertview = 2131558532;
	public static final int mbridge_cm_feedback_notice_layout = 2131558533;
	public static final int mbridge_cm_feedbackview = 2131558534;
	public static final int mbridge_cm_loading_layout = 2131558535;
	public static final int mbridge_interstitial_activity = 2131558536;
	public static final int mbridge_more_offer_activity = 2131558537;
	public static final int mbridge_nativex_fullbasescreen = 2131558538;
	public static final int mbridge_nativex_fullscreen_top = 2131558539;
	public static final int mbridge_nativex_mbmediaview = 2131558540;
	public static final int mbridge_nativex_playerview = 2131558541;
	public static final int mbridge_order_layout_item = 2131558542;
	public static final int mbridge_order_layout_list_landscape = 2131558543;
	public static final int mbridge_order_layout_list_portrait = 2131558544;
	public static final int mbridge_playercommon_player_view = 2131558545;
	/**
	 * The 21 reward_ layouts run from 2131558546 to 2131558566; activity_video_templete
	 * (2131558546) precedes its _transparent variant (2131558547) by the prefix rule.
	 */
	public static final int mbridge_reward_activity_video_templete = 2131558546;
	public static final int mbridge_reward_activity_video_templete_transparent = 2131558547;
	public static final int mbridge_reward_clickable_cta = 2131558548;
	/**
	 * Orientation pairs put landscape before portrait, as with end_card_layout at 2131558549 and
	 * 2131558550, since 'l' sorts below 'p'.
	 */
	public static final int mbridge_reward_end_card_layout_landscape = 2131558549;
	public static final int mbridge_reward_end_card_layout_portrait = 2131558550;
	public static final int mbridge_reward_end_card_more_offer_item = 2131558551;
	public static final int mbridge_reward_endcard_h5 = 2131558552;
	public static final int mbridge_reward_endcard_native_half_landscape = 2131558553;
	public static final int mbridge_reward_endcard_native_half_portrait = 2131558554;
	public static final int mbridge_reward_endcard_native_hor = 2131558555;
	public static final int mbridge_reward_endcard_native_land = 2131558556;
	public static final int mbridge_reward_endcard_vast = 2131558557;
	/**
	 * The five layer_floor layouts (2131558558 to 2131558562) put the numbered forms _302, _802
	 * and _904 before _bottom, because digits sort below lowercase letters.
	 */
	public static final int mbridge_reward_layer_floor = 2131558558;
	public static final int mbridge_reward_layer_floor_302 = 2131558559;
	public static final int mbridge_reward_layer_floor_802 = 2131558560;
	public static final int mbridge_reward_layer_floor_904 = 2131558561;
	public static final int mbridge_reward_layer_floor_bottom = 2131558562;
	public static final int mbridge_reward_more_offer_view = 2131558563;
	public static final int mbridge_reward_videoend_cover = 2131558564;
	public static final int mbridge_reward_videoview_item = 2131558565;
	public static final int mbridge_reward_view_tag_item = 2131558566;
	/**
	 * The two same_choice_one layouts close the range, landscape at 2131558567 ahead of portrait
	 * at 2131558568.
	 */
	public static final int mbridge_same_choice_one_layout_landscape = 2131558567;
	public static final int mbridge_same_choice_one_layout_portrait = 2131558568;
	private R$layout() {}
}
