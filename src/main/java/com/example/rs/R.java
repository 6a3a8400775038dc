package com.example.rs;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int rs_background=0x7f040007;
        public static final int rsfont_black=0x7f040001;
        public static final int rsfont_orange=0x7f040003;
        public static final int rsfont_somber=0x7f040004;
        public static final int rsfont_white=0x7f040002;
        public static final int rsfontgrey_black=0x7f040005;
        public static final int rsgrey_black=0x7f040006;
        public static final int rsother=0x7f040008;
        public static final int rstransparent_background=0x7f040000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int rs_alipay=0x7f020001;
        public static final int rs_back=0x7f020002;
        public static final int rs_bar=0x7f020003;
        public static final int rs_barthree=0x7f020004;
        public static final int rs_bartwo=0x7f020005;
        public static final int rs_credit=0x7f020006;
        public static final int rs_deposit=0x7f020007;
        public static final int rs_exit=0x7f020008;
        public static final int rs_eye=0x7f020009;
        public static final int rs_eye_on=0x7f02000a;
        public static final int rs_float=0x7f02000b;
        public static final int rs_float_left=0x7f02000c;
        public static final int rs_halftuoyuan=0x7f02000d;
        public static final int rs_halftuoyuanround=0x7f02000e;
        public static final int rs_list=0x7f02000f;
        public static final int rs_login_up=0x7f020010;
        public static final int rs_logincode=0x7f020011;
        public static final int rs_loginname=0x7f020012;
        public static final int rs_platform=0x7f020013;
        public static final int rs_reisterphone=0x7f020014;
        public static final int rs_reisterwrite=0x7f020015;
        public static final int rs_textb=0x7f020016;
        public static final int rs_textoneb=0x7f020017;
        public static final int rs_usertxte=0x7f020018;
        public static final int rs_wechat=0x7f020019;
        public static final int rsblues_btn_style=0x7f02001a;
        public static final int rscheckbox_style=0x7f02001b;
        public static final int rsdialog=0x7f02001c;
        public static final int rseditlogin=0x7f02001d;
        public static final int rsfloat_bg=0x7f02001e;
        public static final int rsloginb=0x7f02001f;
        public static final int rsorange_btn_style=0x7f020020;
        public static final int rsrecharge_result_style=0x7f020021;
        public static final int rswhite_bg_buttom_more_count=0x7f020022;
    }
    public static final class id {
        public static final int TextView=0x7f09001c;
        public static final int action_settings=0x7f090045;
        public static final int button_updata=0x7f090044;
        public static final int dialog_cancel=0x7f09001a;
        public static final int dialog_exit=0x7f090019;
        public static final int exitbt=0x7f090004;
        public static final int float_view=0x7f090014;
        public static final int float_view_icon_imageView=0x7f090015;
        public static final int info=0x7f090002;
        public static final int initbt=0x7f090000;
        public static final int linear=0x7f090018;
        public static final int linearl=0x7f09001b;
        public static final int ll_menu=0x7f090010;
        public static final int loginbt=0x7f090001;
        public static final int next_button_updata=0x7f090043;
        public static final int paybt=0x7f090003;
        public static final int pop=0x7f090009;
        public static final int pop1=0x7f090036;
        public static final int poplist=0x7f09003e;
        public static final int pwd_icon=0x7f09000c;
        public static final int pwd_icon1=0x7f090038;
        public static final int pwd_icon2=0x7f09002f;
        public static final int register_checkbox=0x7f09003a;
        public static final int result_updata=0x7f090042;
        public static final int rs_backiv=0x7f090024;
        public static final int rs_cardgrid=0x7f090028;
        public static final int rs_changeback=0x7f090008;
        public static final int rs_changecodebt=0x7f09000e;
        public static final int rs_changepassword=0x7f09000f;
        public static final int rs_codebt=0x7f09002e;
        public static final int rs_directly=0x7f090022;
        public static final int rs_edit_changecord=0x7f09000d;
        public static final int rs_edit_changeiphone=0x7f09000b;
        public static final int rs_edit_cord=0x7f09002d;
        public static final int rs_edit_iphone=0x7f09002c;
        public static final int rs_edit_password=0x7f090039;
        public static final int rs_edit_password2=0x7f090030;
        public static final int rs_edit_pwd=0x7f09001f;
        public static final int rs_edit_user=0x7f09001d;
        public static final int rs_forgetpassword=0x7f090020;
        public static final int rs_iphoentv=0x7f09002a;
        public static final int rs_iphoneback=0x7f09002b;
        public static final int rs_iphoneregister=0x7f09003d;
        public static final int rs_login=0x7f090021;
        public static final int rs_moneytv=0x7f090026;
        public static final int rs_phoneregister=0x7f090031;
        public static final int rs_phoneregisterl=0x7f090007;
        public static final int rs_pingtaitv=0x7f090027;
        public static final int rs_qqtv=0x7f090029;
        public static final int rs_register=0x7f090023;
        public static final int rs_result=0x7f09003f;
        public static final int rs_tip=0x7f090032;
        public static final int rs_tip1=0x7f09003c;
        public static final int rs_userback=0x7f090035;
        public static final int rs_usernametv=0x7f090025;
        public static final int rs_userregisterbt=0x7f09003b;
        public static final int rs_userregisterl=0x7f090034;
        public static final int rs_userregistertv=0x7f090033;
        public static final int rs_webview=0x7f090006;
        public static final int rspayimage=0x7f090016;
        public static final int rspayname=0x7f090017;
        public static final int rsresultbutton=0x7f090040;
        public static final int tv_account=0x7f090011;
        public static final int tv_kefu=0x7f090012;
        public static final int tv_libao=0x7f090013;
        public static final int user_icon=0x7f09000a;
        public static final int user_icon1=0x7f090037;
        public static final int userlist=0x7f09001e;
        public static final int web_backbtn=0x7f090005;
        public static final int webview=0x7f090041;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int logshiming=0x7f030001;
        public static final int rs_changepassword=0x7f030002;
        public static final int rs_float_view=0x7f030003;
        public static final int rs_payitem=0x7f030004;
        public static final int rsexit_dialog=0x7f030005;
        public static final int rsitem_count_list=0x7f030006;
        public static final int rslogin_main=0x7f030007;
        public static final int rspay=0x7f030008;
        public static final int rsphoneregister=0x7f030009;
        public static final int rspopwindow=0x7f03000a;
        public static final int rsrecharge_result=0x7f03000b;
        public static final int rsrecharge_web_land=0x7f03000c;
        public static final int rsupdate_dialog=0x7f03000d;
        public static final int rsuserinfo=0x7f03000e;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class string {
        public static final int action_settings=0x7f060002;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int rs_MyDialog=0x7f070003;
        public static final int rs_Transparent=0x7f070002;
        public static final int rs_popwindow_anim_style=0x7f070004;
    }
}
