package com.fenrito.android.platform;

public final class R {

    public static final class attr {
        public static final int activatedFillColor = 2130968610;
        public static final int activatedInsideColor = 2130968611;
        public static final int aspect = 2130968624;
        public static final int backgroundColor = 2130968633;
        public static final int backgroundDrawable = 2130968634;
        public static final int bottomLeftRadius = 2130968663;
        public static final int bottomRightRadius = 2130968665;
        public static final int centerDotSize = 2130968700;
        public static final int checkedValue = 2130968711;
        public static final int dbField = 2130968807;
        public static final int disableColor = 2130968813;
        public static final int dotSize = 2130968819;
        public static final int dotSizeActivated = 2130968820;
        public static final int drawTextBg = 2130968822;
        public static final int dtp_dividerColor = 2130968835;
        public static final int dtp_dividerDistance = 2130968836;
        public static final int dtp_maxHeight = 2130968837;
        public static final int dtp_textColor = 2130968838;
        public static final int dtp_textSize = 2130968839;
        public static final int dtp_textStyle = 2130968840;
        public static final int dtp_typeface = 2130968841;
        public static final int editable = 2130968845;
        public static final int errorFillColor = 2130968860;
        public static final int errorInsideColor = 2130968864;
        public static final int isEnable = 2130968939;
        public static final int itemNumber = 2130968951;
        public static final int labelAlignRight = 2130968969;
        public static final int labelMarginRight = 2130968971;
        public static final int labelPaddingLeft = 2130968972;
        public static final int labelText = 2130968973;
        public static final int labelTextColor = 2130968974;
        public static final int labelWeight = 2130968977;
        public static final int lineColor = 2130969043;
        public static final int lineHeight = 2130969044;
        public static final int marginBetweenLabelText = 2130969064;
        public static final int maskHight = 2130969065;
        public static final int multiValueSeparator = 2130969094;
        public static final int noEmpty = 2130969101;
        public static final int normalTextColor = 2130969102;
        public static final int normalTextSize = 2130969103;
        public static final int notEmptyMsg = 2130969104;
        public static final int pathWidth = 2130969186;
        public static final int pressColor = 2130969195;
        public static final int pstsDividerColor = 2130969199;
        public static final int pstsDividerPadding = 2130969200;
        public static final int pstsIndicatorColor = 2130969201;
        public static final int pstsIndicatorHeight = 2130969202;
        public static final int pstsScrollOffset = 2130969203;
        public static final int pstsShouldExpand = 2130969204;
        public static final int pstsTabBackground = 2130969205;
        public static final int pstsTabPaddingLeftRight = 2130969206;
        public static final int pstsTextAllCaps = 2130969207;
        public static final int pstsUnderlineColor = 2130969208;
        public static final int pstsUnderlineHeight = 2130969209;
        public static final int radius = 2130969214;
        public static final int regularColor = 2130969220;
        public static final int select_type = 2130969231;
        public static final int selectedTextColor = 2130969234;
        public static final int selectedTextSize = 2130969235;
        public static final int specific_date = 2130969254;
        public static final int textBgColor = 2130969338;
        public static final int topLeftRadius = 2130969377;
        public static final int topRightRadius = 2130969378;
        public static final int unitHight = 2130969384;

        private attr() {
        }
    }

