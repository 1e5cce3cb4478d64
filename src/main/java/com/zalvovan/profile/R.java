package com.zalvovan.profile;

/**
 * Class containing the R Android value
 */
public final class R {
    private R() {
    }

    /**
     * Class containing the attribute R ID
     */
    public static final class attr {
        /**
         * attribute buttonSize
         */
        public static final int buttonSize = 2130903119;
        /**
         * attribute circleCrop
         */
        public static final int circleCrop = 2130903135;
        /**
         * attribute colorScheme
         */
        public static final int colorScheme = 2130903152;
        /**
         * attribute imageAspectRatio
         */
        public static final int imageAspectRatio = 2130903303;
        /**
         * attribute imageAspectRatioAdjust
         */
        public static final int imageAspectRatioAdjust = 2130903304;
        /**
         * attribute scopeUris
         */
        public static final int scopeUris = 2130903488;

        private attr() {
        }
    }

    /**
     * Class containing the color R ID
     */
    public static final class color {
        /**
         * color common_google_signin_btn_text_dark
         */
        public static final int common_google_signin_btn_text_dark = 2131034174;
        /**
         * color common_google_signin_btn_text_dark_default
         */
        public static final int common_google_signin_btn_text_dark_default = 2131034175;
        /**
         * color common_google_signin_btn_text_dark_disabled
         */
        public static final int common_google_signin_btn_text_dark_disabled = 2131034176;
        /**
         * color common_google_signin_btn_text_dark_focused
         */
        public static final int common_google_signin_btn_text_dark_focused = 2131034177;
        /**
         * color common_google_signin_btn_text_dark_pressed
         */
        public static final int common_google_signin_btn_text_dark_pressed = 2131034178;
        /**
         * color common_google_signin_btn_text_light
         */
        public static final int common_google_signin_btn_text_light = 2131034179;
        /**
         * color common_google_signin_btn_text_light_default
         */
        public static final int common_google_signin_btn_text_light_default = 2131034180;
        /**
         * color common_google_signin_btn_text_light_disabled
         */
        public static final int common_google_signin_btn_text_light_disabled = 2131034181;
        /**
         * color common_google_signin_btn_text_light_focused
         */
        public static final int common_google_signin_btn_text_light_focused = 2131034182;
        /**
         * color common_google_signin_btn_text_light_pressed
         */
        public static final int common_google_signin_btn_text_light_pressed = 2131034183;

        private color() {
        }
    }

    /**
     * Class containing the dimension R ID
     */
    public static final class dimen {
        /**
         * dimension uiview_gnb_height
         */
        public static final int uiview_gnb_height = 2131099868;
        /**
         * dimension uiview_gnb_left_button_width
         */
        public static final int uiview_gnb_left_button_width = 2131099869;
        /**
         * dimension uiview_gnb_right_button_width
         */
        public static final int uiview_gnb_right_button_width = 2131099870;

        private dimen() {
        }
    }

