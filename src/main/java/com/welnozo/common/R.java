package com.welnozo.common;

public final class R {
    private R() {}

    public static final class attr {
        public static int common_splashIcon = 2130903381;
        public static int common_tabBackground = 2130903382;
        public static int common_tabIndicatorColor = 2130903383;
        public static int common_tabIndicatorHeight = 2130903384;
        public static int common_tabPaddingBottom = 2130903385;
        public static int common_tabPaddingEnd = 2130903386;
        public static int common_tabPaddingStart = 2130903387;
        public static int common_tabPaddingTop = 2130903388;
        public static int common_tabSelectedTextColor = 2130903389;
        public static int common_tabTextColor = 2130903390;

        private attr() {}
    }

    public static final class color {
        public static int common_black = 2131034176;
        public static int common_dialog_mask_color = 2131034177;
        public static int common_purple_500 = 2131034189;
        public static int common_purple_700 = 2131034190;
        public static int common_text_secondary = 2131034191;
        public static int common_tt_transparent = 2131034192;
        public static int common_white = 2131034193;

        private color() {}
    }

    public static final class dimen {
        public static int common_splash_icon_size = 2131099734;

        private dimen() {}
    }

    public static final class drawable {
        public static int common_bg_action_button = 2131165323;
        public static int common_bg_album_cover = 2131165324;
        public static int common_bg_app_icon_container = 2131165325;
        public static int common_bg_app_info_gradient = 2131165326;
        public static int common_bg_avatar_gradient = 2131165327;
        public static int common_bg_button_primary = 2131165328;
        public static int common_bg_button_secondary = 2131165329;
        public static int common_bg_control_button = 2131165330;
        public static int common_bg_controls_gradient_enhanced = 2131165331;
        public static int common_bg_copyright_card = 2131165332;
        public static int common_bg_dialog_rounded = 2131165333;
        public static int common_bg_feedback_btn_clear = 2131165334;
        public static int common_bg_feedback_btn_submit = 2131165335;
        public static int common_bg_feedback_card = 2131165336;
        public static int common_bg_feedback_icon = 2131165337;
        public static int common_bg_feedback_input = 2131165338;
        public static int common_bg_feedback_success = 2131165339;
        public static int common_bg_feedback_type_bug_selected = 2131165340;
        public static int common_bg_feedback_type_other_selected = 2131165341;
        public static int common_bg_feedback_type_suggestion_selected = 2131165342;
        public static int common_bg_feedback_welcome = 2131165343;
        public static int common_bg_file_preview = 2131165344;
        public static int common_bg_file_type_badge = 2131165345;
        public static int common_bg_icon_about = 2131165346;
        public static int common_bg_icon_agreement = 2131165347;
        public static int common_bg_icon_clear = 2131165348;
        public static int common_bg_icon_contact = 2131165349;
        public static int common_bg_icon_feedback = 2131165350;
        public static int common_bg_icon_notification = 2131165351;
        public static int common_bg_icon_privacy = 2131165352;
        public static int common_bg_icon_update = 2131165353;
        public static int common_bg_list_content = 2131165354;
        public static int common_bg_menu_item = 2131165355;
        public static int common_bg_page_indicator_bottom = 2131165356;
        public static int common_bg_play_button = 2131165357;
        public static int common_bg_play_button_large = 2131165358;
        public static int common_bg_play_indicator = 2131165359;
        public static int common_bg_retry_button = 2131165360;
        public static int common_bg_video_controls_gradient = 2131165361;
        public static int common_ic_about = 2131165381;
        public static int common_ic_add = 2131165382;
        public static int common_ic_agreement = 2131165383;
        public static int common_ic_app_icon_placeholder = 2131165384;
        public static int common_ic_audio = 2131165385;
        public static int common_ic_audio_preview = 2131165386;
        public static int common_ic_avatar_default = 2131165387;
        public static int common_ic_clear = 2131165388;
        public static int common_ic_contact = 2131165389;
        public static int common_ic_download = 2131165390;
        public static int common_ic_download_badge = 2131165391;
        public static int common_ic_download_outline = 2131165392;
        public static int common_ic_empty_folder = 2131165393;
        public static int common_ic_empty_music_outline = 2131165394;
        public static int common_ic_equalizer = 2131165395;
        public static int common_ic_feedback = 2131165396;
        public static int common_ic_feedback_new = 2131165397;
        public static int common_ic_file = 2131165398;
        public static int common_ic_file_preview = 2131165399;
        public static int common_ic_folder_preview = 2131165400;
        public static int common_ic_fullscreen = 2131165401;
        public static int common_ic_fullscreen_exit = 2131165402;
        public static int common_ic_image = 2131165403;
        public static int common_ic_image_error = 2131165404;
        public static int common_ic_image_placeholder = 2131165405;
        public static int common_ic_music_placeholder = 2131165406;
        public static int common_ic_notification = 2131165407;
        public static int common_ic_pause = 2131165408;
        public static int common_ic_play = 2131165409;
        public static int common_ic_play_circle_final = 2131165410;
        public static int common_ic_play_circle_large = 2131165411;
        public static int common_ic_privacy = 2131165412;
        public static int common_ic_settings = 2131165413;
        public static int common_ic_sort = 2131165414;
        public static int common_ic_star_outline = 2131165415;
        public static int common_ic_success = 2131165416;
        public static int common_ic_update = 2131165417;
        public static int common_ic_video = 2131165418;
        public static int common_ic_video_error = 2131165419;
        public static int common_ic_video_placeholder = 2131165420;
        public static int common_ic_volume = 2131165421;
        public static int common_ic_volume_off = 2131165422;
        public static int common_seekbar_progress = 2131165423;
        public static int common_seekbar_progress_enhanced = 2131165424;
        public static int common_seekbar_thumb = 2131165425;
        public static int common_seekbar_thumb_enhanced = 2131165426;
        public static int common_splash_background = 2131165427;
        public static int common_tab_background_selector = 2131165428;