    public static final class color {
        public static final int aliceblue = 2131099674;
        public static final int antiquewhite = 2131099675;
        public static final int aqua = 2131099676;
        public static final int aquamarine = 2131099677;
        public static final int azure = 2131099678;
        public static final int beige = 2131099683;
        public static final int bisque = 2131099684;
        public static final int black = 2131099685;
        public static final int blanchedalmond = 2131099688;
        public static final int blue = 2131099689;
        public static final int blueviolet = 2131099690;
        public static final int brown = 2131099697;
        public static final int burlywood = 2131099698;
        public static final int cadetblue = 2131099704;
        public static final int cancel_text_color = 2131099710;
        public static final int chartreuse = 2131099716;
        public static final int chocolate = 2131099718;
        public static final int colorAccent = 2131099729;
        public static final int colorPrimary = 2131099732;
        public static final int colorPrimaryDark = 2131099733;
        public static final int coral = 2131099748;
        public static final int cornflowerblue = 2131099749;
        public static final int cornsilk = 2131099750;
        public static final int crimson = 2131099751;
        public static final int custom_linear_widthtitle = 2131099753;
        public static final int cyan = 2131099754;
        public static final int darkblue = 2131099755;
        public static final int darkcyan = 2131099756;
        public static final int darkgoldenrod = 2131099757;
        public static final int darkgray = 2131099758;
        public static final int darkgreen = 2131099759;
        public static final int darkgrey = 2131099760;
        public static final int darkkhaki = 2131099761;
        public static final int darkmagenta = 2131099762;
        public static final int darkolivegreen = 2131099763;
        public static final int darkorange = 2131099764;
        public static final int darkorchid = 2131099765;
        public static final int darkred = 2131099766;
        public static final int darksalmon = 2131099767;
        public static final int darkseagreen = 2131099768;
        public static final int darkslateblue = 2131099769;
        public static final int darkslategray = 2131099770;
        public static final int darkslategrey = 2131099771;
        public static final int darkturquoise = 2131099772;
        public static final int darkviolet = 2131099773;
        public static final int deeppink = 2131099777;
        public static final int deepskyblue = 2131099778;
        public static final int dimgray = 2131099821;
        public static final int dimgrey = 2131099822;
        public static final int dodgerblue = 2131099823;
        public static final int firebrick = 2131099826;
        public static final int floralwhite = 2131099827;
        public static final int forestgreen = 2131099830;
        public static final int fuchsia = 2131099831;
        public static final int gainsboro = 2131099832;
        public static final int ghostwhite = 2131099833;
        public static final int gold = 2131099836;
        public static final int goldenrod = 2131099837;
        public static final int gray = 2131099838;
        public static final int green = 2131099840;
        public static final int greenyellow = 2131099841;
        public static final int grey = 2131099842;
        public static final int honeydew = 2131099850;
        public static final int hotpink = 2131099852;
        public static final int hyaline = 2131099853;
        public static final int indianred = 2131099854;
        public static final int indigo = 2131099855;
        public static final int ivory = 2131099856;
        public static final int khaki = 2131099857;
        public static final int lavender = 2131099858;
        public static final int lavenderblush = 2131099859;
        public static final int lawngreen = 2131099860;
        public static final int lemonchiffon = 2131099861;
        public static final int lightblue = 2131099864;
        public static final int lightcoral = 2131099865;
        public static final int lightcyan = 2131099866;
        public static final int lightgoldenrodyellow = 2131099867;
        public static final int lightgray = 2131099868;
        public static final int lightgreen = 2131099869;
        public static final int lightpink = 2131099870;
        public static final int lightsalmon = 2131099871;
        public static final int lightseagreen = 2131099872;
        public static final int lightskyblue = 2131099873;
        public static final int lightslategray = 2131099874;
        public static final int lightslategrey = 2131099875;
        public static final int lightsteelblue = 2131099876;
        public static final int lightyellow = 2131099877;
        public static final int lime = 2131099878;
        public static final int limegreen = 2131099879;
        public static final int linen = 2131099880;
        public static final int lock_pattern_view_activated_fill_color = 2131099881;
        public static final int lock_pattern_view_activated_inside_color = 2131099882;
        public static final int lock_pattern_view_activated_light_color = 2131099883;
        public static final int lock_pattern_view_error_fill_color = 2131099884;
        public static final int lock_pattern_view_error_inside_color = 2131099885;
        public static final int lock_pattern_view_error_light_color = 2131099886;
        public static final int lock_pattern_view_regular_color = 2131099887;
        public static final int magenta = 2131099888;
        public static final int maroon = 2131099893;
        public static final int mediumaquamarine = 2131099915;
        public static final int mediumblue = 2131099916;
        public static final int mediumorchid = 2131099917;
        public static final int mediumpurple = 2131099918;
        public static final int mediumseagreen = 2131099919;
        public static final int mediumslateblue = 2131099920;
        public static final int mediumspringgreen = 2131099921;
        public static final int mediumturquoise = 2131099922;
        public static final int mediumvioletred = 2131099923;
        public static final int midnightblue = 2131099924;
        public static final int mintcream = 2131099925;
        public static final int mistyrose = 2131099926;
        public static final int moccasin = 2131099927;
        public static final int navajowhite = 2131099980;
        public static final int navy = 2131099981;
        public static final int ok_text_color = 2131099986;
        public static final int oldlace = 2131099987;
        public static final int olive = 2131099988;
        public static final int olivedrab = 2131099989;
        public static final int orange = 2131099990;
        public static final int orangered = 2131099991;
        public static final int orchid = 2131099992;
        public static final int palegoldenrod = 2131099994;
        public static final int palegreen = 2131099995;
        public static final int paleturquoise = 2131099996;
        public static final int palevioletred = 2131099997;
        public static final int papayawhip = 2131099998;
        public static final int peachpuff = 2131099999;
        public static final int peru = 2131100000;
        public static final int pink = 2131100001;
        public static final int plum = 2131100002;
        public static final int powderblue = 2131100004;
        public static final int purple = 2131100014;
        public static final int red = 2131100015;
        public static final int rosybrown = 2131100018;
        public static final int royalblue = 2131100019;
        public static final int saddlebrown = 2131100020;
        public static final int salmon = 2131100021;
        public static final int sandybrown = 2131100022;
        public static final int seagreen = 2131100023;
        public static final int seashell = 2131100024;
        public static final int sienna = 2131100038;
        public static final int silver = 2131100039;
        public static final int skyblue = 2131100040;
        public static final int slateblue = 2131100041;
        public static final int slategray = 2131100042;
        public static final int slategrey = 2131100043;
        public static final int snow = 2131100044;
        public static final int springgreen = 2131100045;
        public static final int steelblue = 2131100046;
        public static final int tan = 2131100053;
        public static final int teal = 2131100054;
        public static final int textcolor_orange_white = 2131100063;
        public static final int thistle = 2131100065;
        public static final int tomato = 2131100066;
        public static final int turquoise = 2131100072;
        public static final int violet = 2131100073;
        public static final int wheat = 2131100074;
        public static final int white = 2131100075;
        public static final int whitesmoke = 2131100076;
        public static final int yellow = 2131100077;

