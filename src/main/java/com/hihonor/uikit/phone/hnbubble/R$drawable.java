/*
 * Maps drawable resource names to fixed int ids, one public static final int constant per name,
 * inside a final class that cannot be instantiated. Other code reads a field such as
 * hnbubble_svg_cancel_light and passes the int to Android resource calls such as
 * Resources.getDrawable, which resolve it to a drawable at run time. The class keeps no mutable
 * state and imposes no call order, because every member is a compile-time constant. Every value
 * shares the upper half 0x7f08, and the values rise in the same order as the field names, with
 * gaps in places.
 */
package com.hihonor.uikit.phone.hnbubble;

/**
 * Resource id.
 */
public final class R$drawable {
    /**
     * Each field is a compile-time constant, so javac copies its value into every class that reads
     * it. Editing a number here reaches a caller only after that caller is recompiled; a caller
     * compiled earlier keeps the old id. The 86 fields that start with abc_ run without a gap from
     * 0x7f080000 through 0x7f080055, since 0x55 is 85 and the first entry ends in zero.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080000;

    /**
     * Because the fields are constant expressions, they can serve as case labels in a switch.
     * Every value in this class is distinct, because each one is larger than the one before it, so
     * two of these fields can never collide as labels in the same switch.
     */
    public static final int abc_action_bar_item_background_material = 0x7f080001;

    public static final int abc_btn_borderless_material = 0x7f080002;

    public static final int abc_btn_check_material = 0x7f080003;

    /**
     * The _anim variant has its own id, 0x7f080004, one above abc_btn_check_material at
     * 0x7f080003. Choosing the animated or static form means reading a different field; the class
     * offers no lookup from one name to a related one.
     */
    public static final int abc_btn_check_material_anim = 0x7f080004;

    /**
     * The numeric suffixes in names such as _000 and _015 are only part of the name. The ids
     * 0x7f080005 and 0x7f080006 follow from alphabetical position alone, not from the suffix, so
     * nothing can be computed from the suffix.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080005;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080006;

    public static final int abc_btn_colored_material = 0x7f080007;

    public static final int abc_btn_default_mtrl_shape = 0x7f080008;

    public static final int abc_btn_radio_material = 0x7f080009;

    public static final int abc_btn_radio_material_anim = 0x7f08000a;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000b;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08000c;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08000d;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08000e;

    public static final int abc_cab_background_internal_bg = 0x7f08000f;

    public static final int abc_cab_background_top_material = 0x7f080010;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080011;

    public static final int abc_control_background_material = 0x7f080012;

    public static final int abc_dialog_material_background = 0x7f080013;

    public static final int abc_edit_text_material = 0x7f080014;

    public static final int abc_ic_ab_back_material = 0x7f080015;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080016;

    public static final int abc_ic_clear_material = 0x7f080017;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080018;

    public static final int abc_ic_go_search_api_material = 0x7f080019;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001a;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001b;

    public static final int abc_ic_menu_overflow_material = 0x7f08001c;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08001d;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08001e;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08001f;

    public static final int abc_ic_search_api_material = 0x7f080020;

    public static final int abc_ic_star_black_16dp = 0x7f080021;

    public static final int abc_ic_star_black_36dp = 0x7f080022;

    public static final int abc_ic_star_black_48dp = 0x7f080023;

    public static final int abc_ic_star_half_black_16dp = 0x7f080024;

    public static final int abc_ic_star_half_black_36dp = 0x7f080025;

    public static final int abc_ic_star_half_black_48dp = 0x7f080026;

    public static final int abc_ic_voice_search_api_material = 0x7f080027;

    public static final int abc_item_background_holo_dark = 0x7f080028;

    public static final int abc_item_background_holo_light = 0x7f080029;

    public static final int abc_list_divider_material = 0x7f08002a;

    public static final int abc_list_divider_mtrl_alpha = 0x7f08002b;

    public static final int abc_list_focused_holo = 0x7f08002c;

    public static final int abc_list_longpressed_holo = 0x7f08002d;

    public static final int abc_list_pressed_holo_dark = 0x7f08002e;

    public static final int abc_list_pressed_holo_light = 0x7f08002f;

    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080030;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f080031;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f080032;

    public static final int abc_list_selector_disabled_holo_light = 0x7f080033;

    public static final int abc_list_selector_holo_dark = 0x7f080034;

    public static final int abc_list_selector_holo_light = 0x7f080035;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080036;

    public static final int abc_popup_background_mtrl_mult = 0x7f080037;

    public static final int abc_ratingbar_indicator_material = 0x7f080038;

    public static final int abc_ratingbar_material = 0x7f080039;

    public static final int abc_ratingbar_small_material = 0x7f08003a;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003b;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003c;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003d;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003e;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f08003f;

    public static final int abc_seekbar_thumb_material = 0x7f080040;

    public static final int abc_seekbar_tick_mark_material = 0x7f080041;

    public static final int abc_seekbar_track_material = 0x7f080042;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f080043;

    public static final int abc_spinner_textfield_background_material = 0x7f080044;

    public static final int abc_switch_thumb_material = 0x7f080045;

    public static final int abc_switch_track_mtrl_alpha = 0x7f080046;

    public static final int abc_tab_indicator_material = 0x7f080047;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080048;

    public static final int abc_text_cursor_material = 0x7f080049;

    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004a;

    public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004b;

    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f08004c;

    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f08004d;

    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f08004e;

    public static final int abc_text_select_handle_right_mtrl_light = 0x7f08004f;

    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;

    public static final int abc_textfield_search_material = 0x7f080054;

    /**
     * abc_vector_test, at 0x7f080055, is the last id in the abc_ run. The next field, at
     * 0x7f08005b, leaves the five values 0x56 through 0x5a unused by any field here. Code that
     * steps from one id to a neighbour by adding one therefore cannot count on landing on a field
     * of this class.
     */
    public static final int abc_vector_test = 0x7f080055;

