package com.facebook.animated.drawable;

public final class R {

    public static final class attr {
        public static int actualImageResource = 2130903080;
        public static int actualImageScaleType = 2130903081;
        public static int actualImageUri = 2130903082;
        public static int alpha = 2130903088;
        public static int backgroundImage = 2130903100;
        public static int fadeDuration = 2130903181;
        public static int failureImage = 2130903182;
        public static int failureImageScaleType = 2130903183;
        public static int font = 2130903190;
        public static int fontProviderAuthority = 2130903192;
        public static int fontProviderCerts = 2130903193;
        public static int fontProviderFetchStrategy = 2130903194;
        public static int fontProviderFetchTimeout = 2130903195;
        public static int fontProviderPackage = 2130903196;
        public static int fontProviderQuery = 2130903197;
        public static int fontStyle = 2130903199;
        public static int fontVariationSettings = 2130903200;
        public static int fontWeight = 2130903201;
        public static int overlayImage = 2130903265;
        public static int placeholderImage = 2130903273;
        public static int placeholderImageScaleType = 2130903274;
        public static int pressedStateOverlayImage = 2130903280;
        public static int progressBarAutoRotateInterval = 2130903281;
        public static int progressBarImage = 2130903282;
        public static int progressBarImageScaleType = 2130903283;
        public static int retryImage = 2130903294;
        public static int retryImageScaleType = 2130903295;
        public static int roundAsCircle = 2130903297;
        public static int roundBottomEnd = 2130903298;
        public static int roundBottomLeft = 2130903299;
        public static int roundBottomRight = 2130903300;
        public static int roundBottomStart = 2130903301;
        public static int roundTopEnd = 2130903302;
        public static int roundTopLeft = 2130903303;
        public static int roundTopRight = 2130903304;
        public static int roundTopStart = 2130903305;
        public static int roundWithOverlayColor = 2130903306;
        public static int roundedCornerRadius = 2130903307;
        public static int roundingBorderColor = 2130903308;
        public static int roundingBorderPadding = 2130903309;
        public static int roundingBorderWidth = 2130903310;
        public static int ttcIndex = 2130903401;
        public static int viewAspectRatio = 2130903402;

        private attr() {
        }
    }

    public static final class color {
        public static int notification_action_color_filter = 2131034205;
        public static int notification_icon_bg_color = 2131034206;
        public static int ripple_material_light = 2131034216;
        public static int secondary_text_default_material_light = 2131034218;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131099729;
        public static int compat_button_inset_vertical_material = 2131099730;
        public static int compat_button_padding_horizontal_material = 2131099731;
        public static int compat_button_padding_vertical_material = 2131099732;
        public static int compat_control_corner_material = 2131099733;
        public static int compat_notification_large_icon_max_height = 2131099734;
        public static int compat_notification_large_icon_max_width = 2131099735;
        public static int notification_action_icon_size = 2131099762;
        public static int notification_action_text_size = 2131099763;
        public static int notification_big_circle_margin = 2131099764;
        public static int notification_content_margin_start = 2131099765;
        public static int notification_large_icon_height = 2131099766;
        public static int notification_large_icon_width = 2131099767;
        public static int notification_main_column_padding_top = 2131099768;
        public static int notification_media_narrow_margin = 2131099769;
        public static int notification_right_icon_size = 2131099770;
        public static int notification_right_side_padding_top = 2131099771;
        public static int notification_small_icon_background_padding = 2131099772;
        public static int notification_small_icon_size_as_large = 2131099773;
        public static int notification_subtext_size = 2131099774;
        public static int notification_top_pad = 2131099775;
        public static int notification_top_pad_large_text = 2131099776;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131165379;
        public static int notification_bg = 2131165380;
        public static int notification_bg_low = 2131165381;
        public static int notification_bg_low_normal = 2131165382;
        public static int notification_bg_low_pressed = 2131165383;
        public static int notification_bg_normal = 2131165384;
        public static int notification_bg_normal_pressed = 2131165385;
        public static int notification_icon_background = 2131165386;
        public static int notification_template_icon_bg = 2131165388;
        public static int notification_template_icon_low_bg = 2131165389;
        public static int notification_tile_bg = 2131165390;
        public static int notify_panel_notification_icon_bg = 2131165391;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_container = 2131230767;
        public static int action_divider = 2131230769;
        public static int action_image = 2131230770;
        public static int action_text = 2131230776;
        public static int actions = 2131230777;
        public static int async = 2131230794;
        public static int blocking = 2131230800;
        public static int center = 2131230819;
        public static int centerCrop = 2131230820;
        public static int centerInside = 2131230821;
        public static int chronometer = 2131230830;
        public static int fitBottomStart = 2131230897;
        public static int fitCenter = 2131230898;
        public static int fitEnd = 2131230899;
        public static int fitStart = 2131230900;
        public static int fitXY = 2131230901;
        public static int focusCrop = 2131230905;
        public static int forever = 2131230907;
        public static int icon = 2131230976;
        public static int icon_group = 2131230977;
        public static int info = 2131230987;
        public static int italic = 2131230988;
        public static int line1 = 2131231004;
        public static int line3 = 2131231005;
        public static int none = 2131231032;
        public static int normal = 2131231033;
        public static int notification_background = 2131231034;
        public static int notification_main_column = 2131231035;
        public static int notification_main_column_container = 2131231036;
        public static int right_icon = 2131231075;
        public static int right_side = 2131231076;
        public static int tag_transition_group = 2131231145;
        public static int tag_unhandled_key_event_manager = 2131231146;
        public static int tag_unhandled_key_listeners = 2131231147;
        public static int text = 2131231149;
        public static int text2 = 2131231150;
        public static int time = 2131231160;
        public static int title = 2131231161;