        private drawable() {}
    }

    public static final class id {
        public static int btnBug = 2131230859;
        public static int btnClear = 2131230860;
        public static int btnOther = 2131230861;
        public static int btnSave = 2131230862;
        public static int btnSubmit = 2131230863;
        public static int btnSuggestion = 2131230864;
        public static int common_btn_agree = 2131230903;
        public static int common_btn_cancel = 2131230904;
        public static int common_btn_layout = 2131230905;
        public static int common_loading_view = 2131230906;
        public static int common_scroll_content = 2131230907;
        public static int common_splash_ad_view = 2131230908;
        public static int common_splash_loading_guide = 2131230909;
        public static int common_titlebar = 2131230910;
        public static int common_tv_agreement_links = 2131230911;
        public static int common_tv_content = 2131230912;
        public static int common_tv_privacy_policy_link = 2131230913;
        public static int common_tv_title = 2131230914;
        public static int common_tv_user_agreement = 2131230915;
        public static int etContact = 2131230994;
        public static int etContent = 2131230995;
        public static int etNickname = 2131230996;
        public static int ivAppIcon = 2131231070;
        public static int ivAvatar = 2131231071;
        public static int llButtons = 2131231101;
        public static int llCheckUpdate = 2131231102;
        public static int llClearCache = 2131231103;
        public static int llLoading = 2131231105;
        public static int llNotificationSettings = 2131231106;
        public static int llPersonalizationSettings = 2131231107;
        public static int llSuccess = 2131231109;
        public static int switchPersonalization = 2131231360;
        public static int titlebar = 2131231401;
        public static int tvAppName = 2131231443;
        public static int tvCacheSize = 2131231444;
        public static int tvChangeAvatar = 2131231445;
        public static int tvCheckUpdate = 2131231446;
        public static int tvContactUs = 2131231447;
        public static int tvCopyright = 2131231448;
        public static int tvFilingNumber = 2131231449;
        public static int tvPrivacyPolicy = 2131231451;
        public static int tvUserAgreement = 2131231452;
        public static int tvVersion = 2131231454;
        public static int webView = 2131231506;

        private id() {}
    }

    public static final class integer {
        public static int common_splash_ad_timeout_ms = 2131296261;

        private integer() {}
    }

    public static final class layout {
        public static int common_activity_about_us = 2131427369;
        public static int common_activity_feedback = 2131427370;
        public static int common_activity_profile_edit = 2131427371;
        public static int common_activity_settings = 2131427372;
        public static int common_activity_splash = 2131427373;
        public static int common_activity_web_view = 2131427374;
        public static int common_dialog_privacy_policy = 2131427375;

        private layout() {}
    }

    public static final class string {
        public static int common_about_us_check_update = 2131820597;
        public static int common_about_us_contact = 2131820598;
        public static int common_about_us_contact_message = 2131820599;
        public static int common_about_us_copyright = 2131820600;
        public static int common_about_us_description = 2131820601;
        public static int common_about_us_email = 2131820602;
        public static int common_about_us_filing_number = 2131820603;
        public static int common_about_us_thanks = 2131820604;
        public static int common_about_us_title = 2131820605;
        public static int common_about_us_version = 2131820606;
        public static int common_about_us_version_default = 2131820607;
        public static int common_about_us_website = 2131820608;
        public static int common_feedback_clear = 2131820609;
        public static int common_feedback_contact = 2131820610;
        public static int common_feedback_contact_hint = 2131820611;
        public static int common_feedback_content = 2131820612;
        public static int common_feedback_content_empty = 2131820613;
        public static int common_feedback_content_hint = 2131820614;
        public static int common_feedback_submit = 2131820615;
        public static int common_feedback_submitting = 2131820616;
        public static int common_feedback_success = 2131820617;
        public static int common_feedback_title = 2131820618;
        public static int common_feedback_type = 2131820619;
        public static int common_feedback_type_bug = 2131820620;
        public static int common_feedback_type_other = 2131820621;
        public static int common_feedback_type_suggestion = 2131820622;
        public static int common_feedback_welcome_subtitle = 2131820623;
        public static int common_feedback_welcome_title = 2131820624;
        public static int common_privacy_policy_content = 2131820641;
        public static int common_privacy_policy_title = 2131820642;
        public static int common_user_agreement_title = 2131820645;

        private string() {}
    }

    public static final class style {
        public static int common_TabLayoutStyle = 2131887245;
        public static int common_Theme_App_Splash = 2131887246;

        private style() {}
    }
}
