/*
 * Maps drawable names to fixed int identifiers for the bubble UI kit, so other code can refer to a
 * drawable by a compile-time name instead of a raw number. The class holds constants only: nothing
 * is computed, no state changes, and no call order applies. Fields appear in character-code order
 * of their names, and each value is strictly larger than the one before, so no two names share a
 * value and each value leads back to exactly one name. Values rise by one inside a run of related
 * names and jump between runs, so code must not assume the range is contiguous.
 */
package com.hihonor.uikit.hnbubble;

/**
 * Works only as a static holder: it is final and its sole constructor is private, so it can be
 * neither subclassed nor instantiated, and every field is read as R$drawable.name. Since each
 * field is a static final int with a constant initializer, Java inlines the literal value into any
 * class that reads it at compile time, so a changed value reaches callers only when they are
 * recompiled.
 */
public final class R$drawable {
    /**
     * Lowest value in the class, 2131230720; every other field is larger. It opens the first
     * unbroken run, whose names start with abc_ and which ends at abc_vector_test, 85 higher.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230720;

    /**
     * Example of the run rule: 2131230721 is exactly one above the previous field, because the
     * names sort next to each other and no value lies between them.
     */
    public static final int abc_action_bar_item_background_material = 2131230721;

    public static final int abc_btn_borderless_material = 2131230722;

    /**
     * The shorter name sorts first, so abc_btn_check_material gets 2131230723 and
     * abc_btn_check_material_anim, which only adds a suffix, gets the next value, 2131230724.
     */
    public static final int abc_btn_check_material = 2131230723;

    public static final int abc_btn_check_material_anim = 2131230724;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230725;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230726;

    public static final int abc_btn_colored_material = 2131230727;

    public static final int abc_btn_default_mtrl_shape = 2131230728;

    public static final int abc_btn_radio_material = 2131230729;

    public static final int abc_btn_radio_material_anim = 2131230730;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230731;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230732;

    /**
     * Digit suffixes in names say nothing about spacing: _00001 and _00012 differ by eleven as
     * text, yet their values, 2131230733 and 2131230734, differ by one, because only sort order
     * sets the value.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230733;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230734;

    /**
     * The _internal_bg, _top_material and _top_mtrl_alpha variants take three adjacent values,
     * 2131230735 to 2131230737; swapping one constant for a neighbour silently picks a different
     * entry, with no error at compile time.
     */
    public static final int abc_cab_background_internal_bg = 2131230735;

    public static final int abc_cab_background_top_material = 2131230736;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230737;

    public static final int abc_control_background_material = 2131230738;

    public static final int abc_dialog_material_background = 2131230739;

    public static final int abc_edit_text_material = 2131230740;

    public static final int abc_ic_ab_back_material = 2131230741;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230742;

    public static final int abc_ic_clear_material = 2131230743;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230744;

    public static final int abc_ic_go_search_api_material = 2131230745;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230746;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230747;

    public static final int abc_ic_menu_overflow_material = 2131230748;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230749;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230750;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230751;

    public static final int abc_ic_search_api_material = 2131230752;

    public static final int abc_ic_star_black_16dp = 2131230753;

    public static final int abc_ic_star_black_36dp = 2131230754;

    public static final int abc_ic_star_black_48dp = 2131230755;

    public static final int abc_ic_star_half_black_16dp = 2131230756;

    public static final int abc_ic_star_half_black_36dp = 2131230757;

    public static final int abc_ic_star_half_black_48dp = 2131230758;

    public static final int abc_ic_voice_search_api_material = 2131230759;

    /**
     * The dark and light variants of a name always sit side by side here, dark first because d
     * sorts before l: 2131230760 for _dark, 2131230761 for _light.
     */
    public static final int abc_item_background_holo_dark = 2131230760;

    public static final int abc_item_background_holo_light = 2131230761;

    public static final int abc_list_divider_material = 2131230762;

    public static final int abc_list_divider_mtrl_alpha = 2131230763;

    public static final int abc_list_focused_holo = 2131230764;

    public static final int abc_list_longpressed_holo = 2131230765;

    public static final int abc_list_pressed_holo_dark = 2131230766;

    public static final int abc_list_pressed_holo_light = 2131230767;

