package com.ElneRel.secretNote;

public final class R {
    public static final class anim {
        public static final int base_slide_remain=0x7f040000;
        public static final int base_slide_right_in=0x7f040001;
        public static final int base_slide_right_out=0x7f040002;
        public static final int my_slide_bottom_out=0x7f040003;
        public static final int my_slide_left_out=0x7f040004;
        public static final int my_slide_right_out=0x7f040005;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int add_btn_bg=0x7f050006;
        public static final int black=0x7f050005;
        public static final int blue=0x7f050001;
        public static final int exit=0x7f050007;
        public static final int insert=0x7f050009;
        public static final int pink=0x7f050004;
        public static final int search=0x7f05000a;
        public static final int set=0x7f050008;
        public static final int title_tv=0x7f050002;
        public static final int translate=0x7f050000;
        public static final int white=0x7f050003;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
        public static final int navigation_drawer_width=0x7f060002;
    }
    public static final class drawable {
        public static final int add_btn_bg=0x7f020000;
        public static final int back_icon=0x7f020001;
        public static final int back_icon_press1=0x7f020002;
        public static final int blank=0x7f020003;
        public static final int btn_back_bg=0x7f020004;
        public static final int btn_bg=0x7f020005;
        public static final int btn_bg2=0x7f020006;
        public static final int btn_bg3=0x7f020007;
        public static final int btn_bg4=0x7f020008;
        public static final int btn_bg5=0x7f020009;
        public static final int btn_bg6=0x7f02000a;
        public static final int call_locate_blue=0x7f02000b;
        public static final int call_locate_gray=0x7f02000c;
        public static final int call_locate_green=0x7f02000d;
        public static final int call_locate_orange=0x7f02000e;
        public static final int call_locate_white=0x7f02000f;
        public static final int canseepwd=0x7f020010;
        public static final int clear_button=0x7f020011;
        public static final int contact_item_background=0x7f020012;
        public static final int drawer_shadow=0x7f020013;
        public static final int exitapp_icon=0x7f020014;
        public static final int ic_drawer=0x7f020015;
        public static final int ic_launcher=0x7f020016;
        public static final int icon_add=0x7f020017;
        public static final int login_bg=0x7f020018;
        public static final int logo=0x7f020019;
        public static final int logo2=0x7f02001a;
        public static final int logo_bg=0x7f02001b;
        public static final int main_bg=0x7f02001c;
        public static final int no_color=0x7f02001d;
        public static final int pwd_invisible=0x7f02001e;
        public static final int pwd_visible=0x7f02001f;
        public static final int qz=0x7f020020;
        public static final int search_add=0x7f020021;
        public static final int search_add_c=0x7f020022;
        public static final int search_icon=0x7f020023;
        public static final int search_input=0x7f020024;
        public static final int seepwd=0x7f020025;
        public static final int setting_icon=0x7f020026;
        public static final int shadow=0x7f020027;
        public static final int shadow_left=0x7f020028;
        public static final int text_bg=0x7f020029;
        public static final int tv_blue_bg=0x7f02002a;
        public static final int wp=0x7f02002b;
    }
    public static final class id {
        public static final int action_example=0x7f0a005e;
        public static final int action_settings=0x7f0a005d;
        public static final int bt1=0x7f0a001b;
        public static final int bt_clear_tipconfig=0x7f0a000c;
        public static final int bt_clear_username=0x7f0a0018;
        public static final int bt_clear_usernameconfig=0x7f0a000e;
        public static final int bt_clear_userpwd=0x7f0a001a;
        public static final int bt_clear_userpwdconfig=0x7f0a0010;
        public static final int bt_delete_item4=0x7f0a0008;
        public static final int bt_insert_item1=0x7f0a0005;
        public static final int bt_ninelock_back=0x7f0a0014;
        public static final int bt_search=0x7f0a003d;
        public static final int bt_search_delete=0x7f0a003c;
        public static final int bt_search_item2=0x7f0a0006;
        public static final int bt_set_login_count_no=0x7f0a0057;
        public static final int bt_set_login_count_ok=0x7f0a0056;
        public static final int bt_titilebar_left=0x7f0a005b;
        public static final int bt_titlebar_right=0x7f0a005c;
        public static final int bt_to_exit=0x7f0a0000;
        public static final int bt_to_insert=0x7f0a0002;
        public static final int bt_to_search=0x7f0a0003;
        public static final int bt_to_setmenu=0x7f0a0001;
        public static final int bt_update_cancel=0x7f0a0037;
        public static final int bt_update_clear1=0x7f0a002f;
        public static final int bt_update_clear2=0x7f0a0032;
        public static final int bt_update_clear3=0x7f0a0035;
        public static final int bt_update_confirm=0x7f0a0036;
        public static final int bt_update_item3=0x7f0a0007;
        public static final int button1=0x7f0a0039;
        public static final int button2=0x7f0a003a;
        public static final int cb_loginpwd_setlockallready=0x7f0a0020;
        public static final int clearAll=0x7f0a0012;
        public static final int container=0x7f0a002b;
        public static final int drawer_layout=0x7f0a002a;
        public static final int et_search_input=0x7f0a003b;
        public static final int et_set_login_count_name=0x7f0a0054;
        public static final int et_set_login_count_pwd=0x7f0a0055;
        public static final int et_set_login_count_tip=0x7f0a0053;
        public static final int et_tipconfig=0x7f0a000b;
        public static final int et_update_pwd=0x7f0a0034;
        public static final int et_update_tip=0x7f0a002e;
        public static final int et_update_username=0x7f0a0031;
        public static final int et_useloginname=0x7f0a0026;
        public static final int et_usename=0x7f0a0017;
        public static final int et_usepwd=0x7f0a0019;
        public static final int et_usernameconfig=0x7f0a000d;
        public static final int et_userpwdconfig=0x7f0a000f;
        public static final int fl_lock_titilebar=0x7f0a0013;
        public static final int fl_titlebar=0x7f0a0059;
        public static final int ib_search_add=0x7f0a0044;
        public static final int insert_canceled=0x7f0a000a;
        public static final int insert_dialog_title=0x7f0a0009;
        public static final int iv_logo=0x7f0a0025;
        public static final int iv_seepwd=0x7f0a0028;
        public static final int iv_setting=0x7f0a004f;
        public static final int iv_setting_exiticon=0x7f0a0050;
        public static final int ll_item_allviews=0x7f0a0046;
        public static final int ll_logo=0x7f0a0024;
        public static final int ll_search_result_title=0x7f0a003e;
        public static final int lock_pattern_view=0x7f0a0016;
        public static final int lv_datamanager=0x7f0a0004;
        public static final int lv_searchResult=0x7f0a0042;
        public static final int lv_setmenu=0x7f0a0029;
        public static final int navigation_drawer=0x7f0a002c;
        public static final int rl_titlebar=0x7f0a0058;
        public static final int saveconfig=0x7f0a0011;
        public static final int scroll_view=0x7f0a0027;
        public static final int section_label=0x7f0a0045;
        public static final int setting_item1=0x7f0a004c;
        public static final int setting_item2=0x7f0a004d;
        public static final int setting_item3=0x7f0a004e;
        public static final int textView1=0x7f0a0038;
        public static final int tv_change_name=0x7f0a0030;
        public static final int tv_change_pwd=0x7f0a0033;
        public static final int tv_change_tip=0x7f0a002d;
        public static final int tv_item_result_count=0x7f0a0047;
        public static final int tv_item_result_pwd=0x7f0a004a;
        public static final int tv_item_result_tip=0x7f0a0048;
        public static final int tv_item_result_username=0x7f0a0049;
        public static final int tv_items_counts=0x7f0a0043;
        public static final int tv_lock_tip=0x7f0a0015;
        public static final int tv_loginpwd_forget_key=0x7f0a0023;
        public static final int tv_loginpwd_remove_nine_lock=0x7f0a001e;
        public static final int tv_loginpwd_set_delete=0x7f0a0022;
        public static final int tv_loginpwd_set_new_logincount=0x7f0a0021;
        public static final int tv_loginpwd_set_nine_lock=0x7f0a001d;
        public static final int tv_loginpwd_setlockallready=0x7f0a001f;
        public static final int tv_search_search_result_title_pwd=0x7f0a0040;
        public static final int tv_search_search_result_toast_no_result=0x7f0a0041;
        public static final int tv_set_login_count_tiptext=0x7f0a0052;
        public static final int tv_set_login_count_title=0x7f0a0051;
        public static final int tv_setmenu_item=0x7f0a004b;
        public static final int tv_tip=0x7f0a001c;
        public static final int tv_titlebar_title=0x7f0a005a;
        public static final int tv_totalcounts=0x7f0a003f;
    }
    public static final class layout {
        public static final int activity_a=0x7f030000;
        public static final int activity_appinfo=0x7f030001;
        public static final int activity_datamanager=0x7f030002;
        public static final int activity_delete=0x7f030003;
        public static final int activity_insert=0x7f030004;
        public static final int activity_lock=0x7f030005;
        public static final int activity_login=0x7f030006;
        public static final int activity_loginpwd=0x7f030007;
        public static final int activity_logo=0x7f030008;
        public static final int activity_regist=0x7f030009;
        public static final int activity_search=0x7f03000a;
        public static final int activity_setmenu=0x7f03000b;
        public static final int activity_tool_bar_test=0x7f03000c;
        public static final int activity_update=0x7f03000d;
        public static final int backwindow=0x7f03000e;
        public static final int base=0x7f03000f;
        public static final int content=0x7f030010;
        public static final int dialogtile=0x7f030011;
        public static final int fragment_navigation_drawer=0x7f030012;
        public static final int fragment_tool_bar_test=0x7f030013;
        public static final int item=0x7f030014;
        public static final int item_setmenu=0x7f030015;
        public static final int menu=0x7f030016;
        public static final int set_login_count=0x7f030017;
        public static final int titlebar=0x7f030018;
    }
    public static final class menu {
        public static final int appinfo=0x7f090000;
        public static final int enter_nine_lock=0x7f090001;
        public static final int global=0x7f090002;
        public static final int lock=0x7f090003;
        public static final int main=0x7f090004;
        public static final int tool_bar_test=0x7f090005;
    }
    public static final class string {
        public static final int action_example=0x7f07000b;
        public static final int action_settings=0x7f070002;
        public static final int app_name=0x7f070000;
        public static final int hello_world=0x7f070001;
        public static final int navigation_drawer_close=0x7f07000a;
        public static final int navigation_drawer_open=0x7f070009;
        public static final int title_activity_appinfo=0x7f07000c;
        public static final int title_activity_enter_nine_lock=0x7f070003;
        public static final int title_activity_lock=0x7f070004;
        public static final int title_activity_tool_bar_test=0x7f070005;
        public static final int title_section1=0x7f070006;
        public static final int title_section2=0x7f070007;
        public static final int title_section3=0x7f070008;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int CustomWindowTitleBackground=0x7f080002;
        public static final int MyTitlebarStyle=0x7f080003;
        public static final int view=0x7f080004;
    }
}