        private color() {
        }
    }

    public static final class dimen {
        public static final int global_screenshot_bg_padding = 2131165332;
        public static final int lock_pattern_center_dot_size = 2131165345;
        public static final int lock_pattern_dot_line_width = 2131165346;
        public static final int lock_pattern_dot_size = 2131165347;
        public static final int lock_pattern_dot_size_activated = 2131165348;
        public static final int notification_max_height = 2131165507;
        public static final int notification_panel_width = 2131165509;
        public static final int shape_corners_radius_3dp = 2131165519;
        public static final int shape_corners_radius_5dp = 2131165520;
        public static final int shape_corners_radius_8dp = 2131165521;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int arrow_right = 2131230814;
        public static final int background_transparent = 2131230825;
        public static final int dash_circle = 2131230860;
        public static final int ic_back_home_white = 2131230890;
        public static final int ic_clear_white_24dp = 2131230896;
        public static final int ic_done_white_24dp = 2131230901;
        public static final int ic_error_outline_white_24dp = 2131230905;
        public static final int ic_info_outline_white_24dp = 2131230907;
        public static final int ic_notifications_none_black_24dp = 2131230921;
        public static final int ic_warning_white_24dp = 2131230932;
        public static final int shape_dialog_bg = 2131231087;
        public static final int shape_gray_border = 2131231088;
        public static final int shape_orange_border = 2131231092;
        public static final int toast_frame = 2131231117;
        public static final int viewjar_dialog_bottom_light_gray_bg = 2131231123;
        public static final int viewjar_dialog_light_gray_frame = 2131231124;
        public static final int viewjar_dialog_title_light_gray_bg = 2131231125;
        public static final int viewjar_message_bg = 2131231126;
        public static final int viewjar_scroll_picker_bar = 2131231127;
        public static final int viewjar_selector_light_gray_btn = 2131231128;
        public static final int viewjar_selector_sky_blue_btn = 2131231129;
        public static final int viewjar_wait_bg = 2131231130;
        public static final int viewjar_wheel_bg = 2131231131;
        public static final int xlistview_arrow = 2131231132;