    /**
     * The eight btn_ entries run contiguously from 0x7f08005b to 0x7f080062. Checkbox and radio
     * names each have a plain form and an animation form, and each form is a separate id. Swapping
     * a static drawable for its animated partner means reading another field, not adjusting the
     * number.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f08005b;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08005c;

    public static final int btn_checkbox_unchecked_mtrl = 0x7f08005d;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08005e;

    public static final int btn_radio_off_mtrl = 0x7f08005f;

    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080060;

    public static final int btn_radio_on_mtrl = 0x7f080061;

    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080062;

    /**
     * The three hnbubble_ entries sit together at 0x7f0800cc through 0x7f0800ce. The dark and
     * light cancel names are separate ids, and this class holds no logic to pick between them, so
     * any choice by theme rests with whichever code reads the field.
     */
    public static final int hnbubble_imageview_default_corner = 0x7f0800cc;

    public static final int hnbubble_svg_cancel_dark = 0x7f0800cd;

    public static final int hnbubble_svg_cancel_light = 0x7f0800ce;

    /**
     * The 84 hwbutton_ fields run without a gap from 0x7f080113 to 0x7f080166. 0x166 minus 0x113
     * is 0x53, which is 83, and adding one for the first entry gives 84, matching the fields
     * listed through hwbutton_transparentmagic.
     */
    public static final int hwbutton_default_large_magic = 0x7f080113;

    public static final int hwbutton_default_large_magic_dark = 0x7f080114;

    public static final int hwbutton_default_large_magic_disable_drawable = 0x7f080115;

    public static final int hwbutton_default_large_magic_disable_drawable_dark = 0x7f080116;

    public static final int hwbutton_default_large_magic_disable_drawable_translucent = 0x7f080117;

    public static final int hwbutton_default_large_magic_drawable = 0x7f080118;

