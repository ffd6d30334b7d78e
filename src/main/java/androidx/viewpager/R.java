package androidx.viewpager;

public final class R
{

    private R()
    {
    }

    public static final class attr
    {

        public static final int alpha = 2130968623;
        public static final int font = 2130969168;
        public static final int fontProviderAuthority = 2130969170;
        public static final int fontProviderCerts = 2130969171;
        public static final int fontProviderFetchStrategy = 2130969173;
        public static final int fontProviderFetchTimeout = 2130969174;
        public static final int fontProviderPackage = 2130969175;
        public static final int fontProviderQuery = 2130969176;
        public static final int fontStyle = 2130969178;
        public static final int fontVariationSettings = 2130969179;
        public static final int fontWeight = 2130969180;
        public static final int ttcIndex = 2130970014;

        private attr()
        {
        }
    }

    public static final class color
    {

        public static final int notification_action_color_filter = 2131100636;
        public static final int notification_icon_bg_color = 2131100637;
        public static final int ripple_material_light = 2131100650;
        public static final int secondary_text_default_material_light = 2131100652;

        private color()
        {
        }
    }

    public static final class dimen
    {

        public static final int compat_button_inset_horizontal_material = 2131165310;
        public static final int compat_button_inset_vertical_material = 2131165311;
        public static final int compat_button_padding_horizontal_material = 2131165312;
        public static final int compat_button_padding_vertical_material = 2131165313;
        public static final int compat_control_corner_material = 2131165314;
        public static final int compat_notification_large_icon_max_height = 2131165315;
        public static final int compat_notification_large_icon_max_width = 2131165316;
        public static final int notification_action_icon_size = 2131166332;
        public static final int notification_action_text_size = 2131166333;
        public static final int notification_big_circle_margin = 2131166334;
        public static final int notification_content_margin_start = 2131166335;
        public static final int notification_large_icon_height = 2131166336;
        public static final int notification_large_icon_width = 2131166337;
        public static final int notification_main_column_padding_top = 2131166338;
        public static final int notification_media_narrow_margin = 2131166339;
        public static final int notification_right_icon_size = 2131166340;
        public static final int notification_right_side_padding_top = 2131166341;
        public static final int notification_small_icon_background_padding = 2131166342;
        public static final int notification_small_icon_size_as_large = 2131166343;
        public static final int notification_subtext_size = 2131166344;
        public static final int notification_top_pad = 2131166345;
        public static final int notification_top_pad_large_text = 2131166346;

        private dimen()
        {
        }
    }

    public static final class drawable
    {

        public static final int notification_action_background = 2131231039;
        public static final int notification_bg = 2131231040;
        public static final int notification_bg_low = 2131231041;
        public static final int notification_bg_low_normal = 2131231042;
        public static final int notification_bg_low_pressed = 2131231043;
        public static final int notification_bg_normal = 2131231044;
        public static final int notification_bg_normal_pressed = 2131231045;
        public static final int notification_icon_background = 2131231046;
        public static final int notification_template_icon_bg = 2131231048;
        public static final int notification_template_icon_low_bg = 2131231049;
        public static final int notification_tile_bg = 2131231050;
        public static final int notify_panel_notification_icon_bg = 2131231051;

        private drawable()
        {
        }
    }

    public static final class id
    {

        public static final int action_container = 2131296316;
        public static final int action_divider = 2131296318;
        public static final int action_image = 2131296319;
        public static final int action_text = 2131296325;
        public static final int actions = 2131296326;
        public static final int async = 2131296343;
        public static final int blocking = 2131296361;
        public static final int chronometer = 2131296390;
        public static final int forever = 2131296497;
        public static final int icon = 2131296521;
        public static final int icon_group = 2131296522;
        public static final int info = 2131296532;
        public static final int italic = 2131296536;
        public static final int line1 = 2131296547;
        public static final int line3 = 2131296548;
        public static final int normal = 2131296645;
        public static final int notification_background = 2131296647;
        public static final int notification_main_column = 2131296648;
        public static final int notification_main_column_container = 2131296649;
        public static final int right_icon = 2131296704;
        public static final int right_side = 2131296705;
        public static final int tag_transition_group = 2131296786;
        public static final int tag_unhandled_key_event_manager = 2131296787;
        public static final int tag_unhandled_key_listeners = 2131296788;
        public static final int text = 2131296790;
        public static final int text2 = 2131296791;
        public static final int time = 2131296806;
        public static final int title = 2131296807;

        private id()
        {
        }
    }

    public static final class integer
    {

        public static final int status_bar_notification_info_maxnum = 2131361865;

        private integer()
        {
        }
    }

    public static final class layout
    {

        public static final int notification_action = 2131492977;
        public static final int notification_action_tombstone = 2131492978;
        public static final int notification_template_custom_big = 2131492985;
        public static final int notification_template_icon_group = 2131492986;
        public static final int notification_template_part_chronometer = 2131492990;
        public static final int notification_template_part_time = 2131492991;

        private layout()
        {
        }
    }

    public static final class string
    {

        public static final int status_bar_notification_info_overflow = 2131820962;

        private string()
        {
        }
    }

    public static final class style
    {

        public static final int TextAppearance_Compat_Notification = 2131886637;
        public static final int TextAppearance_Compat_Notification_Info = 2131886638;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886640;
        public static final int TextAppearance_Compat_Notification_Time = 2131886643;
        public static final int TextAppearance_Compat_Notification_Title = 2131886645;
        public static final int Widget_Compat_NotificationActionContainer = 2131887169;
        public static final int Widget_Compat_NotificationActionText = 2131887170;

        private style()
        {
        }
    }

    public static final class styleable
    {

        public static final int ColorStateListItem[] = {
            16843173, 16843551, 16844359, 2130968623, 2130969299
        };
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        public static final int FontFamily[] = {
            2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177
        };
        public static final int FontFamilyFont[] = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969168, 2130969178, 2130969179, 
            2130969180, 2130970014
        };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int GradientColor[] = {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 
            16844048, 16844049, 16844050, 16844051
        };
        public static final int GradientColorItem[] = {
            16843173, 16844052
        };
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;

        private styleable()
        {
        }
    }

}