    /**
     * Class containing the drawable R ID
     */
    public static final class drawable {
        /**
         * drawable common_full_open_on_phone
         */
        public static final int common_full_open_on_phone = 2131165298;
        /**
         * drawable common_google_signin_btn_icon_dark
         */
        public static final int common_google_signin_btn_icon_dark = 2131165299;
        /**
         * drawable common_google_signin_btn_icon_dark_focused
         */
        public static final int common_google_signin_btn_icon_dark_focused = 2131165300;
        /**
         * drawable common_google_signin_btn_icon_dark_normal
         */
        public static final int common_google_signin_btn_icon_dark_normal = 2131165301;
        /**
         * drawable common_google_signin_btn_icon_light
         */
        public static final int common_google_signin_btn_icon_light = 2131165304;
        /**
         * drawable common_google_signin_btn_icon_light_focused
         */
        public static final int common_google_signin_btn_icon_light_focused = 2131165305;
        /**
         * drawable common_google_signin_btn_icon_light_normal
         */
        public static final int common_google_signin_btn_icon_light_normal = 2131165306;
        /**
         * drawable common_google_signin_btn_text_dark
         */
        public static final int common_google_signin_btn_text_dark = 2131165308;
        /**
         * drawable common_google_signin_btn_text_dark_focused
         */
        public static final int common_google_signin_btn_text_dark_focused = 2131165309;
        /**
         * drawable common_google_signin_btn_text_dark_normal
         */
        public static final int common_google_signin_btn_text_dark_normal = 2131165310;
        /**
         * drawable common_google_signin_btn_text_light
         */
        public static final int common_google_signin_btn_text_light = 2131165313;
        /**
         * drawable common_google_signin_btn_text_light_focused
         */
        public static final int common_google_signin_btn_text_light_focused = 2131165314;
        /**
         * drawable common_google_signin_btn_text_light_normal
         */
        public static final int common_google_signin_btn_text_light_normal = 2131165315;
        /**
         * drawable nm_dialog_background
         */
        public static final int nm_dialog_background = 2131165320;
        /**
         * drawable nm_dialog_left_button
         */
        public static final int nm_dialog_left_button = 2131165321;
        /**
         * drawable nm_dialog_right_button
         */
        public static final int nm_dialog_right_button = 2131165322;
        /**
         * drawable nm_network_error_character
         */
        public static final int nm_network_error_character = 2131165342;
        /**
         * drawable nm_progress
         */
        public static final int nm_progress = 2131165343;
        /**
         * drawable nm_promotion_checkbox
         */
        public static final int nm_promotion_checkbox = 2131165344;
        /**
         * drawable nm_promotion_checkbox_checked
         */
        public static final int nm_promotion_checkbox_checked = 2131165345;
        /**
         * drawable nm_promotion_checkbox_drawable
         */
        public static final int nm_promotion_checkbox_drawable = 2131165346;
        /**
         * drawable nm_promotion_close_button
         */
        public static final int nm_promotion_close_button = 2131165347;
        /**
         * drawable nm_promotion_close_button_drawable
         */
        public static final int nm_promotion_close_button_drawable = 2131165348;
        /**
         * drawable nm_promotion_close_button_pressed
         */
        public static final int nm_promotion_close_button_pressed = 2131165349;
        /**
         * drawable nm_promotion_progressbar
         */
        public static final int nm_promotion_progressbar = 2131165350;
        /**
         * drawable nm_promotion_progressbar_1
         */
        public static final int nm_promotion_progressbar_1 = 2131165351;
        /**
         * drawable nm_promotion_progressbar_2
         */
        public static final int nm_promotion_progressbar_2 = 2131165352;
        /**
         * drawable nm_promotion_progressbar_3
         */
        public static final int nm_promotion_progressbar_3 = 2131165353;
        /**
         * drawable nm_promotion_progressbar_4
         */
        public static final int nm_promotion_progressbar_4 = 2131165354;
        /**
         * drawable nm_promotion_title_background
         */
        public static final int nm_promotion_title_background = 2131165355;

        private drawable() {
        }
    }

    /**
     * Class containing the id R ID
     */
    public static final class id {
        /**
         * id adjust_height
         */
        public static final int adjust_height = 2131230785;
        /**
         * id adjust_width
         */
        public static final int adjust_width = 2131230786;
        /**
         * id auto
         */
        public static final int auto = 2131230795;
        /**
         * id dark
         */
        public static final int dark = 2131230845;
        /**
         * id dialog_left_button
         */
        public static final int dialog_left_button = 2131230853;
        /**
         * id dialog_message_text
         */
        public static final int dialog_message_text = 2131230854;
        /**
         * id dialog_right_button
         */
        public static final int dialog_right_button = 2131230855;
        /**
         * id icon_only
         */
        public static final int icon_only = 2131230894;
        /**
         * id light
         */
        public static final int light = 2131230909;
        /**
         * id none
         */
        public static final int none = 2131231008;
        /**
         * id standard
         */
        public static final int standard = 2131231072;
        /**
         * id wide
         */
        public static final int wide = 2131231122;

        private id() {
        }
    }

    /**
     * Class containing the integer R ID
     */
    public static final class integer {
        /**
         * integer google_play_services_version
         */
        public static final int google_play_services_version = 2131296260;

        private integer() {
        }
    }

    /**
     * Class containing the layout R ID
     */
    public static final class layout {
        /**
         * layout nm_confirm_dialog_no_titlebar
         */
        public static final int nm_confirm_dialog_no_titlebar = 2131427367;
        /**
         * layout nm_network_error
         */
        public static final int nm_network_error = 2131427373;

        private layout() {
        }
    }