    public static final int hwbutton_default_large_magic_drawable_dark = 0x7f080119;

    public static final int hwbutton_default_large_magic_drawable_translucent = 0x7f08011a;

    public static final int hwbutton_default_large_magic_pressed_layer = 0x7f08011b;

    public static final int hwbutton_default_large_magic_pressed_layer_dark = 0x7f08011c;

    public static final int hwbutton_default_large_magic_pressed_layer_translucent = 0x7f08011d;

    public static final int hwbutton_default_large_magic_translucent = 0x7f08011e;

    /**
     * Related variants are not always next to each other. hwbutton_default_magic is 0x7f08011f,
     * but its _dark form is 0x7f080122, because the two _blur_ names sort between them and take
     * 0x120 and 0x121. Ids follow alphabetical order, not a base-plus-offset scheme.
     */
    public static final int hwbutton_default_magic = 0x7f08011f;

    public static final int hwbutton_default_magic_blur_dark = 0x7f080120;

    public static final int hwbutton_default_magic_blur_light = 0x7f080121;

    public static final int hwbutton_default_magic_dark = 0x7f080122;

    public static final int hwbutton_default_magic_disable_drawable = 0x7f080123;

    public static final int hwbutton_default_magic_disable_drawable_dark = 0x7f080124;

    public static final int hwbutton_default_magic_disable_drawable_translucent = 0x7f080125;

    public static final int hwbutton_default_magic_drawable = 0x7f080126;

    public static final int hwbutton_default_magic_drawable_blur = 0x7f080127;

    public static final int hwbutton_default_magic_drawable_blur_dark = 0x7f080128;

    public static final int hwbutton_default_magic_drawable_dark = 0x7f080129;

    public static final int hwbutton_default_magic_drawable_pressed_blur = 0x7f08012a;

    public static final int hwbutton_default_magic_drawable_pressed_blur_dark = 0x7f08012b;

    public static final int hwbutton_default_magic_drawable_translucent = 0x7f08012c;

    public static final int hwbutton_default_magic_pressed_layer = 0x7f08012d;

    public static final int hwbutton_default_magic_pressed_layer_dark = 0x7f08012e;

    public static final int hwbutton_default_magic_pressed_layer_translucent = 0x7f08012f;

    public static final int hwbutton_default_magic_translucent = 0x7f080130;

    public static final int hwbutton_default_small_magic = 0x7f080131;

    public static final int hwbutton_default_small_magic_dark = 0x7f080132;

    public static final int hwbutton_default_small_magic_disable_drawable = 0x7f080133;

    public static final int hwbutton_default_small_magic_disable_drawable_dark = 0x7f080134;

    public static final int hwbutton_default_small_magic_disable_drawable_translucent = 0x7f080135;

    public static final int hwbutton_default_small_magic_drawable = 0x7f080136;

    public static final int hwbutton_default_small_magic_drawable_dark = 0x7f080137;

    public static final int hwbutton_default_small_magic_drawable_translucent = 0x7f080138;

    public static final int hwbutton_default_small_magic_pressed_layer = 0x7f080139;

    public static final int hwbutton_default_small_magic_pressed_layer_dark = 0x7f08013a;

    public static final int hwbutton_default_small_magic_pressed_layer_translucent = 0x7f08013b;

    public static final int hwbutton_default_small_magic_translucent = 0x7f08013c;

    public static final int hwbutton_emphasize_large_magic = 0x7f08013d;

    public static final int hwbutton_emphasize_large_magic_dark = 0x7f08013e;

    public static final int hwbutton_emphasize_large_magic_disable_drawable = 0x7f08013f;

    public static final int hwbutton_emphasize_large_magic_disable_drawable_dark = 0x7f080140;

    public static final int hwbutton_emphasize_large_magic_disable_drawable_translucent = 0x7f080141;

    public static final int hwbutton_emphasize_large_magic_drawable = 0x7f080142;

