/*
 * Maps 22 string names to consecutive identifiers 2131886318 through 2131886339.
 */
package com.calvolix.learning.game;

public final class R$string {
	/**
	 * The twelve cm_feedback strings take 2131886318 to 2131886329; the six dialog_content_
	 * entries sit together between dialog_close_submit and dialog_privacy_des.
	 */
	public static final int mbridge_cm_feedback_btn_text = 2131886318;
	public static final int mbridge_cm_feedback_dialog_close_close = 2131886319;
	public static final int mbridge_cm_feedback_dialog_close_submit = 2131886320;
	public static final int mbridge_cm_feedback_dialog_content_fraud = 2131886321;
	public static final int mbridge_cm_feedback_dialog_content_misleading = 2131886322;
	public static final int mbridge_cm_feedback_dialog_content_not_play = 2131886323;
	public static final int mbridge_cm_feedback_dialog_content_other = 2131886324;
	public static final int mbridge_cm_feedback_dialog_content_por_violence = 2131886325;
	public static final int mbridge_cm_feedback_dialog_content_sound_problems = 2131886326;
	public static final int mbridge_cm_feedback_dialog_privacy_des = 2131886327;
	public static final int mbridge_cm_feedback_dialog_submit_notice = 2131886328;
	public static final int mbridge_cm_feedback_dialog_title = 2131886329;
	/**
	 * The remaining ten reward strings run from 2131886330 to 2131886339;
	 * video_view_reward_time_complete precedes time_left because 'c' sorts before 'l'.
	 */
	public static final int mbridge_reward_appdesc = 2131886330;
	public static final int mbridge_reward_apptitle = 2131886331;
	public static final int mbridge_reward_clickable_cta_btntext = 2131886332;
	public static final int mbridge_reward_endcard_ad = 2131886333;
	public static final int mbridge_reward_endcard_vast_notice = 2131886334;
	public static final int mbridge_reward_heat_count_unit = 2131886335;
	public static final int mbridge_reward_install = 2131886336;
	public static final int mbridge_reward_video_view_reward_time_complete = 2131886337;
	public static final int mbridge_reward_video_view_reward_time_left = 2131886338;
	public static final int mbridge_reward_viewed_text_str = 2131886339;
	private R$string() {}
}
