/*
 * Maps 58 color names to identifiers that climb by one from 2131099845 to 2131099902, following
 * the character-code order of the names; the private constructor blocks instantiation, leaving
 * only static reads.
 */
package com.calvolix.learning.game;

public final class R$color {
	/**
	 * The first three entries show the prefix rule: mbridge_black (2131099845) precedes
	 * mbridge_black_66 (2131099846), which precedes black_alpha_50 (2131099847) because the digit
	 * '6' sorts below the letter 'a'.
	 */
	public static final int mbridge_black = 2131099845;
	public static final int mbridge_black_66 = 2131099846;
	public static final int mbridge_black_alpha_50 = 2131099847;
	public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 2131099848;
	public static final int mbridge_cm_feedback_rb_text_color_color_list = 2131099849;
	public static final int mbridge_color_999999 = 2131099850;
	public static final int mbridge_color_cc000000 = 2131099851;
	public static final int mbridge_common_white = 2131099852;
	/**
	 * Eight cpb_ colors, 2131099853 to 2131099860, place each dark variant right after its base
	 * color, for example cpb_blue at 2131099853 and then cpb_blue_dark at 2131099854.
	 */
	public static final int mbridge_cpb_blue = 2131099853;
	public static final int mbridge_cpb_blue_dark = 2131099854;
	public static final int mbridge_cpb_green = 2131099855;
	public static final int mbridge_cpb_green_dark = 2131099856;
	public static final int mbridge_cpb_grey = 2131099857;
	public static final int mbridge_cpb_red = 2131099858;
	public static final int mbridge_cpb_red_dark = 2131099859;
	public static final int mbridge_cpb_white = 2131099860;
	public static final int mbridge_dd_grey = 2131099861;
	public static final int mbridge_ee_grey = 2131099862;
	public static final int mbridge_interstitial_black = 2131099863;
	public static final int mbridge_interstitial_white = 2131099864;
	public static final int mbridge_more_offer_list_bg = 2131099865;
	public static final int mbridge_nativex_cta_txt_nor = 2131099866;
	public static final int mbridge_nativex_cta_txt_pre = 2131099867;
	public static final int mbridge_nativex_land_cta_bg_nor = 2131099868;
	public static final int mbridge_nativex_por_cta_bg_nor = 2131099869;
	public static final int mbridge_nativex_por_cta_bg_pre = 2131099870;
	public static final int mbridge_nativex_sound_bg = 2131099871;
	/**
	 * purple_200, purple_500 and purple_700 take 2131099872 to 2131099874; the suffixes are
	 * ordered as strings, which matches numeric order here only because all three have three
	 * digits.
	 */
	public static final int mbridge_purple_200 = 2131099872;
	public static final int mbridge_purple_500 = 2131099873;
	public static final int mbridge_purple_700 = 2131099874;
	/**
	 * The reward_ colors are the largest run in this class, fifteen entries from 2131099875 to
	 * 2131099889.
	 */
	public static final int mbridge_reward_black = 2131099875;
	public static final int mbridge_reward_cta_bg = 2131099876;
	public static final int mbridge_reward_desc_textcolor = 2131099877;
	public static final int mbridge_reward_endcard_hor_bg = 2131099878;
	public static final int mbridge_reward_endcard_land_bg = 2131099879;
	public static final int mbridge_reward_endcard_line_bg = 2131099880;
	public static final int mbridge_reward_endcard_vast_bg = 2131099881;
	public static final int mbridge_reward_kiloo_background = 2131099882;
	public static final int mbridge_reward_layer_text_bg = 2131099883;
	public static final int mbridge_reward_minicard_bg = 2131099884;
	/**
	 * Three transparent variants follow one another, 2131099885 to 2131099887, with the unsuffixed
	 * name first and the digit suffixes 1 and 2 after it.
	 */
	public static final int mbridge_reward_six_black_transparent = 2131099885;
	public static final int mbridge_reward_six_black_transparent1 = 2131099886;
	public static final int mbridge_reward_six_black_transparent2 = 2131099887;
	public static final int mbridge_reward_title_textcolor = 2131099888;
	public static final int mbridge_reward_white = 2131099889;
	public static final int mbridge_teal_200 = 2131099890;
	public static final int mbridge_teal_700 = 2131099891;
	/**
	 * The ten video_common_alertview_ colors fill 2131099892 to 2131099901; for each button the
	 * _bg_default entry precedes _bg_pressed, which precedes _textcolor, because 'd' < 'p' and 'b'
	 * < 't'.
	 */
	public static final int mbridge_video_common_alertview_bg = 2131099892;
	public static final int mbridge_video_common_alertview_cancel_button_bg_default = 2131099893;
	public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 2131099894;
	public static final int mbridge_video_common_alertview_cancel_button_textcolor = 2131099895;
	public static final int mbridge_video_common_alertview_confirm_button_bg_default = 2131099896;
	public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 2131099897;
	public static final int mbridge_video_common_alertview_confirm_button_textcolor = 2131099898;
	public static final int mbridge_video_common_alertview_content_textcolor = 2131099899;
	public static final int mbridge_video_common_alertview_feedback_rb_bg = 2131099900;
	public static final int mbridge_video_common_alertview_title_textcolor = 2131099901;
	/**
	 * mbridge_white closes the table at 2131099902, the largest value in this class.
	 */
	public static final int mbridge_white = 2131099902;
	private R$color() {}
}