        private drawable() {
        }
    }

    public static final class id {
        public static final int category_select_group = 2131296519;
        public static final int date = 2131296597;
        public static final int date_time = 2131296601;
        public static final int date_time_picker = 2131296602;
        public static final int editText = 2131296647;
        public static final int end = 2131296651;
        public static final int factor_list_view = 2131296695;
        public static final int global_screenshot = 2131296740;
        public static final int global_screenshot_background = 2131296741;
        public static final int global_screenshot_flash = 2131296742;
        public static final int item_name = 2131296871;
        public static final int key_word_input = 2131296924;
        public static final int monospace = 2131297013;
        public static final int multi_check_btn = 2131297054;
        public static final int normal = 2131297071;
        public static final int notice_icon = 2131297073;
        public static final int percent = 2131297115;
        public static final int progress = 2131297137;
        public static final int promt = 2131297140;
        public static final int read_btn = 2131297191;
        public static final int sans = 2131297240;
        public static final int serif = 2131297286;
        public static final int start = 2131297417;
        public static final int textView1 = 2131297496;
        public static final int textView3 = 2131297497;
        public static final int time = 2131297525;
        public static final int title = 2131297526;
        public static final int write_btn = 2131297628;
        public static final int xlistview_footer_content = 2131297685;
        public static final int xlistview_footer_hint_textview = 2131297686;
        public static final int xlistview_footer_progressbar = 2131297687;
        public static final int xlistview_header_arrow = 2131297688;
        public static final int xlistview_header_content = 2131297689;
        public static final int xlistview_header_hint_textview = 2131297690;
        public static final int xlistview_header_progressbar = 2131297691;
        public static final int xlistview_header_text = 2131297692;
        public static final int xlistview_header_time = 2131297693;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_nfc_demo = 2131492961;
        public static final int date_area_picker_dialog = 2131493037;
        public static final int global_screenshot = 2131493079;
        public static final int platform_premium_select_dialog = 2131493180;
        public static final int platform_singleline_select_item = 2131493181;
        public static final int viewjar_progress_notice = 2131493211;
        public static final int xlistview_footer = 2131493214;
        public static final int xlistview_header = 2131493215;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int file_icon_attachment = 2131623936;
        public static final int file_icon_audio = 2131623937;
        public static final int file_icon_box_notes = 2131623938;
        public static final int file_icon_csv = 2131623939;
        public static final int file_icon_excel = 2131623940;
        public static final int file_icon_exe = 2131623941;
        public static final int file_icon_flash = 2131623942;
        public static final int file_icon_html = 2131623943;
        public static final int file_icon_image = 2131623944;
        public static final int file_icon_keynote = 2131623945;
        public static final int file_icon_link = 2131623946;
        public static final int file_icon_mp4 = 2131623947;
        public static final int file_icon_pack = 2131623948;
        public static final int file_icon_pdf = 2131623949;
        public static final int file_icon_ppt = 2131623950;
        public static final int file_icon_psd = 2131623951;
        public static final int file_icon_rtf = 2131623952;
        public static final int file_icon_slide = 2131623953;
        public static final int file_icon_txt = 2131623954;
        public static final int file_icon_unknown = 2131623955;
        public static final int file_icon_video = 2131623956;
        public static final int file_icon_word = 2131623957;
        public static final int file_icon_xml = 2131623958;
        public static final int file_icon_zip = 2131623959;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int cancel = 2131755062;
        public static final int date_area_select_text = 2131755106;
        public static final int lockscreen_access_pattern_cell_added = 2131755265;
        public static final int lockscreen_access_pattern_cleared = 2131755266;
        public static final int lockscreen_access_pattern_detected = 2131755267;
        public static final int lockscreen_access_pattern_start = 2131755268;
        public static final int nfc_not_available = 2131755355;
        public static final int nfc_not_open = 2131755356;
        public static final int ok = 2131755366;
        public static final int turn_on_nfc = 2131755453;
        public static final int xlistview_footer_hint_normal = 2131755458;
        public static final int xlistview_footer_hint_ready = 2131755459;
        public static final int xlistview_header_hint_loading = 2131755460;
        public static final int xlistview_header_hint_normal = 2131755461;
        public static final int xlistview_header_hint_ready = 2131755462;
        public static final int xlistview_header_last_time = 2131755463;