    /**
     * The name carries no extra meaning: it is ordered purely by characters, so
     * background_transition comes before disabled, and disabled before the plain holo_dark and
     * holo_light pair.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 2131230768;

    public static final int abc_list_selector_background_transition_holo_light = 2131230769;

    public static final int abc_list_selector_disabled_holo_dark = 2131230770;

    public static final int abc_list_selector_disabled_holo_light = 2131230771;

    public static final int abc_list_selector_holo_dark = 2131230772;

    public static final int abc_list_selector_holo_light = 2131230773;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230774;

    public static final int abc_popup_background_mtrl_mult = 2131230775;

    public static final int abc_ratingbar_indicator_material = 2131230776;

    public static final int abc_ratingbar_material = 2131230777;

    public static final int abc_ratingbar_small_material = 2131230778;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230779;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230780;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230781;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230782;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230783;

    public static final int abc_seekbar_thumb_material = 2131230784;

    public static final int abc_seekbar_tick_mark_material = 2131230785;

    public static final int abc_seekbar_track_material = 2131230786;

    public static final int abc_spinner_mtrl_am_alpha = 2131230787;

    public static final int abc_spinner_textfield_background_material = 2131230788;

    public static final int abc_switch_thumb_material = 2131230789;

    public static final int abc_switch_track_mtrl_alpha = 2131230790;

    public static final int abc_tab_indicator_material = 2131230791;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230792;

    /**
     * The underscore sorts before letters, so abc_text_cursor_material and the
     * abc_text_select_handle group, 2131230793 to 2131230799, come before every abc_textfield
     * name, which starts at 2131230800.
     */
    public static final int abc_text_cursor_material = 2131230793;

    public static final int abc_text_select_handle_left_mtrl_dark = 2131230794;

    public static final int abc_text_select_handle_left_mtrl_light = 2131230795;

    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230796;

    public static final int abc_text_select_handle_middle_mtrl_light = 2131230797;

    public static final int abc_text_select_handle_right_mtrl_dark = 2131230798;

    public static final int abc_text_select_handle_right_mtrl_light = 2131230799;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;

    public static final int abc_textfield_default_mtrl_alpha = 2131230801;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;

    public static final int abc_textfield_search_material = 2131230804;

    /**
     * Last value of the abc_ run, 2131230805. The next field is 2131230811, six higher, so a loop
     * or range check built on contiguous values would step onto numbers no name here holds.
     */
    public static final int abc_vector_test = 2131230805;

    /**
     * Opens a run of eight btn_ names, 2131230811 to 2131230818, where each checked or on state is
     * followed by its animation variant because _mtrl sorts before _to.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230811;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230812;

    public static final int btn_checkbox_unchecked_mtrl = 2131230813;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230814;

    public static final int btn_radio_off_mtrl = 2131230815;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230816;

    public static final int btn_radio_on_mtrl = 2131230817;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230818;

    /**
     * The three hnbubble_ names hold 2131230924 to 2131230926, 106 above the end of the btn_ run,
     * and the two cancel variants are adjacent, dark before light.
     */
    public static final int hnbubble_imageview_default_corner = 2131230924;

    public static final int hnbubble_svg_cancel_dark = 2131230925;

    public static final int hnbubble_svg_cancel_light = 2131230926;

    /**
     * Start of the largest unbroken run: 84 hwbutton_ names from 2131230995 to 2131231078, each
     * exactly one above the last, so within this run an offset from this value is the same as a
     * position in the list.
     */
    public static final int hwbutton_default_large_magic = 2131230995;

    public static final int hwbutton_default_large_magic_dark = 2131230996;

    /**
     * Variants follow one scheme for each button family: base, _dark, then _disable_drawable with
     * its _dark and _translucent forms, then _drawable, _pressed_layer and _translucent, in that
     * character order, because dark < disable < drawable < pressed < translucent.
     */
    public static final int hwbutton_default_large_magic_disable_drawable = 2131230997;

    public static final int hwbutton_default_large_magic_disable_drawable_dark = 2131230998;

    public static final int hwbutton_default_large_magic_disable_drawable_translucent = 2131230999;

    public static final int hwbutton_default_large_magic_drawable = 2131231000;

    public static final int hwbutton_default_large_magic_drawable_dark = 2131231001;

    public static final int hwbutton_default_large_magic_drawable_translucent = 2131231002;

    public static final int hwbutton_default_large_magic_pressed_layer = 2131231003;

    public static final int hwbutton_default_large_magic_pressed_layer_dark = 2131231004;