    public static final int hwbutton_emphasize_large_magic_drawable_dark = 0x7f080143;

    public static final int hwbutton_emphasize_large_magic_drawable_translucent = 0x7f080144;

    public static final int hwbutton_emphasize_large_magic_pressed_layer = 0x7f080145;

    public static final int hwbutton_emphasize_large_magic_pressed_layer_dark = 0x7f080146;

    public static final int hwbutton_emphasize_large_magic_pressed_layer_translucent = 0x7f080147;

    public static final int hwbutton_emphasize_large_magic_translucent = 0x7f080148;

    public static final int hwbutton_emphasize_magic = 0x7f080149;

    public static final int hwbutton_emphasize_magic_dark = 0x7f08014a;

    public static final int hwbutton_emphasize_magic_disable_drawable = 0x7f08014b;

    public static final int hwbutton_emphasize_magic_disable_drawable_dark = 0x7f08014c;

    public static final int hwbutton_emphasize_magic_disable_drawable_translucent = 0x7f08014d;

    public static final int hwbutton_emphasize_magic_drawable = 0x7f08014e;

    public static final int hwbutton_emphasize_magic_drawable_dark = 0x7f08014f;

    public static final int hwbutton_emphasize_magic_drawable_translucent = 0x7f080150;

    public static final int hwbutton_emphasize_magic_pressed_layer = 0x7f080151;

    public static final int hwbutton_emphasize_magic_pressed_layer_dark = 0x7f080152;

    public static final int hwbutton_emphasize_magic_pressed_layer_translucent = 0x7f080153;

    public static final int hwbutton_emphasize_magic_translucent = 0x7f080154;

    public static final int hwbutton_emphasize_small_magic = 0x7f080155;

    public static final int hwbutton_emphasize_small_magic_dark = 0x7f080156;

    public static final int hwbutton_emphasize_small_magic_disable_drawable = 0x7f080157;

    public static final int hwbutton_emphasize_small_magic_disable_drawable_dark = 0x7f080158;

    public static final int hwbutton_emphasize_small_magic_disable_drawable_translucent = 0x7f080159;

    public static final int hwbutton_emphasize_small_magic_drawable = 0x7f08015a;

    public static final int hwbutton_emphasize_small_magic_drawable_dark = 0x7f08015b;

    public static final int hwbutton_emphasize_small_magic_drawable_translucent = 0x7f08015c;

    public static final int hwbutton_emphasize_small_magic_pressed_layer = 0x7f08015d;

    public static final int hwbutton_emphasize_small_magic_pressed_layer_dark = 0x7f08015e;

    public static final int hwbutton_emphasize_small_magic_pressed_layer_translucent = 0x7f08015f;

    public static final int hwbutton_emphasize_small_magic_translucent = 0x7f080160;

    public static final int hwbutton_selector_borderless_magic = 0x7f080161;

    public static final int hwbutton_selector_borderless_magic_dark = 0x7f080162;

    public static final int hwbutton_text_btn_default = 0x7f080163;

    public static final int hwbutton_text_btn_pressed = 0x7f080164;

    public static final int hwbutton_text_btn_pressed_dark = 0x7f080165;

    public static final int hwbutton_transparentmagic = 0x7f080166;

    /**
     * The progress bar pair, at 0x7f0801bb and 0x7f0801bc, stands apart from the hwbutton block,
     * which ends at 0x7f080166. 0x1bb minus 0x166 is 85, so 84 values between them belong to no
     * field in this class.
     */
    public static final int hwprogressbar_horizontal_magic = 0x7f0801bb;

    public static final int hwprogressbar_horizontal_magic_dark = 0x7f0801bc;

    /**
     * The icsvg_public_ block spans 0x7f080207 to 0x7f0803cb with holes. For example,
     * icsvg_public_add_regular is 0x214 and the next field, icsvg_public_arrowdown, is 0x225. That
     * difference is 0x11, or 17, so 16 values in between are not declared here.
     */
    public static final int icsvg_public_about = 0x7f080207;

