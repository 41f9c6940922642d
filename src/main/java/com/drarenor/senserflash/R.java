package com.drarenor.senserflash;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    private R() {}

    public static final class array {
        public static final int arraysbValues=0x7f030000;
        public static final int arraysbackgrounds=0x7f030001;
        public static final int arrayscValues=0x7f030002;
        public static final int arrayscbValues=0x7f030003;
        public static final int arrayscolors=0x7f030004;
        public static final int arrayscompassBackground=0x7f030005;
        public static final int arraysentries_flashtime=0x7f030006;
        public static final int arraysentryValues_flashtime=0x7f030007;
        public static final int arraysnValues=0x7f030008;
        public static final int arraysneedle=0x7f030009;
        public static final int bValues=0x7f03000a;
        public static final int backValues=0x7f03000b;
        public static final int backgrounds=0x7f03000c;
        public static final int cValues=0x7f03000d;
        public static final int cbValues=0x7f03000e;
        public static final int colors=0x7f03000f;
        public static final int colorsValues=0x7f030010;
        public static final int compassBackground=0x7f030011;
        public static final int compassValues=0x7f030012;
        public static final int nValues=0x7f030013;
        public static final int needle=0x7f030014;
        public static final int needleValues=0x7f030015;

        private array() {}
    }
    public static final class attr {
        /** <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
<p>This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>")
or theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.
         */
        public static final int backgroundColor=0x7f040037;
        /** <p>Must be an array reference. The array must have the same length
as the entryValues array.
         */
        public static final int entryImages=0x7f040086;
        /** <p>String representing keywords to be used by ad requests.
         */
        public static final int keywords=0x7f0400a6;
        /** <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
<p>This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>")
or theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.
         */
        public static final int primaryTextColor=0x7f0400d1;
        /** <p>Float representing the number of seconds between AdView
refreshes.
         */
        public static final int refreshInterval=0x7f0400db;
        /** <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
<p>This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>")
or theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.
         */
        public static final int secondaryTextColor=0x7f0400e0;

        private attr() {}
    }
    public static final class color {
        public static final int colorAccent=0x7f06002d;
        public static final int colorPrimary=0x7f06002e;
        public static final int colorPrimaryDark=0x7f06002f;

        private color() {}
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070051;
        public static final int activity_vertical_margin=0x7f070052;

        private dimen() {}
    }
    public static final class drawable {
        public static final int back_black=0x7f080051;
        public static final int back_blue=0x7f080052;
        public static final int back_img=0x7f080053;
        public static final int back_img_w=0x7f080054;
        public static final int back_largegrid=0x7f080055;
        public static final int back_simple=0x7f080056;
        public static final int back_smallgrid=0x7f080057;
        public static final int back_waterdrop=0x7f080058;
        public static final int back_white=0x7f080059;
        public static final int backgrouds=0x7f08005a;
        public static final int backimg=0x7f08005b;
        public static final int button_click=0x7f080064;
        public static final int button_click_off=0x7f080065;
        public static final int button_press01=0x7f080066;
        public static final int button_press02=0x7f080067;
        public static final int camerano=0x7f080068;
        public static final int color_black=0x7f080069;
        public static final int color_white=0x7f08006a;
        public static final int compass_background_black=0x7f08007e;
        public static final int compass_background_black_w=0x7f08007f;
        public static final int compass_background_white=0x7f080080;
        public static final int compass_background_white_w=0x7f080081;
        public static final int compass_img=0x7f080082;
        public static final int custom=0x7f080083;
        public static final int flash_img=0x7f080084;
        public static final int glass_black=0x7f080085;
        public static final int glass_white=0x7f080086;
        public static final int icon=0x7f080089;
        public static final int lamp_off=0x7f08008a;
        public static final int lamp_on=0x7f08008b;
        public static final int lamp_on_wi=0x7f08008c;
        public static final int lamp_out=0x7f08008d;
        public static final int light_click=0x7f08008e;
        public static final int light_click_off=0x7f08008f;
        public static final int light_off=0x7f080090;
        public static final int light_on=0x7f080091;
        public static final int needle_arrow=0x7f080092;
        public static final int needle_black=0x7f080093;
        public static final int needle_card_black=0x7f080094;
        public static final int needle_card_white=0x7f080095;
        public static final int needle_classic=0x7f080096;
        public static final int needle_simple=0x7f080097;
        public static final int needle_white=0x7f080098;
        public static final int sback_black=0x7f0800a5;
        public static final int sback_blue=0x7f0800a6;
        public static final int sback_largegrid=0x7f0800a7;
        public static final int sback_simple=0x7f0800a8;
        public static final int sback_smallgrid=0x7f0800a9;
        public static final int sback_waterdrop=0x7f0800aa;
        public static final int sback_white=0x7f0800ab;
        public static final int scolor_black=0x7f0800ac;
        public static final int scolor_white=0x7f0800ad;
        public static final int scompass_background_black=0x7f0800ae;
        public static final int scompass_background_white=0x7f0800af;
        public static final int sneedle_arrow=0x7f0800b0;
        public static final int sneedle_black=0x7f0800b1;
        public static final int sneedle_classic=0x7f0800b2;
        public static final int sneedle_simple=0x7f0800b3;
        public static final int sub_home=0x7f0800b4;
        public static final int sub_info=0x7f0800b5;
        public static final int sub_list=0x7f0800b6;
        public static final int sub_setting=0x7f0800b7;
        public static final int sub_youtube=0x7f0800b8;
        public static final int system_img=0x7f0800b9;

        private drawable() {}
    }
    public static final class id {
        public static final int ADMobAD=0x7f090000;
        public static final int about=0x7f090007;
        public static final int adPref=0x7f09003c;
        public static final int adView=0x7f09003d;
        public static final int ad_holder=0x7f09003e;
        public static final int calibration=0x7f09004f;
        public static final int calibrationInfo=0x7f090050;
        public static final int check=0x7f090052;
        public static final int custom_toast_layout_id=0x7f09005b;
        public static final int direction=0x7f090060;
        public static final int exposure_not_supported=0x7f090066;
        public static final int froze_button=0x7f090069;
        public static final int froze_button1=0x7f09006a;
        public static final int image=0x7f090072;
        public static final int info=0x7f090073;
        public static final int layout=0x7f090075;
        public static final int location=0x7f09007b;
        public static final int mainLayout=0x7f09007c;
        public static final int moreapp=0x7f09007f;
        public static final int preferences=0x7f09008a;
        public static final int rate=0x7f09008e;
        public static final int softwareVersion=0x7f0900a4;
        public static final int softwareVersionInfo=0x7f0900a5;
        public static final int surfaceView=0x7f0900af;
        public static final int texttoast=0x7f0900c2;
        public static final int viewcompass=0x7f0900d1;

        private id() {}
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f0a0004;

        private integer() {}
    }
    public static final class layout {
        public static final int activity_main=0x7f0c001c;
        public static final int compass_category=0x7f0c0020;
        public static final int custom_toast=0x7f0c0022;
        public static final int flash_category=0x7f0c0023;
        public static final int listitem=0x7f0c0024;
        public static final int main=0x7f0c0025;
        public static final int main_test=0x7f0c0026;
        public static final int my_preference_category=0x7f0c0027;
        public static final int system_category=0x7f0c0032;

        private layout() {}
    }
    public static final class menu {
        public static final int main_menu=0x7f0d0000;

        private menu() {}
    }
    public static final class string {
        public static final int Perm_Cancel=0x7f0e0000;
        public static final int Perm_Setting=0x7f0e0001;
        public static final int Permission_Setting=0x7f0e0002;
        public static final int Permission_no=0x7f0e0003;
        public static final int Permission_no_Fine=0x7f0e0004;
        public static final int about_name=0x7f0e0020;
        public static final int action_settings=0x7f0e0021;
        public static final int app_name=0x7f0e0023;
        public static final int app_ver=0x7f0e0024;
        public static final int bg=0x7f0e0025;
        public static final int calibration_name=0x7f0e0026;
        public static final int compass_color=0x7f0e0039;
        public static final int compass_set=0x7f0e003a;
        public static final int developed_by=0x7f0e003c;
        public static final int developer_name=0x7f0e003d;
        public static final int direction=0x7f0e003e;
        public static final int display_direction=0x7f0e003f;
        public static final int display_position=0x7f0e0040;
        public static final int display_set=0x7f0e0041;
        public static final int draw_borders=0x7f0e0042;
        public static final int entryValues_flashtime=0x7f0e0043;
        public static final int exposure_not_supported=0x7f0e0044;
        public static final int flashlight_category=0x7f0e0048;
        public static final int flashon=0x7f0e0049;
        public static final int fullscreen_on=0x7f0e004a;
        public static final int hide_direction=0x7f0e004b;
        public static final int hide_position=0x7f0e004c;
        public static final int info=0x7f0e004d;
        public static final int info_email=0x7f0e004e;
        public static final int info_menu1=0x7f0e004f;
        public static final int info_menu2=0x7f0e0050;
        public static final int info_menu3=0x7f0e0051;
        public static final int info_msg=0x7f0e0052;
        public static final int info_name=0x7f0e0053;
        public static final int keep_screen_on=0x7f0e0054;
        public static final int location_unknown=0x7f0e0055;
        public static final int magnetic_north=0x7f0e0056;
        public static final int menuexit=0x7f0e0057;
        public static final int moreapp=0x7f0e0058;
        public static final int needle=0x7f0e005c;
        public static final int no=0x7f0e005d;
        public static final int no_flash=0x7f0e005e;
        public static final int point=0x7f0e0069;
        public static final int position=0x7f0e006a;
        public static final int pref_battery=0x7f0e006b;
        public static final int pref_battery_summary=0x7f0e006c;
        public static final int pref_flashtime=0x7f0e006d;
        public static final int pref_flashtime_summary=0x7f0e006e;
        public static final int pref_skin=0x7f0e006f;
        public static final int pref_startup=0x7f0e0070;
        public static final int pref_startup_summary=0x7f0e0071;
        public static final int pref_time=0x7f0e0072;
        public static final int preferences_name=0x7f0e0073;
        public static final int rate=0x7f0e0074;
        public static final int rotation_matrix=0x7f0e0075;
        public static final int screencolor=0x7f0e007d;
        public static final int select_border=0x7f0e007f;
        public static final int select_disk=0x7f0e0080;
        public static final int select_needle=0x7f0e0081;
        public static final int select_screencolor=0x7f0e0082;
        public static final int sensor=0x7f0e0083;
        public static final int sensor_orientation=0x7f0e0084;
        public static final int software_ver=0x7f0e0085;
        public static final int system_set=0x7f0e0087;
        public static final int taptooff=0x7f0e0088;
        public static final int timer=0x7f0e0089;
        public static final int true_north=0x7f0e008a;
        public static final int ver=0x7f0e008b;
        public static final int waiting_location=0x7f0e008c;
        public static final int yes=0x7f0e008e;

        private string() {}
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0f0005;
        public static final int AppTheme=0x7f0f0006;

        private style() {}
    }
    public static final class styleable {
        /** Attributes that can be used with a ImageListPreference.
	   <p>Includes the following attributes:</p>
	   <table>
	   <colgroup align="left" />
	   <colgroup align="left" />
	   <tr><th>Attribute</th><th>Description</th></tr>
	   <tr><td><code>{@link #ImageListPreference_entryImages com.drarenor.senserflash:entryImages}</code></td><td>a reference to an array of resource IDs of a list of images to associate with your choice entries.</td></tr>
	   </table>
	   @see #ImageListPreference_entryImages
         */
        public static final int[] ImageListPreference = {
            0x7f040086
        };
        /**
          <p>This symbol is the offset where the {@link com.drarenor.senserflash.R.attr#entryImages}
          attribute's value can be found in the {@link #ImageListPreference} array.


          <p>Must be a reference to an array resource.
The array must have the same length as the entryValues array.
          @attr name com.drarenor.senserflash:entryImages
        */
        public static final int ImageListPreference_entryImages = 0;
        /** Attributes that can be used with a com_google_ads_AdView.
	   <p>Includes the following attributes:</p>
	   <table>
	   <colgroup align="left" />
	   <colgroup align="left" />
	   <tr><th>Attribute</th><th>Description</th></tr>
	   <tr><td><code>{@link #com_google_ads_AdView_backgroundColor com.drarenor.senserflash:backgroundColor}</code></td><td>the background color of the <code>AdView</code></td></tr>
	   <tr><td><code>{@link #com_google_ads_AdView_keywords com.drarenor.senserflash:keywords}</code></td><td>a list of keywords for targeted ads</td></tr>
	   <tr><td><code>{@link #com_google_ads_AdView_primaryTextColor com.drarenor.senserflash:primaryTextColor}</code></td><td>the primary text color of the <code>AdView</code></td></tr>
	   <tr><td><code>{@link #com_google_ads_AdView_refreshInterval com.drarenor.senserflash:refreshInterval}</code></td><td>the number of seconds between refreshes</td></tr>
	   <tr><td><code>{@link #com_google_ads_AdView_secondaryTextColor com.drarenor.senserflash:secondaryTextColor}</code></td><td>the secondary text color of the <code>AdView</code></td></tr>
	   </table>
	   @see #com_google_ads_AdView_backgroundColor
	   @see #com_google_ads_AdView_keywords
	   @see #com_google_ads_AdView_primaryTextColor
	   @see #com_google_ads_AdView_refreshInterval
	   @see #com_google_ads_AdView_secondaryTextColor
         */
        public static final int[] com_google_ads_AdView = {
            0x7f040037, 0x7f0400a6, 0x7f0400d1, 0x7f0400db,
            0x7f0400e0
        };
        /**
          <p>This symbol is the offset where the {@link com.drarenor.senserflash.R.attr#backgroundColor}
          attribute's value can be found in the {@link #com_google_ads_AdView} array.


          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
<p>This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>")
or theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.
          @attr name com.drarenor.senserflash:backgroundColor
        */
        public static final int com_google_ads_AdView_backgroundColor = 0;
        /**
          <p>This symbol is the offset where the {@link com.drarenor.senserflash.R.attr#keywords}
          attribute's value can be found in the {@link #com_google_ads_AdView} array.


          <p>String representing keywords to be used by ad requests.
          @attr name com.drarenor.senserflash:keywords
        */
        public static final int com_google_ads_AdView_keywords = 1;
        /**
          <p>This symbol is the offset where the {@link com.drarenor.senserflash.R.attr#primaryTextColor}
          attribute's value can be found in the {@link #com_google_ads_AdView} array.


          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
<p>This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>")
or theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.
          @attr name com.drarenor.senserflash:primaryTextColor
        */
        public static final int com_google_ads_AdView_primaryTextColor = 2;
        /**
          <p>This symbol is the offset where the {@link com.drarenor.senserflash.R.attr#refreshInterval}
          attribute's value can be found in the {@link #com_google_ads_AdView} array.


          <p>Float representing the number of seconds between AdView
refreshes.
          @attr name com.drarenor.senserflash:refreshInterval
        */
        public static final int com_google_ads_AdView_refreshInterval = 3;
        /**
          <p>This symbol is the offset where the {@link com.drarenor.senserflash.R.attr#secondaryTextColor}
          attribute's value can be found in the {@link #com_google_ads_AdView} array.


          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
<p>This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>")
or theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.
          @attr name com.drarenor.senserflash:secondaryTextColor
        */
        public static final int com_google_ads_AdView_secondaryTextColor = 4;

        private styleable() {}
    }
    public static final class xml {
        public static final int settings=0x7f110002;

        private xml() {}
    }
}