    public static final int hwbutton_default_large_magic_pressed_layer_translucent = 2131231005;

    public static final int hwbutton_default_large_magic_translucent = 2131231006;

    public static final int hwbutton_default_magic = 2131231007;

    /**
     * Only the plain default_magic family has _blur names; they sort between the base name and
     * _dark, because b comes before d, which shifts _dark to 2131231010 rather than the one-step
     * position it holds in the large and small families.
     */
    public static final int hwbutton_default_magic_blur_dark = 2131231008;

    public static final int hwbutton_default_magic_blur_light = 2131231009;

    public static final int hwbutton_default_magic_dark = 2131231010;

    public static final int hwbutton_default_magic_disable_drawable = 2131231011;

    public static final int hwbutton_default_magic_disable_drawable_dark = 2131231012;

    public static final int hwbutton_default_magic_disable_drawable_translucent = 2131231013;

    public static final int hwbutton_default_magic_drawable = 2131231014;

    /**
     * The _drawable_blur, _drawable_blur_dark, _drawable_pressed_blur and
     * _drawable_pressed_blur_dark names sit between _drawable and _drawable_translucent, giving
     * this family 18 names against 12 for the large and small families.
     */
    public static final int hwbutton_default_magic_drawable_blur = 2131231015;

    public static final int hwbutton_default_magic_drawable_blur_dark = 2131231016;

    public static final int hwbutton_default_magic_drawable_dark = 2131231017;

    public static final int hwbutton_default_magic_drawable_pressed_blur = 2131231018;

    public static final int hwbutton_default_magic_drawable_pressed_blur_dark = 2131231019;

    public static final int hwbutton_default_magic_drawable_translucent = 2131231020;

    public static final int hwbutton_default_magic_pressed_layer = 2131231021;

    public static final int hwbutton_default_magic_pressed_layer_dark = 2131231022;

    public static final int hwbutton_default_magic_pressed_layer_translucent = 2131231023;

    public static final int hwbutton_default_magic_translucent = 2131231024;

    public static final int hwbutton_default_small_magic = 2131231025;

    public static final int hwbutton_default_small_magic_dark = 2131231026;

    public static final int hwbutton_default_small_magic_disable_drawable = 2131231027;

    public static final int hwbutton_default_small_magic_disable_drawable_dark = 2131231028;

    public static final int hwbutton_default_small_magic_disable_drawable_translucent = 2131231029;

    public static final int hwbutton_default_small_magic_drawable = 2131231030;

    public static final int hwbutton_default_small_magic_drawable_dark = 2131231031;

    public static final int hwbutton_default_small_magic_drawable_translucent = 2131231032;

    public static final int hwbutton_default_small_magic_pressed_layer = 2131231033;

    public static final int hwbutton_default_small_magic_pressed_layer_dark = 2131231034;

    public static final int hwbutton_default_small_magic_pressed_layer_translucent = 2131231035;

    public static final int hwbutton_default_small_magic_translucent = 2131231036;

    /**
     * The emphasize families repeat the 12-name large, 18-name plain and 12-name small layout of
     * default, minus the blur names: 2131231037 to 2131231072, 36 values.
     */
    public static final int hwbutton_emphasize_large_magic = 2131231037;

    public static final int hwbutton_emphasize_large_magic_dark = 2131231038;

    public static final int hwbutton_emphasize_large_magic_disable_drawable = 2131231039;

    public static final int hwbutton_emphasize_large_magic_disable_drawable_dark = 2131231040;

    public static final int hwbutton_emphasize_large_magic_disable_drawable_translucent = 2131231041;

    public static final int hwbutton_emphasize_large_magic_drawable = 2131231042;

    public static final int hwbutton_emphasize_large_magic_drawable_dark = 2131231043;

    public static final int hwbutton_emphasize_large_magic_drawable_translucent = 2131231044;

    public static final int hwbutton_emphasize_large_magic_pressed_layer = 2131231045;

    public static final int hwbutton_emphasize_large_magic_pressed_layer_dark = 2131231046;

    public static final int hwbutton_emphasize_large_magic_pressed_layer_translucent = 2131231047;

    public static final int hwbutton_emphasize_large_magic_translucent = 2131231048;

    public static final int hwbutton_emphasize_magic = 2131231049;

    public static final int hwbutton_emphasize_magic_dark = 2131231050;

