/*
 * Fixed int constants for colors, view ids and layouts, grouped in nested classes. Most are
 * compile-time constants. A few are set in static initializer blocks instead, so they are not
 * constant expressions.
 */
package unnamed;

/**
 * Resource ids used by this library.
 */
public final class ResourceIds {

    /**
     * Color resource ids. Fields are in name order, not value order.
     */
    public static final class ColorRes {
        public static final int abc_background_cache_hint_selector_material_dark  = 0x7f080036;
        public static final int abc_background_cache_hint_selector_material_light = 0x7f080037;
        public static final int abc_input_method_navigation_guard                 = 0x7f080000;
        public static final int abc_primary_text_disable_only_material_dark       = 0x7f080038;
        public static final int abc_primary_text_disable_only_material_light      = 0x7f080039;
        public static final int abc_primary_text_material_dark                    = 0x7f08003a;
        public static final int abc_primary_text_material_light                   = 0x7f08003b;
        public static final int abc_search_url_text                               = 0x7f08003c;
        public static final int abc_search_url_text_normal                        = 0x7f080001;
        public static final int abc_search_url_text_pressed                       = 0x7f080002;
        public static final int abc_search_url_text_selected                      = 0x7f080003;
        public static final int abc_secondary_text_material_dark                  = 0x7f08003d;
        public static final int abc_secondary_text_material_light                 = 0x7f08003e;
        public static final int accent_material_dark                              = 0x7f080004;
        public static final int accent_material_light                             = 0x7f080005;
        public static final int background_floating_material_dark                 = 0x7f080006;
        public static final int background_floating_material_light                = 0x7f080007;
        public static final int background_material_dark                          = 0x7f080008;
        public static final int background_material_light                         = 0x7f080009;
        /**
         * Assigned in the static block below, so it is not a compile-time constant. Other classes
         * read it at run time rather than having the value copied in, and it cannot be used as a
         * switch case label.
         */
        public static final int black;
        public static final int bright_foreground_disabled_material_dark          = 0x7f08000b;
        public static final int bright_foreground_disabled_material_light         = 0x7f08000c;
        public static final int bright_foreground_inverse_material_dark           = 0x7f08000d;
        public static final int bright_foreground_inverse_material_light          = 0x7f08000e;
        public static final int bright_foreground_material_dark                   = 0x7f08000f;
        public static final int bright_foreground_material_light                  = 0x7f080010;
        public static final int button_material_dark                              = 0x7f080011;
        public static final int button_material_light                             = 0x7f080012;
        public static final int dim_foreground_disabled_material_dark             = 0x7f080013;
        public static final int dim_foreground_disabled_material_light            = 0x7f080014;
        public static final int dim_foreground_material_dark                      = 0x7f080015;
        public static final int dim_foreground_material_light                     = 0x7f080016;
        public static final int green                                             = 0x7f080017;
        public static final int greyGood                                          = 0x7f080018;
        public static final int highlighted_text_material_dark                    = 0x7f080019;
        public static final int highlighted_text_material_light                   = 0x7f08001a;
        public static final int hint_foreground_material_dark                     = 0x7f08001b;
        public static final int hint_foreground_material_light                    = 0x7f08001c;
        public static final int link_text_material_dark                           = 0x7f08001d;
        public static final int link_text_material_light                          = 0x7f08001e;
        public static final int material_blue_grey_800                            = 0x7f08001f;
        public static final int material_blue_grey_900                            = 0x7f080020;
        public static final int material_blue_grey_950                            = 0x7f080021;
        public static final int material_deep_teal_200                            = 0x7f080022;
        public static final int material_deep_teal_500                            = 0x7f080023;
        public static final int mid_grey                                          = 0x7f080024;
        public static final int primary_dark_material_dark                        = 0x7f080025;
        public static final int primary_dark_material_light                       = 0x7f080026;
        public static final int primary_material_dark                             = 0x7f080027;
        public static final int primary_material_light                            = 0x7f080028;
        public static final int primary_text_default_material_dark                = 0x7f080029;
        public static final int primary_text_default_material_light               = 0x7f08002a;
        public static final int primary_text_disabled_material_dark               = 0x7f08002b;
        public static final int primary_text_disabled_material_light              = 0x7f08002c;
        public static final int ripple_material_dark                              = 0x7f08002d;
        public static final int ripple_material_light                             = 0x7f08002e;
        public static final int secondary_text_default_material_dark              = 0x7f08002f;
        public static final int secondary_text_default_material_light             = 0x7f080030;
        public static final int secondary_text_disabled_material_dark             = 0x7f080031;
        public static final int secondary_text_disabled_material_light            = 0x7f080032;
        public static final int switch_thumb_normal_material_dark                 = 0x7f080033;
        public static final int switch_thumb_normal_material_light                = 0x7f080034;
        public static final int white                                             = 0x7f080035;

        static {
            // Sets the one ColorRes field left without an initializer, before any code reads it.
            black = 0x7f08000a;
        }
    }

