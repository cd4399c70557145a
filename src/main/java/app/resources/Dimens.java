/*
 * Holds integer ids for dimension resources, one public static final int per name, for other code
 * to pass wherever a dimension id is expected. Most fields get their value where they are
 * declared, so they are compile-time constants that javac copies into every class that reads them.
 * Twelve fields are blank finals that get their values in the static block at the end. Reading one
 * of those goes to this class at run time and, on first use, makes it initialise. Nothing here
 * changes a value once it is set.
 */
package app.resources;

/**
 * Dimension resource ids
 */
public final class Dimens
{
    /**
     * Ids go up by one from field to field, in declaration order, e.g. 2131100308 here and
     * 2131100309 on the next line. No two fields in this class share a value, counting both the
     * declarations and the static block.
     */
    public final static int abc_action_bar_content_inset_material = 2131100308;
    public final static int abc_action_bar_content_inset_with_nav = 2131100309;
    public final static int abc_action_bar_default_height_material = 2131100310;
    public final static int abc_action_bar_default_padding_end_material = 2131100311;
    public final static int abc_action_bar_default_padding_start_material = 2131100312;
    public final static int abc_action_bar_elevation_material = 2131100313;
    public final static int abc_action_bar_icon_vertical_padding_material = 2131100314;
    public final static int abc_action_bar_overflow_padding_end_material = 2131100315;
    public final static int abc_action_bar_overflow_padding_start_material = 2131100316;
    /**
     * Blank final: declared without a value and given 2131100317 in the static block, filling the
     * gap between 2131100316 above and 2131100319 below. It is not a constant expression, so it
     * cannot be a switch case label or an annotation argument, and its value is not copied into
     * callers at compile time.
     */
    public final static int abc_action_bar_stacked_max_height;
    /**
     * Paired with the field above; it gets 2131100318 in the static block.
     */
    public final static int abc_action_bar_stacked_tab_max_width;
    /**
     * Compile-time constant: classes compiled against it hold 2131100319 directly. They keep that
     * number until they are recompiled, even if this line changes.
     */
    public final static int abc_action_bar_subtitle_bottom_margin_material = 2131100319;
    public final static int abc_action_bar_subtitle_top_margin_material = 2131100320;
    public final static int abc_action_button_min_height_material = 2131100321;
    public final static int abc_action_button_min_width_material = 2131100322;
    public final static int abc_action_button_min_width_overflow_material = 2131100323;
    public final static int abc_alert_dialog_button_bar_height = 2131100324;
    public final static int abc_alert_dialog_button_dimen = 2131100325;
    public final static int abc_button_inset_horizontal_material = 2131100326;
    public final static int abc_button_inset_vertical_material = 2131100327;
    public final static int abc_button_padding_horizontal_material = 2131100328;
    public final static int abc_button_padding_vertical_material = 2131100329;
    /**
     * Blank final set to 2131100330 in the static block. With the next field it takes the two ids
     * between 2131100329 and 2131100332.
     */
    public final static int abc_cascading_menus_min_smallest_width;
    public final static int abc_config_prefDialogWidth;
    public final static int abc_control_corner_material = 2131100332;
    public final static int abc_control_inset_material = 2131100333;
    public final static int abc_control_padding_material = 2131100334;
    public final static int abc_dialog_corner_radius_material = 2131100335;
    public final static int abc_dialog_fixed_height_major = 2131100336;
    public final static int abc_dialog_fixed_height_minor = 2131100337;
    public final static int abc_dialog_fixed_width_major = 2131100338;
    public final static int abc_dialog_fixed_width_minor = 2131100339;
    public final static int abc_dialog_list_padding_bottom_no_buttons = 2131100340;
    public final static int abc_dialog_list_padding_top_no_title = 2131100341;
    public final static int abc_dialog_min_width_major = 2131100342;
    public final static int abc_dialog_min_width_minor = 2131100343;
    public final static int abc_dialog_padding_material = 2131100344;
    public final static int abc_dialog_padding_top_material = 2131100345;
    public final static int abc_dialog_title_divider_material = 2131100346;
    public final static int abc_disabled_alpha_material_dark = 2131100347;
    public final static int abc_disabled_alpha_material_light = 2131100348;
    /**
     * Blank finals set to 2131100349 and 2131100350 in the static block, between the inline ids
     * 2131100348 and 2131100351.
     */
    public final static int abc_dropdownitem_icon_width;
    public final static int abc_dropdownitem_text_padding_left;
    public final static int abc_dropdownitem_text_padding_right = 2131100351;
    public final static int abc_edit_text_inset_bottom_material = 2131100352;
    public final static int abc_edit_text_inset_horizontal_material = 2131100353;
    public final static int abc_edit_text_inset_top_material = 2131100354;
    public final static int abc_floating_window_z = 2131100355;
    public final static int abc_list_item_height_large_material = 2131100356;
    public final static int abc_list_item_height_material = 2131100357;
    public final static int abc_list_item_height_small_material = 2131100358;
    public final static int abc_list_item_padding_horizontal_material = 2131100359;
    public final static int abc_panel_menu_list_width = 2131100360;
    public final static int abc_progress_bar_height_material = 2131100361;
    /**
     * Blank final pair given 2131100362 and 2131100363 in the static block. The inline id
     * 2131100364 follows.
     */
    public final static int abc_search_view_preferred_height;
    public final static int abc_search_view_preferred_width;
    public final static int abc_seekbar_track_background_height_material = 2131100364;
    public final static int abc_seekbar_track_progress_height_material = 2131100365;
    public final static int abc_select_dialog_padding_start_material = 2131100366;
    public final static int abc_switch_padding = 2131100367;
    public final static int abc_text_size_body_1_material = 2131100368;
    public final static int abc_text_size_body_2_material = 2131100369;
    public final static int abc_text_size_button_material = 2131100370;
    public final static int abc_text_size_caption_material = 2131100371;
    public final static int abc_text_size_display_1_material = 2131100372;
    public final static int abc_text_size_display_2_material = 2131100373;
    public final static int abc_text_size_display_3_material = 2131100374;
    public final static int abc_text_size_display_4_material = 2131100375;
    public final static int abc_text_size_headline_material = 2131100376;
    public final static int abc_text_size_large_material = 2131100377;
    public final static int abc_text_size_medium_material = 2131100378;
    public final static int abc_text_size_menu_header_material = 2131100379;
    public final static int abc_text_size_menu_material = 2131100380;
    public final static int abc_text_size_small_material = 2131100381;
    public final static int abc_text_size_subhead_material = 2131100382;
    public final static int abc_text_size_subtitle_material_toolbar = 2131100383;
    public final static int abc_text_size_title_material = 2131100384;
    public final static int abc_text_size_title_material_toolbar = 2131100385;
    /**
     * Ids jump here from 2131100385 to 2131100396, and jump again later to 2131100450, 2131100455
     * and 2131100669. No field in this class takes any of the skipped numbers.
     */
    public final static int compat_button_inset_horizontal_material = 2131100396;
    public final static int compat_button_inset_vertical_material = 2131100397;
    public final static int compat_button_padding_horizontal_material = 2131100398;
    public final static int compat_button_padding_vertical_material = 2131100399;
    public final static int compat_control_corner_material = 2131100400;
    public final static int compat_notification_large_icon_max_height = 2131100401;
    public final static int compat_notification_large_icon_max_width = 2131100402;
    public final static int disabled_alpha_material_dark = 2131100450;
    public final static int disabled_alpha_material_light = 2131100451;
    public final static int highlight_alpha_material_colored = 2131100455;
    public final static int highlight_alpha_material_dark = 2131100456;
    public final static int highlight_alpha_material_light = 2131100457;
    public final static int hint_alpha_material_dark = 2131100458;
    public final static int hint_alpha_material_light = 2131100459;
    public final static int hint_pressed_alpha_material_dark = 2131100460;
    public final static int hint_pressed_alpha_material_light = 2131100461;
    /**
     * Notification dimension ids run without a gap from 2131100669 to 2131100683, all inline.
     */
    public final static int notification_action_icon_size = 2131100669;
    public final static int notification_action_text_size = 2131100670;
    public final static int notification_big_circle_margin = 2131100671;
    public final static int notification_content_margin_start = 2131100672;
    public final static int notification_large_icon_height = 2131100673;
    public final static int notification_large_icon_width = 2131100674;
    public final static int notification_main_column_padding_top = 2131100675;
    public final static int notification_media_narrow_margin = 2131100676;
    public final static int notification_right_icon_size = 2131100677;
    public final static int notification_right_side_padding_top = 2131100678;
    public final static int notification_small_icon_background_padding = 2131100679;
    public final static int notification_small_icon_size_as_large = 2131100680;
    public final static int notification_subtext_size = 2131100681;
    public final static int notification_top_pad = 2131100682;
    public final static int notification_top_pad_large_text = 2131100683;
    public final static int tooltip_corner_radius = 2131100689;
    public final static int tooltip_horizontal_padding = 2131100690;
    public final static int tooltip_margin = 2131100691;
    /**
     * Blank finals set in the static block to 2131100692 and 2131100693. The next declaration
     * keeps 2131100694 inline, and the last two take 2131100695 and 2131100696, so the two styles
     * interleave within one run.
     */
    public final static int tooltip_precise_anchor_extra_offset;
    public final static int tooltip_precise_anchor_threshold;
    public final static int tooltip_vertical_padding = 2131100694;
    public final static int tooltip_y_offset_non_touch;
    public final static int tooltip_y_offset_touch;

    /**
     * Runs once, when the class is initialised, which happens on the first read of a blank-final
     * field. Reading the inline constants does not trigger it, because those reads are resolved at
     * compile time. Each blank final must be assigned here exactly once or the class fails to
     * compile. Deleting a line here without giving the field an initialiser breaks the build.
     */
    static
    {
        // None of these assignments reads another field, so their order does not affect the
        // result. They follow declaration order, from 2131100317 up to 2131100696.
        abc_action_bar_stacked_max_height = 2131100317;
        abc_action_bar_stacked_tab_max_width = 2131100318;
        abc_cascading_menus_min_smallest_width = 2131100330;
        abc_config_prefDialogWidth = 2131100331;
        abc_dropdownitem_icon_width = 2131100349;
        abc_dropdownitem_text_padding_left = 2131100350;
        abc_search_view_preferred_height = 2131100362;
        abc_search_view_preferred_width = 2131100363;
        tooltip_precise_anchor_extra_offset = 2131100692;
        tooltip_precise_anchor_threshold = 2131100693;
        tooltip_y_offset_non_touch = 2131100695;
        tooltip_y_offset_touch = 2131100696;
    }
}
