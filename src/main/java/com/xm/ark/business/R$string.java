/*
 * Holds fixed integer IDs for named strings as static constants, with no state or behavior.
 * Callers read a field and pass its number on wherever a string ID is expected.
 */
package com.xm.ark.business;

/**
 * Only a container for constants. It is final and its constructor is private, so it cannot be
 * subclassed or instantiated.
 */
public final class R$string {

    /**
     * Each value is a compile-time constant, so Java copies it into any class that reads it when
     * that class is compiled. Changing a number here does not reach callers that were already
     * built until they are recompiled. The values rise in declaration order and no two are equal.
     */
    public final static int abc_action_bar_home_description = 2131820544;
    public final static int abc_action_bar_up_description = 2131820545;
    public final static int abc_action_menu_overflow_description = 2131820546;
    public final static int abc_action_mode_done = 2131820547;
    public final static int abc_activity_chooser_view_see_all = 2131820548;
    public final static int abc_activitychooserview_choose_application = 2131820549;
    public final static int abc_capital_off = 2131820550;
    public final static int abc_capital_on = 2131820551;
    public final static int abc_menu_alt_shortcut_label = 2131820552;
    public final static int abc_menu_ctrl_shortcut_label = 2131820553;
    public final static int abc_menu_delete_shortcut_label = 2131820554;
    public final static int abc_menu_enter_shortcut_label = 2131820555;
    public final static int abc_menu_function_shortcut_label = 2131820556;
    public final static int abc_menu_meta_shortcut_label = 2131820557;
    public final static int abc_menu_shift_shortcut_label = 2131820558;
    public final static int abc_menu_space_shortcut_label = 2131820559;
    public final static int abc_menu_sym_shortcut_label = 2131820560;
    public final static int abc_prepend_shortcut_label = 2131820561;
    public final static int abc_search_hint = 2131820562;
    public final static int abc_searchview_description_clear = 2131820563;
    public final static int abc_searchview_description_query = 2131820564;
    public final static int abc_searchview_description_search = 2131820565;
    public final static int abc_searchview_description_submit = 2131820566;
    public final static int abc_searchview_description_voice = 2131820567;
    public final static int abc_shareactionprovider_share_with = 2131820568;
    public final static int abc_shareactionprovider_share_with_application = 2131820569;
    public final static int abc_toolbar_collapse_description = 2131820570;
    /**
     * The IDs are not contiguous. For example, 2131820575 here minus 2131820570 just above gives a
     * gap of 5. Do not derive one ID from another by adding an offset; read the named field
     * instead.
     */
    public final static int activity_show_invalid_activity = 2131820575;
    public final static int activity_show_invalid_module = 2131820576;
    public final static int activity_show_invalid_page = 2131820577;
    public final static int activity_show_invalid_page_null = 2131820578;
    public final static int appbar_scrolling_view_behavior = 2131820631;
    public final static int bottom_sheet_behavior = 2131820648;
    public final static int character_counter_content_description = 2131820680;
    public final static int character_counter_pattern = 2131820682;
    public final static int fab_transformation_scrim_behavior = 2131820728;
    public final static int fab_transformation_sheet_behavior = 2131820729;
    public final static int hide_bottom_view_on_scroll_behavior = 2131820788;
    public final static int mtrl_chip_close_icon_content_description = 2131820894;
    public final static int password_toggle_content_description = 2131820935;
    public final static int path_password_eye = 2131820936;
    public final static int path_password_eye_mask_strike_through = 2131820937;
    public final static int path_password_eye_mask_visible = 2131820938;
    public final static int path_password_strike_through = 2131820939;
    /**
     * These five network-error entries are consecutive, running from 2131820962 to 2131820966.
     * Even so, any code that picks among them should refer to each by name rather than by
     * position.
     */
    public final static int sceneAdSdk_net_work_error = 2131820962;
    public final static int sceneAdSdk_network_error_common_error_tips = 2131820963;
    public final static int sceneAdSdk_network_error_parse_error_tips = 2131820964;
    public final static int sceneAdSdk_network_error_server_error_tips = 2131820965;
    public final static int sceneAdSdk_network_error_timeout_tips = 2131820966;
    public final static int search_menu_title = 2131820977;
    public final static int status_bar_notification_info_overflow = 2131821013;

    /**
     * Declaring this private constructor stops Java from adding a public default one, so no
     * instance can be created.
     */
    private R$string() {
    }
}