    public static final int hwbutton_emphasize_magic_disable_drawable = 2131231051;

    public static final int hwbutton_emphasize_magic_disable_drawable_dark = 2131231052;

    public static final int hwbutton_emphasize_magic_disable_drawable_translucent = 2131231053;

    public static final int hwbutton_emphasize_magic_drawable = 2131231054;

    public static final int hwbutton_emphasize_magic_drawable_dark = 2131231055;

    public static final int hwbutton_emphasize_magic_drawable_translucent = 2131231056;

    public static final int hwbutton_emphasize_magic_pressed_layer = 2131231057;

    public static final int hwbutton_emphasize_magic_pressed_layer_dark = 2131231058;

    public static final int hwbutton_emphasize_magic_pressed_layer_translucent = 2131231059;

    public static final int hwbutton_emphasize_magic_translucent = 2131231060;

    public static final int hwbutton_emphasize_small_magic = 2131231061;

    public static final int hwbutton_emphasize_small_magic_dark = 2131231062;

    public static final int hwbutton_emphasize_small_magic_disable_drawable = 2131231063;

    public static final int hwbutton_emphasize_small_magic_disable_drawable_dark = 2131231064;

    public static final int hwbutton_emphasize_small_magic_disable_drawable_translucent = 2131231065;

    public static final int hwbutton_emphasize_small_magic_drawable = 2131231066;

    public static final int hwbutton_emphasize_small_magic_drawable_dark = 2131231067;

    public static final int hwbutton_emphasize_small_magic_drawable_translucent = 2131231068;

    public static final int hwbutton_emphasize_small_magic_pressed_layer = 2131231069;

    public static final int hwbutton_emphasize_small_magic_pressed_layer_dark = 2131231070;

    public static final int hwbutton_emphasize_small_magic_pressed_layer_translucent = 2131231071;

    public static final int hwbutton_emphasize_small_magic_translucent = 2131231072;

    /**
     * After the emphasize names come six single names from 2131231073 to 2131231078;
     * borderless_magic and its _dark form are adjacent, then three text button states and
     * transparentmagic.
     */
    public static final int hwbutton_selector_borderless_magic = 2131231073;

    public static final int hwbutton_selector_borderless_magic_dark = 2131231074;

    public static final int hwbutton_text_btn_default = 2131231075;

    public static final int hwbutton_text_btn_pressed = 2131231076;

    public static final int hwbutton_text_btn_pressed_dark = 2131231077;

    public static final int hwbutton_transparentmagic = 2131231078;

    /**
     * The two hwprogressbar_ names hold 2131231163 and 2131231164, 85 above the last hwbutton_
     * value.
     */
    public static final int hwprogressbar_horizontal_magic = 2131231163;

    public static final int hwprogressbar_horizontal_magic_dark = 2131231164;

    /**
     * Start of the icsvg_public_ names at 2131231239. Most icons come as a group of a plain name
     * plus _bold, _filled and _regular, and some add _doublelayer_filled, which sorts between
     * _bold and _filled.
     */
    public static final int icsvg_public_about = 2131231239;

    public static final int icsvg_public_about_bold = 2131231240;

    public static final int icsvg_public_about_doublelayer_filled = 2131231241;

    public static final int icsvg_public_about_filled = 2131231242;

    public static final int icsvg_public_about_regular = 2131231243;

    /**
     * The add icon has two families: add_norm and its four variants sort inside the add group
     * because f < n < r, so add_filled is 2131231246, the add_norm names take 2131231247 to
     * 2131231251, and add_regular comes last at 2131231252.
     */
    public static final int icsvg_public_add = 2131231244;

    public static final int icsvg_public_add_bold = 2131231245;

    public static final int icsvg_public_add_filled = 2131231246;

    public static final int icsvg_public_add_norm = 2131231247;

    public static final int icsvg_public_add_norm_bold = 2131231248;

    public static final int icsvg_public_add_norm_doublelayer_filled = 2131231249;

    public static final int icsvg_public_add_norm_filled = 2131231250;

    public static final int icsvg_public_add_norm_regular = 2131231251;

    public static final int icsvg_public_add_regular = 2131231252;

    /**
     * The value jumps from 2131231252 to 2131231269, so this group is not adjacent to add. Digits
     * sort before the underscore, so arrowdown12 and its two variants, 2131231270 to 2131231272,
     * come before arrowdown_bold at 2131231273.
     */
    public static final int icsvg_public_arrowdown = 2131231269;

