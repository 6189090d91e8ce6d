/*
 * Holds integer identifiers for text resources as named constants, grouped loosely by name prefix.
 * Callers refer to an identifier by its name instead of writing the number. No constant depends on
 * another. The placement of a constant in the file carries no meaning: only its value does.
 */
package app.res.ids;

/**
 * The class is final, so it cannot be subclassed. No constructor is declared, so Java adds a
 * public no-argument one and instances can still be created. Such an instance carries no state,
 * because every member is static.
 */
public final class StringResourceIds {
	/**
	 * Each field is a constant variable: static, final and initialised with a literal. Java copies
	 * the value into every class that reads it when that class is compiled. Changing a number here
	 * therefore does nothing for callers until they are recompiled. These constants can also serve
	 * as switch case labels.
	 */
	public static final int offline_opt_in_confirm                   = 2131886394;
	public static final int offline_opt_in_confirmation              = 2131886395;
	public static final int offline_opt_in_decline                   = 2131886396;
	public static final int offline_opt_in_message                   = 2131886397;
	public static final int offline_opt_in_title                     = 2131886398;
	/**
	 * These two are declared after the opt-in group but hold the lower values 2131886392 and
	 * 2131886393. The whole offline group runs from 2131886392 to 2131886398. Code that sorts or
	 * scans these constants must go by value, not by the order they appear in the file.
	 */
	public static final int offline_notification_text                = 2131886392;
	public static final int offline_notification_title               = 2131886393;
	/**
	 * The values 2131886437 through 2131886443, between this constant and the next, are not
	 * declared here. A reverse lookup from one of those numbers finds no name in this class.
	 */
	public static final int search_menu_title                        = 2131886436;
	/**
	 * At 2131886444, this is the largest value in the class. It is still below Integer.MAX_VALUE
	 * (2147483647), so it fits in an int, but it leaves only 15,597,203 of headroom for any
	 * arithmetic done on it.
	 */
	public static final int status_bar_notification_info_overflow    = 2131886444;
	
	
	/**
	 * The gmts constants are spread through the file. Their values, from 2131886190 to 2131886301,
	 * rise with the alphabetical order of their names rather than with their place in the file.
	 * For example, gmts_button_ok is 2131886204. That sits after gmts_button_load_ads at
	 * 2131886203 and before gmts_button_show_ad at 2131886205.
	 */
	public static final  int gmts_version_string_format            = 2131886295;
	public static final  int gmts_button_ok                        = 2131886204;
	public static final  int gmts_disclaimer_title                 = 2131886212;
	public static final  int gmts_disclaimer_text                  = 2131886211;
	public static final  int gmts_disclaimer_confirmation          = 2131886209;
	public static final  int gmts_disclaimer_link_text             = 2131886210;
	public static final  int gmts_sdk                              = 2131886274;
	public static final  int gmts_no_yield_partners_found          = 2131886253;
	public static final  int gmts_no_yield_groups_found            = 2131886252;
	public static final  int gmts_no_ad_units_found                = 2131886251;
	public static final  int gmts_error_invalid_request            = 2131886214;
	public static final  int gmts_loading_ads_title                = 2131886234;
	public static final  int gmts_loading_ads_message              = 2131886233;
	public static final  int gmts_ad_unit_id                       = 2131886196;
	public static final  int gmts_not_tested_title                 = 2131886257;
	public static final  int gmts_not_tested_message               = 2131886256;

	/**
	 * This value, 2131886300, lies between gmts_yield_group_format_label_format at 2131886299 and
	 * gmts_yield_partner_not_tested_message at 2131886301.
	 */
	public static final int gmts_yield_groups	 = 2131886300;
 	public static final int gmts_placeholder_search_yield_groups	 = 2131886267;

 	public static final int gmts_yield_group_details_title	 = 2131886298;

 	public static final int gmts_yield_groupID	 = 2131886297;
 	public static final int gmts_info_label	 = 2131886231;
 	public static final int gmts_parameter_label	 = 2131886264;