    /**
     * Class containing the string R ID
     */
    public static final class string {
        /**
         * string common_google_play_services_enable_button
         */
        public static final int common_google_play_services_enable_button = 2131624007;
        /**
         * string common_google_play_services_enable_text
         */
        public static final int common_google_play_services_enable_text = 2131624008;
        /**
         * string common_google_play_services_enable_title
         */
        public static final int common_google_play_services_enable_title = 2131624009;
        /**
         * string common_google_play_services_install_button
         */
        public static final int common_google_play_services_install_button = 2131624010;
        /**
         * string common_google_play_services_install_title
         */
        public static final int common_google_play_services_install_title = 2131624012;
        /**
         * string common_google_play_services_notification_ticker
         */
        public static final int common_google_play_services_notification_ticker = 2131624014;
        /**
         * string common_google_play_services_unknown_issue
         */
        public static final int common_google_play_services_unknown_issue = 2131624015;
        /**
         * string common_google_play_services_unsupported_text
         */
        public static final int common_google_play_services_unsupported_text = 2131624016;
        /**
         * string common_google_play_services_update_button
         */
        public static final int common_google_play_services_update_button = 2131624017;
        /**
         * string common_google_play_services_update_text
         */
        public static final int common_google_play_services_update_text = 2131624018;
        /**
         * string common_google_play_services_update_title
         */
        public static final int common_google_play_services_update_title = 2131624019;
        /**
         * string common_google_play_services_updating_text
         */
        public static final int common_google_play_services_updating_text = 2131624020;
        /**
         * string common_google_play_services_wear_update_text
         */
        public static final int common_google_play_services_wear_update_text = 2131624021;
        /**
         * string common_open_on_phone
         */
        public static final int common_open_on_phone = 2131624022;
        /**
         * string common_signin_button_text
         */
        public static final int common_signin_button_text = 2131624023;
        /**
         * string common_signin_button_text_long
         */
        public static final int common_signin_button_text_long = 2131624024;
        /**
         * string nm_failed_to_purchase
         */
        public static final int nm_failed_to_purchase = 2131624047;
        /**
         * string nm_promotion_not_show_today
         */
        public static final int nm_promotion_not_show_today = 2131624062;
        /**
         * string nm_promotion_unexpected_error
         */
        public static final int nm_promotion_unexpected_error = 2131624063;
        /**
         * string nm_uiview_download_game_cancle
         */
        public static final int nm_uiview_download_game_cancle = 2131624082;
        /**
         * string nm_uiview_download_game_confirm
         */
        public static final int nm_uiview_download_game_confirm = 2131624083;
        /**
         * string nm_uiview_download_game_desc
         */
        public static final int nm_uiview_download_game_desc = 2131624084;
        /**
         * string nm_uiview_network_error
         */
        public static final int nm_uiview_network_error = 2131624085;
        /**
         * string nm_uiview_ok
         */
        public static final int nm_uiview_ok = 2131624086;
        /**
         * string nm_uiview_start_game_cancle
         */
        public static final int nm_uiview_start_game_cancle = 2131624087;
        /**
         * string nm_uiview_start_game_confirm
         */
        public static final int nm_uiview_start_game_confirm = 2131624088;
        /**
         * string nm_uiview_start_game_desc
         */
        public static final int nm_uiview_start_game_desc = 2131624089;

        private string() {
        }
    }

    /**
     * Class containing the styleable R ID
     */
    public static final class styleable {
        /**
         * styleable circleCrop
         */
        public static final int LoadingImageView_circleCrop = 0x0000;
        /**
         * styleable imageAspectRatio
         */
        public static final int LoadingImageView_imageAspectRatio = 0x0001;
        /**
         * styleable imageAspectRatioAdjust
         */
        public static final int LoadingImageView_imageAspectRatioAdjust = 0x0002;
        /**
         * styleable buttonSize
         */
        public static final int SignInButton_buttonSize = 0x0000;
        /**
         * styleable colorScheme
         */
        public static final int SignInButton_colorScheme = 0x0001;
        /**
         * styleable scopeUris
         */
        public static final int SignInButton_scopeUris = 0x0002;
        /**
         * styleable LoadingImageView_circleCrop, LoadingImageView_imageAspectRatio, LoadingImageView_imageAspectRatioAdjust
         */
        public static final int[] LoadingImageView = {
                2130903135, 2130903303, 2130903304
        };
        /**
         * styleable SignInButton_buttonSize, SignInButton_colorScheme, SignInButton_scopeUris
         */
        public static final int[] SignInButton = {
                2130903119, 2130903152, 2130903488
        };

        private styleable() {
        }
    }
}