    public static final int icsvg_public_about_bold = 0x7f080208;

    public static final int icsvg_public_about_doublelayer_filled = 0x7f080209;

    public static final int icsvg_public_about_filled = 0x7f08020a;

    public static final int icsvg_public_about_regular = 0x7f08020b;

    public static final int icsvg_public_add = 0x7f08020c;

    public static final int icsvg_public_add_bold = 0x7f08020d;

    public static final int icsvg_public_add_filled = 0x7f08020e;

    public static final int icsvg_public_add_norm = 0x7f08020f;

    public static final int icsvg_public_add_norm_bold = 0x7f080210;

    public static final int icsvg_public_add_norm_doublelayer_filled = 0x7f080211;

    public static final int icsvg_public_add_norm_filled = 0x7f080212;

    public static final int icsvg_public_add_norm_regular = 0x7f080213;

    public static final int icsvg_public_add_regular = 0x7f080214;

    public static final int icsvg_public_arrowdown = 0x7f080225;

    /**
     * icsvg_public_arrowdown12, at 0x226, comes before icsvg_public_arrowdown_bold, at 0x229,
     * because the character 1 sorts before the underscore. The ids keep that same order, which is
     * why all the 12 forms sit between the plain name and its _bold form.
     */
    public static final int icsvg_public_arrowdown12 = 0x7f080226;

    public static final int icsvg_public_arrowdown12_bold = 0x7f080227;

    public static final int icsvg_public_arrowdown12_regular = 0x7f080228;

    public static final int icsvg_public_arrowdown_bold = 0x7f080229;

    public static final int icsvg_public_arrowdown_filled = 0x7f08022a;

    public static final int icsvg_public_arrowdown_filled12 = 0x7f08022b;

    public static final int icsvg_public_arrowdown_regular = 0x7f08022c;

    public static final int icsvg_public_arrowup = 0x7f08022d;

    public static final int icsvg_public_arrowup12 = 0x7f08022e;

    public static final int icsvg_public_arrowup12_bold = 0x7f08022f;

    public static final int icsvg_public_arrowup12_regular = 0x7f080230;

    public static final int icsvg_public_arrowup_bold = 0x7f080231;

    public static final int icsvg_public_arrowup_filled = 0x7f080232;

    public static final int icsvg_public_arrowup_filled12 = 0x7f080233;

    public static final int icsvg_public_arrowup_regular = 0x7f080234;

    public static final int icsvg_public_back = 0x7f08023d;

    public static final int icsvg_public_back_bold = 0x7f08023e;

    public static final int icsvg_public_back_filled = 0x7f08023f;

    public static final int icsvg_public_back_regular = 0x7f080240;

    /**
     * The bottom_home_filled and bottom_todo_filled names appear here only in a _filled form, at
     * 0x7f080245 and 0x7f080248. Any other weight of these two would need a field that this class
     * does not declare.
     */
    public static final int icsvg_public_bottom_home_filled = 0x7f080245;

    public static final int icsvg_public_bottom_todo_filled = 0x7f080248;

    public static final int icsvg_public_cancel = 0x7f08025b;

    public static final int icsvg_public_cancel_bold = 0x7f08025c;

    public static final int icsvg_public_cancel_filled = 0x7f08025d;

    public static final int icsvg_public_cancel_regular = 0x7f08025e;

    public static final int icsvg_public_checkbox_doublelayer_filled = 0x7f080260;

    public static final int icsvg_public_close = 0x7f080266;

    public static final int icsvg_public_close_bold = 0x7f080267;

    public static final int icsvg_public_close_doublelayer_filled = 0x7f080268;

    public static final int icsvg_public_close_filled = 0x7f080269;

    public static final int icsvg_public_close_regular = 0x7f08026a;