 	public static final int gmts_yield_group_format_label_format = 2131886299;
	
	
	/**
	 * This constant is declared after the gmts group and before the abc group. Its value,
	 * 2131886127, still falls just above the abc range, which ends at 2131886120.
	 */
	public static final int appbar_scrolling_view_behavior = 2131886127;
	
	
	public static final int item_view_role_description = 2131886311;
	
	
	/**
	 * The abc block uses 27 consecutive values, from 2131886094 to 2131886120, in the same order
	 * as the names. An underscore sorts before a lowercase letter, so
	 * abc_activity_chooser_view_see_all at 2131886098 comes before
	 * abc_activitychooserview_choose_application at 2131886099.
	 */
	public static final int abc_action_bar_home_description        = 2131886094;
	public static final int abc_action_bar_up_description          = 2131886095;
	public static final int abc_action_menu_overflow_description   = 2131886096;
	public static final int abc_action_mode_done                   = 2131886097;
	public static final int abc_activity_chooser_view_see_all      = 2131886098;
	public static final int abc_activitychooserview_choose_application = 2131886099;
	public static final int abc_capital_off                        = 2131886100;
	public static final int abc_capital_on                         = 2131886101;
	public static final int abc_menu_alt_shortcut_label            = 2131886102;
	public static final int abc_menu_ctrl_shortcut_label           = 2131886103;
	public static final int abc_menu_delete_shortcut_label         = 2131886104;
	public static final int abc_menu_enter_shortcut_label          = 2131886105;
	public static final int abc_menu_function_shortcut_label       = 2131886106;
	public static final int abc_menu_meta_shortcut_label           = 2131886107;
	public static final int abc_menu_shift_shortcut_label          = 2131886108;
	public static final int abc_menu_space_shortcut_label          = 2131886109;
	public static final int abc_menu_sym_shortcut_label            = 2131886110;
	public static final int abc_prepend_shortcut_label             = 2131886111;
	public static final int abc_search_hint                        = 2131886112;
	public static final int abc_searchview_description_clear       = 2131886113;
	public static final int abc_searchview_description_query       = 2131886114;
	public static final int abc_searchview_description_search      = 2131886115;
	public static final int abc_searchview_description_submit      = 2131886116;
	public static final int abc_searchview_description_voice       = 2131886117;
	public static final int abc_shareactionprovider_share_with     = 2131886118;
	public static final int abc_shareactionprovider_share_with_application = 2131886119;
	public static final int abc_toolbar_collapse_description       = 2131886120;

	/**
	 * At 2131886148, this value sits between the appbar constant (2131886127) and the gmts range,
	 * which starts at 2131886190.
	 */
	public static final int common_google_play_services_unknown_issue = 2131886148;

	/**
	 * The three mtrl values are 2131886355, 2131886357 and 2131886358. Nothing here holds
	 * 2131886356, so these constants do not form a run without gaps.
	 */
	public static final int mtrl_badge_numberless_content_description = 2131886355;
	public static final int mtrl_exceed_max_badge_number_content_description = 2131886357;
	public static final int mtrl_exceed_max_badge_number_suffix = 2131886358;

	public static final int s1 = 2131886426;
	public static final int s2 = 2131886427;
	public static final int s3 = 2131886428;
	public static final int s4 = 2131886429;
	public static final int s5 = 2131886430;
	public static final int s6 = 2131886431;
	public static final int s7 = 2131886432;

	
	/**
	 * These two values, 2131886237 and 2131886198, are far apart even though they are declared
	 * together. They only follow the name order across the whole gmts set.
	 */
	public static final int gmts_manifest = 				2131886237;
	public static final int gmts_adapter = 					2131886198;

	/**
	 * The pair is 24 apart (2131886230 and 2131886254), so neither can be derived from the other
	 * by an offset.
	 */
	public static final int gmts_found = 					2131886230;
	public static final int gmts_not_found = 				2131886254;

 	public static final int gmts_section_yield_partner_configuration = 	2131886289;

 	public static final int gmts_ad_unit_format_label_format = 2131886195;

 	public static final int gmts_section_implementation	 = 		2131886280;

 	/**
 	 * The message constant takes the lower value, 2131886215, and the title the next one,
 	 * 2131886216. This is because "message" sorts before "title".
 	 */
 	public static final int gmts_error_missing_components_message = 	2131886215;
 	public static final int gmts_error_missing_components_title = 	2131886216;

 	public static final int gmts_error_network_error	 = 	2131886217;

 	public static final int gmts_section_ad_unit_info	 = 	2131886278;


 	public static final int gmts_section_configuration_errors	 = 	2131886279;

 	public static final int gmts_section_waterfall_ad_sources	 = 	2131886285;

 	public static final int gmts_section_waterfall_ad_yield_partners	 = 	2131886286;

 	public static final int gmts_section_working	 = 	2131886287;
 	public static final int gmts_retrieved_assets	 = 	2131886273;


 	public static final int gmts_error_no_fill_title	 = 	2131886219;

 	public static final int gmts_error_internal_error	 = 	2131886213;

 	public static final int gmts_placeholder_search_yield_partner	 = 	2131886268;

 	public static final int gmts_adapter_initialization_status	 = 	2131886199;

 	public static final int gmts_log_text_app_id_missing	 = 	2131886235;
 	public static final int gmts_log_text_device_not_registered	 = 	2131886236;

 	public static final int gmts_error_yield_partner_no_fill_title	 = 	2131886222;

 	public static final int gmts_ad_format_load_success_title	 = 	2131886190;

 	public static final int gmts_placeholder_search_ad_units	 = 	2131886266;


 	/**
 	 * The gmts_button constants fill 2131886200 to 2131886206 without a gap, counting the two
 	 * declared elsewhere in the file.
 	 */
 	public static final int gmts_button_cancel	 = 	2131886201;

 	public static final int gmts_button_load_ad	 = 	2131886202;
 	public static final int gmts_section_open_bidding_yield_partners	 = 	2131886284;

 	public static final int gmts_open_bidding_partner	 = 	2131886261;