    public static final int icsvg_public_arrowdown12 = 2131231270;

    public static final int icsvg_public_arrowdown12_bold = 2131231271;

    public static final int icsvg_public_arrowdown12_regular = 2131231272;

    public static final int icsvg_public_arrowdown_bold = 2131231273;

    public static final int icsvg_public_arrowdown_filled = 2131231274;

    /**
     * arrowdown_filled12 sorts right after arrowdown_filled because it only adds a suffix, so the
     * two get adjacent values, 2131231274 and 2131231275, while arrowdown12 sits four places
     * earlier.
     */
    public static final int icsvg_public_arrowdown_filled12 = 2131231275;

    public static final int icsvg_public_arrowdown_regular = 2131231276;

    /**
     * The arrowup group copies the arrowdown layout exactly: eight names, 2131231277 to
     * 2131231284, with the same order of variants.
     */
    public static final int icsvg_public_arrowup = 2131231277;

    public static final int icsvg_public_arrowup12 = 2131231278;

    public static final int icsvg_public_arrowup12_bold = 2131231279;

    public static final int icsvg_public_arrowup12_regular = 2131231280;

    public static final int icsvg_public_arrowup_bold = 2131231281;

    public static final int icsvg_public_arrowup_filled = 2131231282;

    public static final int icsvg_public_arrowup_filled12 = 2131231283;

    public static final int icsvg_public_arrowup_regular = 2131231284;

    public static final int icsvg_public_back = 2131231293;

    public static final int icsvg_public_back_bold = 2131231294;

    public static final int icsvg_public_back_filled = 2131231295;

    public static final int icsvg_public_back_regular = 2131231296;

    /**
     * bottom_home_filled at 2131231301 and bottom_todo_filled at 2131231304 stand alone with gaps
     * on both sides, so neither has neighbouring variants here.
     */
    public static final int icsvg_public_bottom_home_filled = 2131231301;

    public static final int icsvg_public_bottom_todo_filled = 2131231304;

    public static final int icsvg_public_cancel = 2131231323;

    public static final int icsvg_public_cancel_bold = 2131231324;

    public static final int icsvg_public_cancel_filled = 2131231325;

    public static final int icsvg_public_cancel_regular = 2131231326;

    public static final int icsvg_public_checkbox_doublelayer_filled = 2131231328;

    public static final int icsvg_public_close = 2131231334;

    public static final int icsvg_public_close_bold = 2131231335;

    public static final int icsvg_public_close_doublelayer_filled = 2131231336;

    public static final int icsvg_public_close_filled = 2131231337;

    public static final int icsvg_public_close_regular = 2131231338;

    /**
     * comfirm and confirm are separate constants with their own values, 2131231339 and 2131231343;
     * comfirm sorts first because m < n, and mixing them up picks a different entry.
     */
    public static final int icsvg_public_comfirm = 2131231339;

    public static final int icsvg_public_comfirm_bold = 2131231340;

    public static final int icsvg_public_comfirm_filled = 2131231341;

    public static final int icsvg_public_comfirm_regular = 2131231342;

    public static final int icsvg_public_confirm = 2131231343;

    public static final int icsvg_public_confirm_filled = 2131231344;

    public static final int icsvg_public_defraudcall_doublelayer_filled = 2131231353;

    public static final int icsvg_public_double_arrows = 2131231364;

    public static final int icsvg_public_double_arrows_bold = 2131231365;

    public static final int icsvg_public_double_arrows_filled = 2131231366;

    public static final int icsvg_public_double_arrows_regular = 2131231367;

    public static final int icsvg_public_download = 2131231368;

    public static final int icsvg_public_download_bold = 2131231369;

    public static final int icsvg_public_download_filled = 2131231370;

    /**
     * download_highlight_filled sorts after download_filled and before download_regular, so this
     * group has five names, 2131231368 to 2131231372.
     */
    public static final int icsvg_public_download_highlight_filled = 2131231371;

    public static final int icsvg_public_download_regular = 2131231372;

    public static final int icsvg_public_edit_fullscreen = 2131231385;

    public static final int icsvg_public_edit_fullscreen_bold = 2131231386;

    public static final int icsvg_public_edit_fullscreen_filled = 2131231387;

    public static final int icsvg_public_edit_fullscreen_regular = 2131231388;

