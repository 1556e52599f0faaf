package com.sd.lib.pulltorefresh;

public final class R {
    private R() {
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f030000;

        private bool() {
        }
    }

    public static final class color {
        public static final int lib_ptr_text_loading_info = 0x7f040052;
        public static final int notification_action_color_filter = 0x7f040066;
        public static final int notification_icon_bg_color = 0x7f040067;
        public static final int notification_material_background_media_default_color = 0x7f040068;
        public static final int primary_text_default_material_dark = 0x7f04007e;
        public static final int ripple_material_light = 0x7f040085;
        public static final int secondary_text_default_material_dark = 0x7f040087;
        public static final int secondary_text_default_material_light = 0x7f040088;

        private color() {
        }
    }

    public static final class dimen {
        public static final int lib_ptr_text_loading_info = 0x7f050068;
        public static final int notification_action_icon_size = 0x7f05006b;
        public static final int notification_action_text_size = 0x7f05006c;
        public static final int notification_big_circle_margin = 0x7f05006d;
        public static final int notification_content_margin_start = 0x7f05006e;
        public static final int notification_large_icon_height = 0x7f05006f;
        public static final int notification_large_icon_width = 0x7f050070;
        public static final int notification_main_column_padding_top = 0x7f050071;
        public static final int notification_media_narrow_margin = 0x7f050072;
        public static final int notification_right_icon_size = 0x7f050073;
        public static final int notification_right_side_padding_top = 0x7f050074;
        public static final int notification_small_icon_background_padding = 0x7f050075;
        public static final int notification_small_icon_size_as_large = 0x7f050076;
        public static final int notification_subtext_size = 0x7f050077;
        public static final int notification_top_pad = 0x7f050078;
        public static final int notification_top_pad_large_text = 0x7f050079;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 0x7f060277;
        public static final int notification_bg = 0x7f060278;
        public static final int notification_bg_low = 0x7f060279;
        public static final int notification_bg_low_normal = 0x7f06027a;
        public static final int notification_bg_low_pressed = 0x7f06027b;
        public static final int notification_bg_normal = 0x7f06027c;
        public static final int notification_bg_normal_pressed = 0x7f06027d;
        public static final int notification_icon_background = 0x7f06027e;
        public static final int notification_template_icon_bg = 0x7f06027f;
        public static final int notification_template_icon_low_bg = 0x7f060280;
        public static final int notification_tile_bg = 0x7f060281;
        public static final int notify_panel_notification_icon_bg = 0x7f060282;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 0x7f07000f;
        public static final int action_container = 0x7f070017;
        public static final int action_divider = 0x7f070019;
        public static final int action_image = 0x7f07001a;
        public static final int action_text = 0x7f070021;
        public static final int actions = 0x7f070022;
        public static final int bottom = 0x7f070038;
        public static final int cancel_action = 0x7f070066;
        public static final int chronometer = 0x7f0700af;
        public static final int end = 0x7f0700fc;
        public static final int end_padder = 0x7f0700fd;
        public static final int icon = 0x7f070183;
        public static final int icon_group = 0x7f070184;
        public static final int info = 0x7f07018e;
        public static final int iv_image = 0x7f0701e5;
        public static final int left = 0x7f070242;
        public static final int line1 = 0x7f070245;
        public static final int line3 = 0x7f070246;
        public static final int media_actions = 0x7f070308;
        public static final int none = 0x7f07031c;
        public static final int normal = 0x7f07031d;
        public static final int notification_background = 0x7f07031e;
        public static final int notification_main_column = 0x7f070320;
        public static final int notification_main_column_container = 0x7f070321;
        public static final int right = 0x7f070372;
        public static final int right_icon = 0x7f070373;
        public static final int right_side = 0x7f070375;
        public static final int status_bar_latest_event_content = 0x7f07040d;
        public static final int text = 0x7f07042c;
        public static final int text2 = 0x7f07042d;
        public static final int time = 0x7f070437;
        public static final int title = 0x7f070439;
        public static final int top = 0x7f07044c;
        public static final int tv_content = 0x7f070495;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 0x7f080003;
        public static final int status_bar_notification_info_maxnum = 0x7f080004;

        private integer() {
        }
    }

    public static final class layout {
        public static final int lib_ptr_view_simple_image_loading = 0x7f090148;
        public static final int lib_ptr_view_simple_text_loading = 0x7f090149;
        public static final int notification_action = 0x7f09014b;
        public static final int notification_action_tombstone = 0x7f09014c;
        public static final int notification_media_action = 0x7f09014d;
        public static final int notification_media_cancel_action = 0x7f09014e;
        public static final int notification_template_big_media = 0x7f09014f;
        public static final int notification_template_big_media_custom = 0x7f090150;
        public static final int notification_template_big_media_narrow = 0x7f090151;
        public static final int notification_template_big_media_narrow_custom = 0x7f090152;
        public static final int notification_template_custom_big = 0x7f090153;
        public static final int notification_template_icon_group = 0x7f090154;
        public static final int notification_template_lines_media = 0x7f090155;
        public static final int notification_template_media = 0x7f090156;
        public static final int notification_template_media_custom = 0x7f090157;
        public static final int notification_template_part_chronometer = 0x7f090158;
        public static final int notification_template_part_time = 0x7f090159;

        private layout() {
        }
    }

    public static final class string {
        public static final int lib_ptr_footer_class = 0x7f0d0074;
        public static final int lib_ptr_header_class = 0x7f0d0075;
        public static final int lib_ptr_state_pull_to_refresh_footer = 0x7f0d0076;
        public static final int lib_ptr_state_pull_to_refresh_header = 0x7f0d0077;
        public static final int lib_ptr_state_refreshing_failure_footer = 0x7f0d0078;
        public static final int lib_ptr_state_refreshing_failure_header = 0x7f0d0079;
        public static final int lib_ptr_state_refreshing_footer = 0x7f0d007a;
        public static final int lib_ptr_state_refreshing_header = 0x7f0d007b;
        public static final int lib_ptr_state_refreshing_success_footer = 0x7f0d007c;
        public static final int lib_ptr_state_refreshing_success_header = 0x7f0d007d;
        public static final int lib_ptr_state_release_to_refresh_footer = 0x7f0d007e;
        public static final int lib_ptr_state_release_to_refresh_header = 0x7f0d007f;
        public static final int status_bar_notification_info_overflow = 0x7f0d00f0;

        private string() {
        }
    }
}