 	public static final int gmts_section_open_bidding_ad_sources	 = 	2131886283;

 	public static final int gmts_open_bidding_partner_format	 = 	2131886262;

 	public static final int gmts_section_yield_group_info	 = 	2131886288;
 	public static final int gmts_error_unsupported_ad_load_format	 = 	2131886220;
 	public static final int gmts_num_ads_selected	 = 	2131886258;
 	public static final int gmts_open_bidding_load_error_inititialization_format	 = 	2131886259;
 	public static final int gmts_open_bidding_load_error_test_device_format	 = 	2131886260;

 	/**
 	 * Most of the remaining gmts constants from here down are declared in the same order as their
 	 * values.
 	 */
 	public static final int gmts_ad_load	 = 	2131886191;
 	public static final int gmts_ad_load_in_progress_title	 = 	2131886192;
 	public static final int gmts_ad_source_custom_event_title_format	 = 	2131886193;
 	public static final int gmts_ad_unit_details_title	 = 	2131886194;
 	public static final int gmts_ad_units	 = 	2131886197;
 	public static final int gmts_button_agree	 = 	2131886200;
 	public static final int gmts_button_load_ads	 = 	2131886203;
 	public static final int gmts_button_show_ad	 = 	2131886205;
 	public static final int gmts_button_try_again	 = 	2131886206;
 	public static final int gmts_compatible_with_format_ads	 = 	2131886207;
 	public static final int gmts_custom_event	 = 	2131886208;
 	public static final int gmts_error_no_fill_message	 = 	2131886218;
 	public static final int gmts_error_yield_partner_no_fill_message	 = 	2131886221;
 	public static final int gmts_failing_ad_units	 = 	2131886223;
 	public static final int gmts_format	 = 	2131886224;
 	/**
 	 * The five format constants here, together with gmts_format just above, use the six
 	 * consecutive values 2131886224 to 2131886229.
 	 */
 	public static final int gmts_format_banner	 = 	2131886225;
 	public static final int gmts_format_banner_interstitial	 = 	2131886226;
 	public static final int gmts_format_interstitial	 = 	2131886227;
 	public static final int gmts_format_native	 = 	2131886228;
 	public static final int gmts_format_rewarded	 = 	2131886229;
 	public static final int gmts_link_text_learn_more	 = 	2131886232;
 	public static final int gmts_mapped_ad_unit_details_title	 = 	2131886238;
 	public static final int gmts_mapped_ad_units	 = 	2131886239;
 	/**
 	 * The native constants take eleven consecutive values, 2131886240 to 2131886250, in name order
 	 * from advertiser to store.
 	 */
 	public static final int gmts_native_advertiser	 = 	2131886240;
 	public static final int gmts_native_body	 = 	2131886241;
 	public static final int gmts_native_contains_video_false	 = 	2131886242;
 	public static final int gmts_native_contains_video_true	 = 	2131886243;
 	public static final int gmts_native_cta	 = 	2131886244;
 	public static final int gmts_native_headline	 = 	2131886245;
 	public static final int gmts_native_icon	 = 	2131886246;
 	public static final int gmts_native_image	 = 	2131886247;
 	public static final int gmts_native_price	 = 	2131886248;
 	public static final int gmts_native_star_rating	 = 	2131886249;
 	public static final int gmts_native_store	 = 	2131886250;
 	public static final int gmts_not_tested_label	 = 	2131886255;
 	public static final int gmts_open_bidding_partners	 = 	2131886263;
 	public static final int gmts_placeholder_search_ad_source	 = 	2131886265;
 	public static final int gmts_register_device_button	 = 	2131886269;
 	public static final int gmts_register_device_detail	 = 	2131886270;
 	public static final int gmts_register_device_dismiss	 = 	2131886271;
 	public static final int gmts_register_device_title	 = 	2131886272;
 	public static final int gmts_search_title	 = 	2131886275;
 	public static final int gmts_section_ad_load	 = 	2131886276;
 	public static final int gmts_section_ad_source_configuration	 = 	2131886277;
 	public static final int gmts_section_mapped_ad_unit_info	 = 	2131886281;
 	public static final int gmts_section_missing_components	 = 	2131886282;
 	/**
 	 * The not-ready constant holds 2131886290, one below the ready constant, because "not" sorts
 	 * before "ready".
 	 */
 	public static final int gmts_status_not_ready	 = 	2131886290;
 	public static final int gmts_status_ready	 = 	2131886291;
 	public static final int gmts_subtitle_open_bidding_ad_source	 = 	2131886292;
 	public static final int gmts_subtitle_waterfall_ad_source	 = 	2131886293;
 	public static final int gmts_used_by	 = 	2131886294;
 	public static final int gmts_working_ad_units	 = 	2131886296;
 	/**
 	 * At 2131886301, this is the highest gmts value. The next value up declared in the class is
 	 * item_view_role_description at 2131886311.
 	 */
 	public static final int gmts_yield_partner_not_tested_message	 = 	2131886301;
}