    /**
     * icsvg_public_comfirm and its three variants take 0x26b through 0x26e, while
     * icsvg_public_confirm and icsvg_public_confirm_filled take 0x26f and 0x270. The two spellings
     * are distinct ids, not aliases, so reading one field never resolves to the drawable behind
     * the other.
     */
    public static final int icsvg_public_comfirm = 0x7f08026b;

    public static final int icsvg_public_comfirm_bold = 0x7f08026c;

    public static final int icsvg_public_comfirm_filled = 0x7f08026d;

    public static final int icsvg_public_comfirm_regular = 0x7f08026e;

    public static final int icsvg_public_confirm = 0x7f08026f;

    public static final int icsvg_public_confirm_filled = 0x7f080270;

    public static final int icsvg_public_defraudcall_doublelayer_filled = 0x7f080279;

    public static final int icsvg_public_double_arrows = 0x7f080284;

    public static final int icsvg_public_double_arrows_bold = 0x7f080285;

    public static final int icsvg_public_double_arrows_filled = 0x7f080286;

    public static final int icsvg_public_double_arrows_regular = 0x7f080287;

    public static final int icsvg_public_download = 0x7f080288;

    public static final int icsvg_public_download_bold = 0x7f080289;

    public static final int icsvg_public_download_filled = 0x7f08028a;

    public static final int icsvg_public_download_highlight_filled = 0x7f08028b;

    public static final int icsvg_public_download_regular = 0x7f08028c;

    public static final int icsvg_public_edit_fullscreen = 0x7f080299;

    public static final int icsvg_public_edit_fullscreen_bold = 0x7f08029a;

    public static final int icsvg_public_edit_fullscreen_filled = 0x7f08029b;

    public static final int icsvg_public_edit_fullscreen_regular = 0x7f08029c;

    public static final int icsvg_public_fullscreen = 0x7f0802b1;

    public static final int icsvg_public_fullscreen_bold = 0x7f0802b2;

    public static final int icsvg_public_fullscreen_filled = 0x7f0802b3;

    public static final int icsvg_public_fullscreen_regular = 0x7f0802b4;

    public static final int icsvg_public_fullscreen_right = 0x7f0802b5;

    public static final int icsvg_public_fullscreen_right_bold = 0x7f0802b6;

    public static final int icsvg_public_fullscreen_right_filled = 0x7f0802b7;

    public static final int icsvg_public_fullscreen_right_regular = 0x7f0802b8;

    public static final int icsvg_public_help = 0x7f0802bb;

    public static final int icsvg_public_help_bold = 0x7f0802bc;

    public static final int icsvg_public_help_doublelayer_filled = 0x7f0802bd;

    public static final int icsvg_public_help_filled = 0x7f0802be;

    public static final int icsvg_public_help_regular = 0x7f0802bf;

    /**
     * icsvg_public_hneditor_remove_demibold is the only name here with a _demibold suffix. Its id,
     * 0x7f0802c8, sits just before the home group at 0x2c9, again in alphabetical order.
     */
    public static final int icsvg_public_hneditor_remove_demibold = 0x7f0802c8;

    public static final int icsvg_public_home = 0x7f0802c9;

    public static final int icsvg_public_home_bold = 0x7f0802ca;

    public static final int icsvg_public_home_filled = 0x7f0802cb;

    public static final int icsvg_public_home_regular = 0x7f0802cc;

    public static final int icsvg_public_more12 = 0x7f0802d6;

    public static final int icsvg_public_more12_bold = 0x7f0802d7;

    public static final int icsvg_public_more12_filled = 0x7f0802d8;

    public static final int icsvg_public_more12_regular = 0x7f0802d9;

    public static final int icsvg_public_more24 = 0x7f0802da;

    public static final int icsvg_public_more24_bold = 0x7f0802db;

    public static final int icsvg_public_more24_filled = 0x7f0802dc;

    public static final int icsvg_public_more24_regular = 0x7f0802dd;