    public static final int icsvg_public_fullscreen = 2131231409;

    public static final int icsvg_public_fullscreen_bold = 2131231410;

    public static final int icsvg_public_fullscreen_filled = 2131231411;

    public static final int icsvg_public_fullscreen_regular = 2131231412;

    /**
     * fullscreen_right and its variants, 2131231413 to 2131231416, follow the plain fullscreen
     * group directly, since fullscreen_regular sorts before fullscreen_right.
     */
    public static final int icsvg_public_fullscreen_right = 2131231413;

    public static final int icsvg_public_fullscreen_right_bold = 2131231414;

    public static final int icsvg_public_fullscreen_right_filled = 2131231415;

    public static final int icsvg_public_fullscreen_right_regular = 2131231416;

    public static final int icsvg_public_help = 2131231419;

    public static final int icsvg_public_help_bold = 2131231420;

    public static final int icsvg_public_help_doublelayer_filled = 2131231421;

    public static final int icsvg_public_help_filled = 2131231422;

    public static final int icsvg_public_help_regular = 2131231423;

    public static final int icsvg_public_hneditor_remove_demibold = 2131231432;

    public static final int icsvg_public_home = 2131231433;

    public static final int icsvg_public_home_bold = 2131231434;

    public static final int icsvg_public_home_filled = 2131231435;

    public static final int icsvg_public_home_regular = 2131231436;

    /**
     * The more12, more24 and more_width groups take 2131231446 to 2131231457 in that order,
     * because 1 < 2 < underscore.
     */
    public static final int icsvg_public_more12 = 2131231446;

    public static final int icsvg_public_more12_bold = 2131231447;

    public static final int icsvg_public_more12_filled = 2131231448;

    public static final int icsvg_public_more12_regular = 2131231449;

    public static final int icsvg_public_more24 = 2131231450;

    public static final int icsvg_public_more24_bold = 2131231451;

    public static final int icsvg_public_more24_filled = 2131231452;

    public static final int icsvg_public_more24_regular = 2131231453;

    public static final int icsvg_public_more_width = 2131231454;

    public static final int icsvg_public_more_width_bold = 2131231455;

    public static final int icsvg_public_more_width_filled = 2131231456;

    public static final int icsvg_public_more_width_regular = 2131231457;

    /**
     * next and previous use the arrow layout again: plain, 12, 12_bold, 12_regular, _bold,
     * _filled, _filled12, _regular, eight names each.
     */
    public static final int icsvg_public_next = 2131231474;

    public static final int icsvg_public_next12 = 2131231475;

    public static final int icsvg_public_next12_bold = 2131231476;

    public static final int icsvg_public_next12_regular = 2131231477;

    public static final int icsvg_public_next_bold = 2131231478;

    public static final int icsvg_public_next_filled = 2131231479;

    public static final int icsvg_public_next_filled12 = 2131231480;

    public static final int icsvg_public_next_regular = 2131231481;

    public static final int icsvg_public_previous = 2131231508;

    public static final int icsvg_public_previous12 = 2131231509;

    public static final int icsvg_public_previous12_bold = 2131231510;

    public static final int icsvg_public_previous12_regular = 2131231511;

    public static final int icsvg_public_previous_bold = 2131231512;

    public static final int icsvg_public_previous_filled = 2131231513;

    public static final int icsvg_public_previous_filled12 = 2131231514;

    public static final int icsvg_public_previous_regular = 2131231515;

    public static final int icsvg_public_remove = 2131231521;

    public static final int icsvg_public_remove_bold = 2131231522;

    public static final int icsvg_public_remove_doublelayer_filled = 2131231523;

    public static final int icsvg_public_remove_filled = 2131231524;

    public static final int icsvg_public_remove_regular = 2131231525;

    /**
     * The value jumps by 80 from remove_regular at 2131231525 to this name, the widest gap between
     * icon groups.
     */
    public static final int icsvg_public_tips = 2131231605;

    public static final int icsvg_public_tips_bold = 2131231606;

    public static final int icsvg_public_tips_doublelayer_filled = 2131231607;

    public static final int icsvg_public_tips_filled = 2131231608;

    public static final int icsvg_public_tips_regular = 2131231609;

    public static final int icsvg_public_todo = 2131231610;

    public static final int icsvg_public_todo_bold = 2131231611;

    public static final int icsvg_public_todo_doublelayer_filled = 2131231612;