        private string() {
        }
    }

    public static final class style {
        public static final int BaseDialog = 2131820765;
        public static final int WidgetDialog = 2131821244;

        private style() {
        }
    }

    public static final class styleable {
        public static final int BindableCheckBox_checkedValue = 0;
        public static final int BindableCheckBox_dbField = 1;
        public static final int BindableCheckBox_multiValueSeparator = 2;
        public static final int BindableCheckBox_notEmptyMsg = 3;
        public static final int BindableEditText_dbField = 0;
        public static final int BindableEditText_notEmptyMsg = 1;
        public static final int BindableRadioButton_checkedValue = 0;
        public static final int BindableRadioButton_dbField = 1;
        public static final int BindableRadioButton_notEmptyMsg = 2;
        public static final int BindableTextView_dbField = 0;
        public static final int BindableTextView_notEmptyMsg = 1;
        public static final int DateTimePicker_dtp_dividerColor = 0;
        public static final int DateTimePicker_dtp_dividerDistance = 1;
        public static final int DateTimePicker_dtp_maxHeight = 2;
        public static final int DateTimePicker_dtp_textColor = 3;
        public static final int DateTimePicker_dtp_textSize = 4;
        public static final int DateTimePicker_dtp_textStyle = 5;
        public static final int DateTimePicker_dtp_typeface = 6;
        public static final int DateTimePicker_layout = 7;
        public static final int DateTimePicker_select_type = 8;
        public static final int DateTimePicker_showLabel = 9;
        public static final int DateTimePicker_specific_date = 10;
        public static final int DateTimePicker_textSize = 11;
        public static final int DateTimePicker_themeColor = 12;
        public static final int LockPatternView_activatedFillColor = 0;
        public static final int LockPatternView_activatedInsideColor = 1;
        public static final int LockPatternView_aspect = 2;
        public static final int LockPatternView_centerDotSize = 3;
        public static final int LockPatternView_dotSize = 4;
        public static final int LockPatternView_dotSizeActivated = 5;
        public static final int LockPatternView_errorFillColor = 6;
        public static final int LockPatternView_errorInsideColor = 7;
        public static final int LockPatternView_pathWidth = 8;
        public static final int LockPatternView_regularColor = 9;
        public static final int PagerSlidingTabStrip_pstsDividerColor = 0;
        public static final int PagerSlidingTabStrip_pstsDividerPadding = 1;
        public static final int PagerSlidingTabStrip_pstsIndicatorColor = 2;
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
        public static final int PagerSlidingTabStrip_pstsScrollOffset = 4;
        public static final int PagerSlidingTabStrip_pstsShouldExpand = 5;
        public static final int PagerSlidingTabStrip_pstsTabBackground = 6;
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 7;
        public static final int PagerSlidingTabStrip_pstsTextAllCaps = 8;
        public static final int PagerSlidingTabStrip_pstsUnderlineColor = 9;
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 10;
        public static final int PropertyView_dbField = 0;
        public static final int PropertyView_drawTextBg = 1;
        public static final int PropertyView_editable = 2;
        public static final int PropertyView_isSelectable = 3;
        public static final int PropertyView_labelAlignRight = 4;
        public static final int PropertyView_labelMarginRight = 5;
        public static final int PropertyView_labelPaddingLeft = 6;
        public static final int PropertyView_labelText = 7;
        public static final int PropertyView_labelTextColor = 8;
        public static final int PropertyView_labelWeight = 9;
        public static final int PropertyView_marginBetweenLabelText = 10;
        public static final int PropertyView_notEmptyMsg = 11;
        public static final int PropertyView_radius = 12;
        public static final int PropertyView_textBgColor = 13;
        public static final int PureColorButton_backgroundColor = 0;
        public static final int PureColorButton_backgroundDrawable = 1;
        public static final int PureColorButton_bottomLeftRadius = 2;
        public static final int PureColorButton_bottomRightRadius = 3;
        public static final int PureColorButton_disableColor = 4;
        public static final int PureColorButton_pressColor = 5;
        public static final int PureColorButton_radius = 6;
        public static final int PureColorButton_topLeftRadius = 7;
        public static final int PureColorButton_topRightRadius = 8;
        public static final int WheelView_isEnable = 0;
        public static final int WheelView_itemNumber = 1;
        public static final int WheelView_lineColor = 2;
        public static final int WheelView_lineHeight = 3;
        public static final int WheelView_maskHight = 4;
        public static final int WheelView_noEmpty = 5;
        public static final int WheelView_normalTextColor = 6;
        public static final int WheelView_normalTextSize = 7;
        public static final int WheelView_selectedTextColor = 8;
        public static final int WheelView_selectedTextSize = 9;
        public static final int WheelView_unitHight = 10;
        public static final int alrolix_dbField = 0;
        public static final int alrolix_multiValueSeparator = 1;
        public static final int alrolix_notEmptyMsg = 2;
        public static final int[] BindableCheckBox = {R.attr.checkedValue, R.attr.dbField, R.attr.multiValueSeparator, R.attr.notEmptyMsg};
        public static final int[] BindableEditText = {R.attr.dbField, R.attr.notEmptyMsg};
        public static final int[] BindableRadioButton = {R.attr.checkedValue, R.attr.dbField, R.attr.notEmptyMsg};
        public static final int[] BindableTextView = {R.attr.dbField, R.attr.notEmptyMsg};
        public static final int[] DateTimePicker = {R.attr.dtp_dividerColor, R.attr.dtp_dividerDistance, R.attr.dtp_maxHeight, R.attr.dtp_textColor, R.attr.dtp_textSize, R.attr.dtp_textStyle, R.attr.dtp_typeface, 2130968979, R.attr.select_type, 2130969243, R.attr.specific_date, 2130969344, 2130969347};
        public static final int[] LockPatternView = {R.attr.activatedFillColor, R.attr.activatedInsideColor, R.attr.aspect, R.attr.centerDotSize, R.attr.dotSize, R.attr.dotSizeActivated, R.attr.errorFillColor, R.attr.errorInsideColor, R.attr.pathWidth, R.attr.regularColor};
        public static final int[] PagerSlidingTabStrip = {R.attr.pstsDividerColor, R.attr.pstsDividerPadding, R.attr.pstsIndicatorColor, R.attr.pstsIndicatorHeight, R.attr.pstsScrollOffset, R.attr.pstsShouldExpand, R.attr.pstsTabBackground, R.attr.pstsTabPaddingLeftRight, R.attr.pstsTextAllCaps, R.attr.pstsUnderlineColor, R.attr.pstsUnderlineHeight};
        public static final int[] PropertyView = {R.attr.dbField, R.attr.drawTextBg, R.attr.editable, 2130968942, R.attr.labelAlignRight, R.attr.labelMarginRight, R.attr.labelPaddingLeft, R.attr.labelText, R.attr.labelTextColor, R.attr.labelWeight, R.attr.marginBetweenLabelText, R.attr.notEmptyMsg, R.attr.radius, R.attr.textBgColor};
        public static final int[] PureColorButton = {R.attr.backgroundColor, R.attr.backgroundDrawable, R.attr.bottomLeftRadius, R.attr.bottomRightRadius, R.attr.disableColor, R.attr.pressColor, R.attr.radius, R.attr.topLeftRadius, R.attr.topRightRadius};
        public static final int[] WheelView = {R.attr.isEnable, R.attr.itemNumber, R.attr.lineColor, R.attr.lineHeight, R.attr.maskHight, R.attr.noEmpty, R.attr.normalTextColor, R.attr.normalTextSize, R.attr.selectedTextColor, R.attr.selectedTextSize, R.attr.unitHight};
        public static final int[] alrolix = {R.attr.dbField, R.attr.multiValueSeparator, R.attr.notEmptyMsg};

        private styleable() {
        }
    }

    private R() {
    }
}