        private id() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131296260;

        private integer() {
        }
    }

    public static final class layout {
        public static int notification_action = 2131427411;
        public static int notification_action_tombstone = 2131427412;
        public static int notification_template_custom_big = 2131427413;
        public static int notification_template_icon_group = 2131427414;
        public static int notification_template_part_chronometer = 2131427415;
        public static int notification_template_part_time = 2131427416;

        private layout() {
        }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131689829;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131755262;
        public static int TextAppearance_Compat_Notification_Info = 2131755263;
        public static int TextAppearance_Compat_Notification_Line2 = 2131755264;
        public static int TextAppearance_Compat_Notification_Time = 2131755265;
        public static int TextAppearance_Compat_Notification_Title = 2131755266;
        public static int Widget_Compat_NotificationActionContainer = 2131755379;
        public static int Widget_Compat_NotificationActionText = 2131755380;

        private style() {
        }
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130903088, 2130903225};
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903190, 2130903199, 2130903200, 2130903201, 2130903401};
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFetchStrategy = 2;
        public static int FontFamily_fontProviderFetchTimeout = 3;
        public static int FontFamily_fontProviderPackage = 4;
        public static int FontFamily_fontProviderQuery = 5;
        public static int FontFamily_fontProviderSystemFontFamily = 6;
        public static int[] FontFamily = {2130903192, 2130903193, 2130903194, 2130903195, 2130903196, 2130903197, 2130903198};
        public static int GenericDraweeHierarchy_actualImageScaleType = 0;
        public static int GenericDraweeHierarchy_backgroundImage = 1;
        public static int GenericDraweeHierarchy_fadeDuration = 2;
        public static int GenericDraweeHierarchy_failureImage = 3;
        public static int GenericDraweeHierarchy_failureImageScaleType = 4;
        public static int GenericDraweeHierarchy_overlayImage = 5;
        public static int GenericDraweeHierarchy_placeholderImage = 6;
        public static int GenericDraweeHierarchy_placeholderImageScaleType = 7;
        public static int GenericDraweeHierarchy_pressedStateOverlayImage = 8;
        public static int GenericDraweeHierarchy_progressBarAutoRotateInterval = 9;
        public static int GenericDraweeHierarchy_progressBarImage = 10;
        public static int GenericDraweeHierarchy_progressBarImageScaleType = 11;
        public static int GenericDraweeHierarchy_retryImage = 12;
        public static int GenericDraweeHierarchy_retryImageScaleType = 13;
        public static int GenericDraweeHierarchy_roundAsCircle = 14;
        public static int GenericDraweeHierarchy_roundBottomEnd = 15;
        public static int GenericDraweeHierarchy_roundBottomLeft = 16;
        public static int GenericDraweeHierarchy_roundBottomRight = 17;
        public static int GenericDraweeHierarchy_roundBottomStart = 18;
        public static int GenericDraweeHierarchy_roundTopEnd = 19;
        public static int GenericDraweeHierarchy_roundTopLeft = 20;
        public static int GenericDraweeHierarchy_roundTopRight = 21;
        public static int GenericDraweeHierarchy_roundTopStart = 22;
        public static int GenericDraweeHierarchy_roundWithOverlayColor = 23;
        public static int GenericDraweeHierarchy_roundedCornerRadius = 24;
        public static int GenericDraweeHierarchy_roundingBorderColor = 25;
        public static int GenericDraweeHierarchy_roundingBorderPadding = 26;
        public static int GenericDraweeHierarchy_roundingBorderWidth = 27;
        public static int GenericDraweeHierarchy_viewAspectRatio = 28;
        public static int[] GenericDraweeHierarchy = {2130903081, 2130903100, 2130903181, 2130903182, 2130903183, 2130903265, 2130903273, 2130903274, 2130903280, 2130903281, 2130903282, 2130903283, 2130903294, 2130903295, 2130903297, 2130903298, 2130903299, 2130903300, 2130903301, 2130903302, 2130903303, 2130903304, 2130903305, 2130903306, 2130903307, 2130903308, 2130903309, 2130903310, 2130903402};
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int[] GradientColorItem = {16843173, 16844052};
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_type = 2;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int SimpleDraweeView_actualImageResource = 0;
        public static int SimpleDraweeView_actualImageScaleType = 1;
        public static int SimpleDraweeView_actualImageUri = 2;
        public static int SimpleDraweeView_backgroundImage = 3;
        public static int SimpleDraweeView_fadeDuration = 4;
        public static int SimpleDraweeView_failureImage = 5;
        public static int SimpleDraweeView_failureImageScaleType = 6;
        public static int SimpleDraweeView_overlayImage = 7;
        public static int SimpleDraweeView_placeholderImage = 8;
        public static int SimpleDraweeView_placeholderImageScaleType = 9;
        public static int SimpleDraweeView_pressedStateOverlayImage = 10;
        public static int SimpleDraweeView_progressBarAutoRotateInterval = 11;
        public static int SimpleDraweeView_progressBarImage = 12;
        public static int SimpleDraweeView_progressBarImageScaleType = 13;
        public static int SimpleDraweeView_retryImage = 14;
        public static int SimpleDraweeView_retryImageScaleType = 15;
        public static int SimpleDraweeView_roundAsCircle = 16;
        public static int SimpleDraweeView_roundBottomEnd = 17;
        public static int SimpleDraweeView_roundBottomLeft = 18;
        public static int SimpleDraweeView_roundBottomRight = 19;
        public static int SimpleDraweeView_roundBottomStart = 20;
        public static int SimpleDraweeView_roundTopEnd = 21;
        public static int SimpleDraweeView_roundTopLeft = 22;
        public static int SimpleDraweeView_roundTopRight = 23;
        public static int SimpleDraweeView_roundTopStart = 24;
        public static int SimpleDraweeView_roundWithOverlayColor = 25;
        public static int SimpleDraweeView_roundedCornerRadius = 26;
        public static int SimpleDraweeView_roundingBorderColor = 27;
        public static int SimpleDraweeView_roundingBorderPadding = 28;
        public static int SimpleDraweeView_roundingBorderWidth = 29;
        public static int SimpleDraweeView_viewAspectRatio = 30;
        public static int[] SimpleDraweeView = {2130903080, 2130903081, 2130903082, 2130903100, 2130903181, 2130903182, 2130903183, 2130903265, 2130903273, 2130903274, 2130903280, 2130903281, 2130903282, 2130903283, 2130903294, 2130903295, 2130903297, 2130903298, 2130903299, 2130903300, 2130903301, 2130903302, 2130903303, 2130903304, 2130903305, 2130903306, 2130903307, 2130903308, 2130903309, 2130903310, 2130903402};

        private styleable() {
        }
    }

    private R() {
    }
}