    public static final int icsvg_public_todo_filled = 2131231613;

    public static final int icsvg_public_todo_regular = 2131231614;

    /**
     * The top and untop groups are four names each, 2131231684 to 2131231691, and untop follows
     * top directly with no gap.
     */
    public static final int icsvg_public_top = 2131231684;

    public static final int icsvg_public_top_bold = 2131231685;

    public static final int icsvg_public_top_filled = 2131231686;

    public static final int icsvg_public_top_regular = 2131231687;

    public static final int icsvg_public_untop = 2131231688;

    public static final int icsvg_public_untop_bold = 2131231689;

    public static final int icsvg_public_untop_filled = 2131231690;

    public static final int icsvg_public_untop_regular = 2131231691;

    /**
     * Divider names run 2131231702 to 2131231709; no_padding with an underscore and nopadding
     * without one are different names and sort to different places, so each has its own value.
     */
    public static final int magic_horizontal_bolded_divider = 2131231702;

    public static final int magic_horizontal_bolded_divider_dark = 2131231703;

    public static final int magic_horizontal_bolded_divider_no_padding = 2131231704;

    public static final int magic_horizontal_bolded_divider_no_padding_dark = 2131231705;

    public static final int magic_horizontal_divider = 2131231706;

    public static final int magic_horizontal_divider_dark = 2131231707;

    public static final int magic_horizontal_divider_nopadding = 2131231708;

    public static final int magic_horizontal_divider_nopadding_dark = 2131231709;

    /**
     * The launchercard button names take six values, 2131231710 to 2131231715, in the base,
     * disable_drawable, drawable order with a _dark form after each.
     */
    public static final int magic_launchercard_public_btn = 2131231710;

    public static final int magic_launchercard_public_btn_dark = 2131231711;

    public static final int magic_launchercard_public_btn_disable_drawable = 2131231712;

    public static final int magic_launchercard_public_btn_disable_drawable_dark = 2131231713;

    public static final int magic_launchercard_public_btn_drawable = 2131231714;

    public static final int magic_launchercard_public_btn_drawable_dark = 2131231715;

    /**
     * The magicui_hovered names follow directly at 2131231716, since magic_ sorts before magicu.
     * Their order is plain, borderless, dark, large, small, translucent, each size adding _dark
     * and _translucent forms.
     */
    public static final int magicui_hovered = 2131231716;

    public static final int magicui_hovered_borderless = 2131231717;

    public static final int magicui_hovered_borderless_dark = 2131231718;

    public static final int magicui_hovered_borderless_translucent = 2131231719;

    public static final int magicui_hovered_dark = 2131231720;

    public static final int magicui_hovered_large = 2131231721;

    public static final int magicui_hovered_large_dark = 2131231722;

    public static final int magicui_hovered_large_translucent = 2131231723;

    public static final int magicui_hovered_small = 2131231724;

    public static final int magicui_hovered_small_dark = 2131231725;

    public static final int magicui_hovered_small_translucent = 2131231726;

    public static final int magicui_hovered_translucent = 2131231727;

    /**
     * The notification names run 2131231729 to 2131231739. Shorter prefixes come first, so
     * notification_bg_low precedes notification_bg_low_normal, and notification_tile_bg precedes
     * notify_panel because i < y.
     */
    public static final int notification_action_background = 2131231729;

    public static final int notification_bg = 2131231730;

    public static final int notification_bg_low = 2131231731;

    public static final int notification_bg_low_normal = 2131231732;

    public static final int notification_bg_low_pressed = 2131231733;

    public static final int notification_bg_normal = 2131231734;

    public static final int notification_bg_normal_pressed = 2131231735;

    public static final int notification_icon_background = 2131231736;

    public static final int notification_template_icon_bg = 2131231737;

    public static final int notification_template_icon_low_bg = 2131231738;

    public static final int notification_tile_bg = 2131231739;

    public static final int notify_panel_notification_icon_bg = 2131231740;

    /**
     * The largest values in the class are the tooltip pair, dark at 2131231743 and light at
     * 2131231744, three above the notify_panel name.
     */
    public static final int tooltip_frame_dark = 2131231743;

    public static final int tooltip_frame_light = 2131231744;

    /**
     * Blocks instantiation, so the class is reachable only through its static fields; the empty
     * body does nothing else.
     */
    private R$drawable() {
    }
}