    /**
     * The more_width group, at 0x2de through 0x2e1, follows more24_regular at 0x2dd without a gap.
     * The next field, icsvg_public_next at 0x2f2, is 0x11 higher, so 16 values are skipped at that
     * point.
     */
    public static final int icsvg_public_more_width = 0x7f0802de;

    public static final int icsvg_public_more_width_bold = 0x7f0802df;

    public static final int icsvg_public_more_width_filled = 0x7f0802e0;

    public static final int icsvg_public_more_width_regular = 0x7f0802e1;

    public static final int icsvg_public_next = 0x7f0802f2;

    public static final int icsvg_public_next12 = 0x7f0802f3;

    public static final int icsvg_public_next12_bold = 0x7f0802f4;

    public static final int icsvg_public_next12_regular = 0x7f0802f5;

    public static final int icsvg_public_next_bold = 0x7f0802f6;

    public static final int icsvg_public_next_filled = 0x7f0802f7;

    public static final int icsvg_public_next_filled12 = 0x7f0802f8;

    public static final int icsvg_public_next_regular = 0x7f0802f9;

    public static final int icsvg_public_previous = 0x7f080314;

    public static final int icsvg_public_previous12 = 0x7f080315;

    public static final int icsvg_public_previous12_bold = 0x7f080316;

    public static final int icsvg_public_previous12_regular = 0x7f080317;

    public static final int icsvg_public_previous_bold = 0x7f080318;

    public static final int icsvg_public_previous_filled = 0x7f080319;

    public static final int icsvg_public_previous_filled12 = 0x7f08031a;

    public static final int icsvg_public_previous_regular = 0x7f08031b;

    public static final int icsvg_public_remove = 0x7f080321;

    public static final int icsvg_public_remove_bold = 0x7f080322;

    public static final int icsvg_public_remove_doublelayer_filled = 0x7f080323;

    public static final int icsvg_public_remove_filled = 0x7f080324;

    public static final int icsvg_public_remove_regular = 0x7f080325;

    public static final int icsvg_public_tips = 0x7f080375;

    public static final int icsvg_public_tips_bold = 0x7f080376;

    public static final int icsvg_public_tips_doublelayer_filled = 0x7f080377;

    public static final int icsvg_public_tips_filled = 0x7f080378;

    public static final int icsvg_public_tips_regular = 0x7f080379;

    public static final int icsvg_public_todo = 0x7f08037a;

    public static final int icsvg_public_todo_bold = 0x7f08037b;

    public static final int icsvg_public_todo_doublelayer_filled = 0x7f08037c;

    public static final int icsvg_public_todo_filled = 0x7f08037d;

    public static final int icsvg_public_todo_regular = 0x7f08037e;

    /**
     * icsvg_public_top through icsvg_public_untop_regular fill 0x3c4 to 0x3cb. That is the highest
     * icsvg_public_ id in this class, 0x3cb, and every top form sorts and numbers below every
     * untop form.
     */
    public static final int icsvg_public_top = 0x7f0803c4;

    public static final int icsvg_public_top_bold = 0x7f0803c5;

    public static final int icsvg_public_top_filled = 0x7f0803c6;

    public static final int icsvg_public_top_regular = 0x7f0803c7;

    public static final int icsvg_public_untop = 0x7f0803c8;

    public static final int icsvg_public_untop_bold = 0x7f0803c9;

    public static final int icsvg_public_untop_filled = 0x7f0803ca;

    public static final int icsvg_public_untop_regular = 0x7f0803cb;

    /**
     * The eight magic_ divider fields run contiguously from 0x7f0803d6 to 0x7f0803dd. Each divider
     * name is paired with a _dark partner at the next id, for example 0x3d6 and 0x3d7, because
     * appending _dark sorts directly after the base name here.
     */
    public static final int magic_horizontal_bolded_divider = 0x7f0803d6;