    /**
     * View id constants. Six of them are set in the static block at the end of this class, not
     * inline.
     */
    public final static class IdRes {
        public static final int action_bar                      = 0x7f0a0031;
        public static final int action_bar_activity_content     = 0x7f0a0000;
        public static final int action_bar_container            = 0x7f0a0030;
        public static final int action_bar_root                 = 0x7f0a002c;
        public static final int action_bar_spinner              = 0x7f0a0001;
        public static final int action_bar_subtitle             = 0x7f0a001f;
        public static final int action_bar_title                = 0x7f0a001e;
        public static final int action_context_bar              = 0x7f0a0032;
        public static final int action_menu_divider             = 0x7f0a0002;
        public static final int action_menu_presenter           = 0x7f0a0003;
        public static final int action_mode_bar                 = 0x7f0a002e;
        public static final int action_mode_bar_stub            = 0x7f0a002d;
        public static final int action_mode_close_button        = 0x7f0a0020;
        public static final int activity_chooser_view_content   = 0x7f0a0021;
        public static final int always                          = 0x7f0a0016;
        public static final int beginning                       = 0x7f0a0013;
        /**
         * Left blank here and set in the static block. Like the other blank-final fields it is no
         * constant expression, so it cannot be a switch case label.
         */
        public static final int btnInstall;
        public static final int checkbox                        = 0x7f0a0029;
        public static final int collapseActionView              = 0x7f0a0017;
        public static final int decor_content_parent            = 0x7f0a002f;
        public static final int default_activity_button         = 0x7f0a0024;
        public static final int dialog                          = 0x7f0a001b;
        public static final int disableHome                     = 0x7f0a000c;
        public static final int dropdown                        = 0x7f0a001c;
        public static final int edit_query                      = 0x7f0a0033;
        public static final int end                             = 0x7f0a0014;
        public static final int expand_activities_button        = 0x7f0a0022;
        public static final int expanded_menu                   = 0x7f0a0028;
        public static final int home                            = 0x7f0a0004;
        public static final int homeAsUp                        = 0x7f0a000d;
        public static final int icon                            = 0x7f0a0026;
        public static final int ifRoom                          = 0x7f0a0018;
        public static final int image                           = 0x7f0a0023;
        public static final int ivClose;
        public static final int ivIconHd;
        public static final int listMode                        = 0x7f0a0009;
        public static final int list_item                       = 0x7f0a0025;
        public static final int llIcon;
        public static final int middle                          = 0x7f0a0015;
        public static final int never                           = 0x7f0a0019;
        public static final int none                            = 0x7f0a000e;
        public static final int normal                          = 0x7f0a000a;
        public static final int progress_circular               = 0x7f0a0005;
        public static final int progress_horizontal             = 0x7f0a0006;
        public static final int radio                           = 0x7f0a002b;
        public static final int search_badge                    = 0x7f0a0035;
        public static final int search_bar                      = 0x7f0a0034;
        public static final int search_button                   = 0x7f0a0036;
        public static final int search_close_btn                = 0x7f0a003b;
        public static final int search_edit_frame               = 0x7f0a0037;
        public static final int search_go_btn                   = 0x7f0a003d;
        public static final int search_mag_icon                 = 0x7f0a0038;
        public static final int search_plate                    = 0x7f0a0039;
        public static final int search_src_text                 = 0x7f0a003a;
        public static final int search_voice_btn                = 0x7f0a003e;
        public static final int shortcut                        = 0x7f0a002a;
        public static final int showCustom                      = 0x7f0a000f;
        public static final int showHome                        = 0x7f0a0010;
        public static final int showTitle                       = 0x7f0a0011;
        public static final int split_action_bar                = 0x7f0a0007;
        public static final int submit_area                     = 0x7f0a003c;
        public static final int tabMode                         = 0x7f0a000b;
        public static final int title                           = 0x7f0a0027;
        public static final int tvAppTitle;
        public static final int tvDescription;
        public static final int up                              = 0x7f0a0008;
        public static final int useLogo                         = 0x7f0a0012;
        public static final int withText                        = 0x7f0a001a;
        public static final int wrap_content                    = 0x7f0a001d;

        static {
            // Sets every blank-final field of IdRes. Java requires each one to be assigned exactly
            // once here.
            btnInstall = 0x7f0a0051;
            ivClose = 0x7f0a0052;
            ivIconHd = 0x7f0a004e;
            llIcon = 0x7f0a004d;
            tvAppTitle = 0x7f0a004f;
            tvDescription = 0x7f0a0050;
        }
    }

    /**
     * Layout resource ids. Only interstitial_activity is set in a static block.
     */
    public final static class LayoutRes {
        public static final int abc_action_bar_title_item                  = 0x7f040000;
        public static final int abc_action_bar_up_container                = 0x7f040001;
        public static final int abc_action_bar_view_list_nav_layout        = 0x7f040002;
        public static final int abc_action_menu_item_layout                = 0x7f040003;
        public static final int abc_action_menu_layout                     = 0x7f040004;
        public static final int abc_action_mode_bar                        = 0x7f040005;
        public static final int abc_action_mode_close_item_material        = 0x7f040006;
        public static final int abc_activity_chooser_view                  = 0x7f040007;
        public static final int abc_activity_chooser_view_list_item        = 0x7f040008;
        public static final int abc_expanded_menu_layout                   = 0x7f040009;
        public static final int abc_list_menu_item_checkbox                = 0x7f04000a;
        public static final int abc_list_menu_item_icon                    = 0x7f04000b;
        public static final int abc_list_menu_item_layout                  = 0x7f04000c;
        public static final int abc_list_menu_item_radio                   = 0x7f04000d;
        public static final int abc_popup_menu_item_layout                 = 0x7f04000e;
        public static final int abc_screen_content_include                 = 0x7f04000f;
        public static final int abc_screen_simple                          = 0x7f040010;
        public static final int abc_screen_simple_overlay_action_mode      = 0x7f040011;
        public static final int abc_screen_toolbar                         = 0x7f040012;
        public static final int abc_search_dropdown_item_icons_2line       = 0x7f040013;
        public static final int abc_search_view                            = 0x7f040014;
        public static final int abc_simple_dropdown_hint                   = 0x7f040015;
        /**
         * Not a constant expression, because its value comes from the static block below.
         */
        public static final int interstitial_activity;
        public static final int support_simple_spinner_dropdown_item       = 0x7f04001d;

        static {
            // The only assignment of interstitial_activity.
            interstitial_activity = 0x7f04001b;
        }
    }
}