    public static final int magic_horizontal_bolded_divider_dark = 0x7f0803d7;

    public static final int magic_horizontal_bolded_divider_no_padding = 0x7f0803d8;

    public static final int magic_horizontal_bolded_divider_no_padding_dark = 0x7f0803d9;

    public static final int magic_horizontal_divider = 0x7f0803da;

    public static final int magic_horizontal_divider_dark = 0x7f0803db;

    public static final int magic_horizontal_divider_nopadding = 0x7f0803dc;

    public static final int magic_horizontal_divider_nopadding_dark = 0x7f0803dd;

    /**
     * The six launchercard fields continue straight on from the dividers, from 0x7f0803de to
     * 0x7f0803e3. Light and dark pairs again sit next to each other, because nothing else in this
     * class sorts between a launchercard base name and its _dark form.
     */
    public static final int magic_launchercard_public_btn = 0x7f0803de;

    public static final int magic_launchercard_public_btn_dark = 0x7f0803df;

    public static final int magic_launchercard_public_btn_disable_drawable = 0x7f0803e0;

    public static final int magic_launchercard_public_btn_disable_drawable_dark = 0x7f0803e1;

    public static final int magic_launchercard_public_btn_drawable = 0x7f0803e2;

    public static final int magic_launchercard_public_btn_drawable_dark = 0x7f0803e3;

    /**
     * The twelve magicui_hovered fields fill 0x7f0803e4 to 0x7f0803ef without a gap. Within the
     * group, the borderless, large and small families each carry _dark and _translucent forms next
     * to one another.
     */
    public static final int magicui_hovered = 0x7f0803e4;

    public static final int magicui_hovered_borderless = 0x7f0803e5;

    public static final int magicui_hovered_borderless_dark = 0x7f0803e6;

    public static final int magicui_hovered_borderless_translucent = 0x7f0803e7;

    public static final int magicui_hovered_dark = 0x7f0803e8;

    public static final int magicui_hovered_large = 0x7f0803e9;

    public static final int magicui_hovered_large_dark = 0x7f0803ea;

    public static final int magicui_hovered_large_translucent = 0x7f0803eb;

    public static final int magicui_hovered_small = 0x7f0803ec;

    public static final int magicui_hovered_small_dark = 0x7f0803ed;

    public static final int magicui_hovered_small_translucent = 0x7f0803ee;

    public static final int magicui_hovered_translucent = 0x7f0803ef;

    /**
     * The notification fields start at 0x7f0803f1, so 0x3f0 is left without a field here. The
     * twelve entries through notify_panel_notification_icon_bg at 0x7f0803fc are then contiguous.
     */
    public static final int notification_action_background = 0x7f0803f1;

    public static final int notification_bg = 0x7f0803f2;

    public static final int notification_bg_low = 0x7f0803f3;

    public static final int notification_bg_low_normal = 0x7f0803f4;

    public static final int notification_bg_low_pressed = 0x7f0803f5;

    public static final int notification_bg_normal = 0x7f0803f6;

    public static final int notification_bg_normal_pressed = 0x7f0803f7;

    public static final int notification_icon_background = 0x7f0803f8;

    public static final int notification_template_icon_bg = 0x7f0803f9;

    public static final int notification_template_icon_low_bg = 0x7f0803fa;

    public static final int notification_tile_bg = 0x7f0803fb;

    public static final int notify_panel_notification_icon_bg = 0x7f0803fc;

    /**
     * 0x3fd and 0x3fe are skipped before the two tooltip_frame ids. tooltip_frame_light, at
     * 0x7f080400, is the largest value in this class.
     */
    public static final int tooltip_frame_dark = 0x7f0803ff;

    public static final int tooltip_frame_light = 0x7f080400;

    /**
     * The private constructor, together with the final class, means no instance or subclass can
     * exist. Every use goes through static field reads such as R$drawable.abc_vector_test.
     */
    private R$drawable() {
    }
}
