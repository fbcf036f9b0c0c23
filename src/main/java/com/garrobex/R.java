package com.garrobex;

/** Automatically generated file. DO NOT MODIFY */
public final class R {

	public static final class anim {
		/** Fade in
        <p>File: res/anim/alpha_in.xml</p>
*/
		public static final int alpha_in=0x7f040000;
		public static final int custom_progressbar=0x7f040001;
		/** slide in from buttom
        <p>File: res/anim/slide_in_from_bottom.xml</p>
*/
		public static final int slide_in_from_bottom=0x7f040002;
		/** slide in from top
        <p>File: res/anim/slide_in_from_top.xml</p>
*/
		public static final int slide_in_from_top=0x7f040003;
		/** slide out to buttom
        <p>File: res/anim/slide_out_to_bottom.xml</p>
*/
		public static final int slide_out_to_bottom=0x7f040004;
		/** slide out to top
        <p>File: res/anim/slide_out_to_top.xml</p>
*/
		public static final int slide_out_to_top=0x7f040005;
		public static final int voice_from_icon=0x7f040006;
		public static final int voice_to_icon=0x7f040007;
	}
	public static final class attr {
		public static final int border_color=0x7f010001;
		public static final int border_thickness=0x7f010000;
		public static final int title=0x7f010002;
		public static final int icon=0x7f010003;
		public static final int descColor=0x7f010004;
		public static final int linemode=0x7f010005;
		public static final int arrmode=0x7f010006;
		public static final int roundColor=0x7f010007;
		public static final int roundProgressColor=0x7f010008;
		public static final int roundWidth=0x7f010009;
		public static final int textColor=0x7f01000a;
		public static final int textSize=0x7f01000b;
		public static final int max=0x7f01000c;
		public static final int textIsDisplayable=0x7f01000d;
		public static final int style=0x7f01000e;
		public static final int textVisible=0x7f01000f;
		public static final int ptrRefreshableViewBackground=0x7f010010;
		public static final int ptrHeaderBackground=0x7f010011;
		public static final int ptrHeaderTextColor=0x7f010012;
		public static final int ptrHeaderSubTextColor=0x7f010013;
		public static final int ptrMode=0x7f010014;
		public static final int ptrShowIndicator=0x7f010015;
		public static final int ptrDrawable=0x7f010016;
		public static final int ptrDrawableStart=0x7f010017;
		public static final int ptrDrawableEnd=0x7f010018;
		public static final int ptrOverScroll=0x7f010019;
		public static final int ptrHeaderTextAppearance=0x7f01001a;
		public static final int ptrSubHeaderTextAppearance=0x7f01001b;
		public static final int ptrAnimationStyle=0x7f01001c;
		public static final int ptrScrollingWhileRefreshingEnabled=0x7f01001d;
		public static final int ptrListViewExtrasEnabled=0x7f01001e;
		public static final int ptrRotateDrawableWhilePulling=0x7f01001f;
		public static final int ptrAdapterViewBackground=0x7f010020;
		public static final int ptrDrawableTop=0x7f010021;
		public static final int ptrDrawableBottom=0x7f010022;
		public static final int lineColor=0x7f010023;
	}
	public static final class color {
		public static final int common_white=0x7f080000;
		public static final int common_white_press=0x7f080001;
		public static final int common_blue=0x7f080002;
		public static final int common_blue_background=0x7f080003;
		public static final int common_black=0x7f080004;
		public static final int light_black=0x7f080005;
		public static final int common_transparent=0x7f080006;
		public static final int common_light_black_transparent=0x7f080007;
		public static final int common_red=0x7f080008;
		public static final int common_splitline=0x7f080009;
		public static final int common_background=0x7f08000a;
		public static final int common_gray=0x7f08000b;
		public static final int light_gray=0x7f08000c;
		public static final int common_gray_transparent=0x7f08000d;
		public static final int common_text_degray=0x7f08000e;
		public static final int qrcode_possible_result_points=0x7f08000f;
		public static final int qrcode_result_image_border=0x7f080010;
		public static final int qrcode_result_minor_text=0x7f080011;
		public static final int qrcode_result_points=0x7f080012;
		public static final int qrcode_result_text=0x7f080013;
		public static final int qrcode_result_view=0x7f080014;
		public static final int qrcode_viewfinder_mask=0x7f080015;
		public static final int none_color=0x7f080016;
		public static final int bule_overlay=0x7f080017;
		public static final int btn_login_normal=0x7f080018;
		public static final int btn_login_pressed=0x7f080019;
		public static final int btn_logout_normal=0x7f08001a;
		public static final int btn_logout_pressed=0x7f08001b;
		public static final int btn_register_normal=0x7f08001c;
		public static final int btn_register_pressed=0x7f08001d;
		public static final int common_bottom_bar_normal_bg=0x7f08001e;
		public static final int common_bottom_bar_selected_bg=0x7f08001f;
		public static final int common_botton_bar_blue=0x7f080020;
		public static final int common_bg=0x7f080021;
		public static final int btn_pressed_green_solid=0x7f080022;
		public static final int divider_list=0x7f080023;
		public static final int top_bar_normal_bg=0x7f080024;
		public static final int error_item_color=0x7f080025;
		public static final int bottom_bar_normal_bg=0x7f080026;
		public static final int bottom_text_color_normal=0x7f080027;
		public static final int btn_white_normal=0x7f080028;
		public static final int btn_white_pressed=0x7f080029;
		public static final int btn_green_noraml=0x7f08002a;
		public static final int btn_green_pressed=0x7f08002b;
		public static final int btn_gray_normal=0x7f08002c;
		public static final int btn_gray_pressed_status=0x7f08002d;
		public static final int btn_gray_pressed=0x7f08002e;
		public static final int btn_blue_normal=0x7f08002f;
		public static final int btn_blue_pressed=0x7f080030;
		public static final int orange=0x7f080031;
		public static final int gray_pressed=0x7f080032;
		public static final int gray_normal=0x7f080033;
		public static final int grid_state_pressed=0x7f080034;
		public static final int grid_state_focused=0x7f080035;
		public static final int voip_interface_text_color=0x7f080036;
		public static final int black_deep=0x7f080037;
		public static final int btn_answer_pressed=0x7f080038;
		public static final int btn_answer_normal=0x7f080039;
		public static final int selector_main_radiobutton_color=0x7f08003a;
		public static final int selector_tv_time_color=0x7f08003b;
	}
	public static final class dimen {
		public static final int common_super=0x7f090000;
		public static final int common_larger=0x7f090001;
		public static final int common_large=0x7f090002;
		public static final int common_medium=0x7f090003;
		public static final int common_small=0x7f090004;
		public static final int common_little=0x7f090005;
		public static final int common_banner_height=0x7f090006;
		public static final int common_margin_size=0x7f090007;
		public static final int common_menu_height=0x7f090008;
		public static final int common_btn_height=0x7f090009;
		public static final int indicator_right_padding=0x7f09000a;
		public static final int indicator_corner_radius=0x7f09000b;
		public static final int indicator_internal_padding=0x7f09000c;
		public static final int header_footer_left_right_padding=0x7f09000d;
		public static final int header_footer_top_bottom_padding=0x7f09000e;
		public static final int padding_search_bar=0x7f09000f;
		public static final int height_row_weixin=0x7f090010;
		public static final int size_avatar=0x7f090011;
		public static final int margin_chat_activity=0x7f090012;
		public static final int field_textsize=0x7f090013;
		public static final int field_margin_right=0x7f090014;
		public static final int call_button_padding_vertical=0x7f090015;
		public static final int call_button_padding_left=0x7f090016;
		public static final int call_button_padding_right=0x7f090017;
		public static final int sidebar_text_size=0x7f090018;
		public static final int activity_horizontal_margin=0x7f090019;
		public static final int activity_vertical_margin=0x7f09001a;
		/** Default thumbnail size. 
        <p>Must be a dimension value, which is a floating point number appended with a 
        unit such as "<code>14.5sp</code>".
<p>
Available units are: <code>px</code> (pixels), <code>dp</code> (density-independent pixels), 
<code>sp</code> (scaled pixels based on preferred font size), 
<code>in</code> (inches), and <code>mm</code> (millimeters).
<p>
This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.
</p>

        @dimen image_thumbnail_size
*/
		public static final int image_thumbnail_size=0x7f09001b;
		/** Padding between thumbnails. 
        <p>Must be a dimension value, which is a floating point number appended with a 
        unit such as "<code>14.5sp</code>".
<p>
Available units are: <code>px</code> (pixels), <code>dp</code> (density-independent pixels), 
<code>sp</code> (scaled pixels based on preferred font size), 
<code>in</code> (inches), and <code>mm</code> (millimeters).
<p>
This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.
</p>

        @dimen image_thumbnail_spacing
*/
		public static final int image_thumbnail_spacing=0x7f09001c;
	}
	public static final class drawable {
		public static final int add=0x7f020001;
		public static final int actionbar_camera_icon=0x7f020000;
		public static final int add_public_group=0x7f020002;
		public static final int app_panel_video_icon=0x7f020003;
		public static final int app_pref_bg=0x7f020004;
		public static final int appitem_del_btn=0x7f020005;
		public static final int appitem_del_btn_normal=0x7f020006;
		public static final int appitem_del_btn_pressed=0x7f020007;
		public static final int back=0x7f020008;
		public static final int bdp_update_bg_dialog_btn=0x7f020009;
		public static final int bdp_update_bg_dialog_content=0x7f02000a;
		public static final int bdp_update_bg_dialog_title=0x7f02000b;
		public static final int bdp_update_logo=0x7f02000c;
		public static final int bdp_update_progress_download=0x7f02000d;
		public static final int bg_artist_white=0x7f02000f;
		public static final int bg_artist_service=0x7f02000e;
		public static final int bg_chat=0x7f020010;
		public static final int bg_chat_gray=0x7f020011;
		public static final int bg_chat_mine=0x7f020012;
		public static final int bg_chat_other=0x7f020013;
		public static final int bg_comment=0x7f020014;
		public static final int bg_edit_text=0x7f020015;
		public static final int bg_gray=0x7f020016;
		public static final int bg_gray_dot=0x7f020017;
		public static final int bg_indicator_bottom=0x7f020018;
		public static final int bg_indicator_top=0x7f020019;
		public static final int bg_item=0x7f02001a;
		public static final int bg_jifen=0x7f02001b;
		public static final int bg_jifen_record_title=0x7f02001c;
		public static final int bg_loading_dialog=0x7f02001d;
		public static final int bg_mine_head=0x7f02001e;
		public static final int bg_pb_web_loading=0x7f02001f;
		public static final int bg_progressbar_loading=0x7f020020;
		public static final int bg_pull_refresh_loading=0x7f020021;
		public static final int bg_quan=0x7f020022;
		public static final int bg_red_dot=0x7f020024;
		public static final int bg_recommend=0x7f020023;
		public static final int bg_search=0x7f020025;
		public static final int bg_send=0x7f020026;
		public static final int bg_sign=0x7f020027;
		public static final int bg_size=0x7f020028;
		public static final int bg_splash=0x7f020029;
		public static final int bg_splash2=0x7f02002a;
		public static final int bg_splash3=0x7f02002b;
		public static final int bg_splash4=0x7f02002c;
		public static final int bg_splash5=0x7f02002d;
		public static final int bg_sure_order=0x7f02002e;
		public static final int bg_tip=0x7f02002f;
		public static final int bg_toast_black=0x7f020030;
		public static final int bg_update_pwd=0x7f020031;
		public static final int bg_wheel=0x7f020032;
		public static final int bg_wheel_val=0x7f020033;
		public static final int blue_add=0x7f020034;
		public static final int btn_blue_normal_shape=0x7f020035;
		public static final int btn_blue_pressed_shape=0x7f020036;
		public static final int btn_blue_selector=0x7f020037;
		public static final int btn_bottom_selector=0x7f020038;
		public static final int btn_cancel_bj=0x7f020039;
		public static final int btn_cancel_normal_shape=0x7f02003a;
		public static final int btn_cancel_pressed_shape=0x7f02003b;
		public static final int btn_code_normal=0x7f02003c;
		public static final int btn_code_press=0x7f02003d;
		public static final int btn_gray_normal_shape=0x7f02003e;
		public static final int btn_gray_pressed_shape=0x7f02003f;
		public static final int btn_gray_selector=0x7f020040;
		public static final int btn_green_normal_shape=0x7f020041;
		public static final int btn_green_pressed_shape=0x7f020042;
		public static final int btn_green_selector=0x7f020043;
		public static final int btn_location=0x7f020044;
		public static final int btn_login_normal=0x7f020045;
		public static final int btn_login_press=0x7f020046;
		public static final int btn_logout_normal_shape=0x7f020047;
		public static final int btn_logout_pressed_shape=0x7f020048;
		public static final int btn_order_normal=0x7f020049;
		public static final int btn_order_press=0x7f02004a;
		public static final int btn_send_normal=0x7f02004b;
		public static final int btn_send_press=0x7f02004c;
		public static final int btn_style_alert_dialog_background=0x7f02004d;
		public static final int btn_style_alert_dialog_special=0x7f02004e;
		public static final int btn_submit_normal=0x7f02004f;
		public static final int btn_submit_press=0x7f020050;
		public static final int btn_white_bottom_corner_normal=0x7f020051;
		public static final int btn_white_bottom_corner_press=0x7f020052;
		public static final int btn_white_corner_normal=0x7f020053;
		public static final int btn_white_corner_press=0x7f020054;
		public static final int btn_white_left_corner_normal=0x7f020055;
		public static final int btn_white_left_corner_press=0x7f020056;
		public static final int btn_white_normal_shape=0x7f020057;
		public static final int btn_white_pressed_shape=0x7f020058;
		public static final int btn_white_right_corner_normal=0x7f020059;
		public static final int btn_white_right_corner_press=0x7f02005a;
		public static final int btn_white_selector=0x7f02005b;
		public static final int btn_white_top_corner_normal=0x7f02005c;
		public static final int btn_white_top_corner_press=0x7f02005d;
		public static final int button_bg=0x7f02005e;
		public static final int button_login_bg=0x7f02005f;
		public static final int button_myprofile_selector=0x7f020060;
		public static final int button_normal_shape=0x7f020061;
		public static final int button_register_bg=0x7f020062;
		public static final int button_selector_shape=0x7f020063;
		public static final int call_answer_bg=0x7f020064;
		public static final int call_hangup_bg=0x7f020065;
		public static final int camera_switch_normal=0x7f020066;
		public static final int camera_switch_pressed=0x7f020067;
		public static final int camera_switch_selector=0x7f020068;
		public static final int cb_checked=0x7f020069;
		public static final int chat_edit=0x7f02006a;
		public static final int chat_edit_normal=0x7f02006b;
		public static final int chat_error_item_bg=0x7f02006c;
		public static final int chat_face_normal=0x7f02006d;
		public static final int chat_face_pressed=0x7f02006e;
		public static final int chat_face_selector=0x7f02006f;
		public static final int chat_file_normal=0x7f020070;
		public static final int chat_file_pressed=0x7f020071;
		public static final int chat_file_selector=0x7f020072;
		public static final int chat_image_normal=0x7f020073;
		public static final int chat_image_pressed=0x7f020074;
		public static final int chat_image_selector=0x7f020075;
		public static final int chat_item_file=0x7f020076;
		public static final int chat_location_normal=0x7f020077;
		public static final int chat_location_pressed=0x7f020078;
		public static final int chat_location_selector=0x7f020079;
		public static final int chat_press_speak_btn=0x7f02007a;
		public static final int chat_press_speak_btn_normal=0x7f02007b;
		public static final int chat_press_speak_btn_pressed=0x7f02007c;
		public static final int chat_send_btn_normal=0x7f02007d;
		public static final int chat_send_btn_pressed=0x7f02007e;
		public static final int chat_send_btn_selector=0x7f02007f;
		public static final int chat_takepic_normal=0x7f020080;
		public static final int chat_takepic_pressed=0x7f020081;
		public static final int chat_takepic_selector=0x7f020082;
		public static final int chat_video_call_normal=0x7f020083;
		public static final int chat_video_call_pressed=0x7f020084;
		public static final int chat_video_call_receive=0x7f020085;
		public static final int chat_video_call_selector=0x7f020086;
		public static final int chat_video_call_self=0x7f020087;
		public static final int chat_video_mask_to=0x7f020088;
		public static final int chat_video_normal=0x7f020089;
		public static final int chat_video_pressed=0x7f02008a;
		public static final int chat_video_selector=0x7f02008b;
		public static final int chat_voice_call_normal=0x7f02008c;
		public static final int chat_voice_call_pressed=0x7f02008d;
		public static final int chat_voice_call_receive=0x7f02008e;
		public static final int chat_voice_call_selector=0x7f02008f;
		public static final int chat_voice_call_self=0x7f020090;
		public static final int chatfrom_bg=0x7f020091;
		public static final int chatfrom_bg_focused=0x7f020092;
		public static final int chatfrom_bg_normal=0x7f020093;
		public static final int chatfrom_voice_playing=0x7f020094;
		public static final int chatfrom_voice_playing_f1=0x7f020095;
		public static final int chatfrom_voice_playing_f2=0x7f020096;
		public static final int chatfrom_voice_playing_f3=0x7f020097;
		public static final int chatting_biaoqing_btn_enable=0x7f020098;
		public static final int chatting_biaoqing_btn_normal=0x7f020099;
		public static final int chatting_setmode_keyboard_btn=0x7f02009a;
		public static final int chatting_setmode_keyboard_btn_normal=0x7f02009b;
		public static final int chatting_setmode_keyboard_btn_pressed=0x7f02009c;
		public static final int chatting_setmode_voice_btn=0x7f02009d;
		public static final int chatting_setmode_voice_btn_normal=0x7f02009e;
		public static final int chatting_setmode_voice_btn_pressed=0x7f02009f;
		public static final int chatto_bg=0x7f0200a0;
		public static final int chatto_bg_focused=0x7f0200a1;
		public static final int chatto_bg_normal=0x7f0200a2;
		public static final int chatto_voice_playing=0x7f0200a3;
		public static final int chatto_voice_playing_f1=0x7f0200a4;
		public static final int chatto_voice_playing_f2=0x7f0200a5;
		public static final int chatto_voice_playing_f3=0x7f0200a6;
		public static final int checkbox_bg_gray_selector=0x7f0200a7;
		public static final int checkbox_bg_selector=0x7f0200a8;
		public static final int close_icon=0x7f0200a9;
		public static final int common_btn_refresh=0x7f0200aa;
		public static final int common_ic_arrow=0x7f0200ab;
		public static final int common_ic_back=0x7f0200ac;
		public static final int common_tab_bg=0x7f0200ad;
		public static final int confirm_dialog_bg2=0x7f0200ae;
		public static final int confirm_dialog_bottom_bg=0x7f0200af;
		public static final int confirm_dialog_top_bg=0x7f0200b0;
		public static final int contact_list_normal=0x7f0200b1;
		public static final int contact_list_selected=0x7f0200b2;
		public static final int contact_list_togroup=0x7f0200b3;
		public static final int context_menu_item_bg=0x7f0200b4;
		public static final int conversation_normal=0x7f0200b5;
		public static final int conversation_selected=0x7f0200b6;
		public static final int count=0x7f0200b7;
		public static final int create_group=0x7f0200b8;
		public static final int default_avatar=0x7f0200b9;
		public static final int default_face=0x7f0200ba;
		public static final int default_image=0x7f0200bb;
		public static final int delete_expression=0x7f0200bc;
		public static final int dx_checkbox_gray_on=0x7f0200bd;
		public static final int dx_checkbox_off=0x7f0200be;
		public static final int dx_checkbox_on=0x7f0200bf;
		public static final int edit_text_bg=0x7f0200c0;
		public static final int ee_1=0x7f0200c1;
		public static final int ee_10=0x7f0200c2;
		public static final int ee_11=0x7f0200c3;
		public static final int ee_12=0x7f0200c4;
		public static final int ee_13=0x7f0200c5;
		public static final int ee_14=0x7f0200c6;
		public static final int ee_15=0x7f0200c7;
		public static final int ee_16=0x7f0200c8;
		public static final int ee_17=0x7f0200c9;
		public static final int ee_18=0x7f0200ca;
		public static final int ee_19=0x7f0200cb;
		public static final int ee_2=0x7f0200cc;
		public static final int ee_20=0x7f0200cd;
		public static final int ee_21=0x7f0200ce;
		public static final int ee_22=0x7f0200cf;
		public static final int ee_23=0x7f0200d0;
		public static final int ee_24=0x7f0200d1;
		public static final int ee_25=0x7f0200d2;
		public static final int ee_26=0x7f0200d3;
		public static final int ee_27=0x7f0200d4;
		public static final int ee_28=0x7f0200d5;
		public static final int ee_29=0x7f0200d6;
		public static final int ee_3=0x7f0200d7;
		public static final int ee_30=0x7f0200d8;
		public static final int ee_31=0x7f0200d9;
		public static final int ee_32=0x7f0200da;
		public static final int ee_33=0x7f0200db;
		public static final int ee_34=0x7f0200dc;
		public static final int ee_35=0x7f0200dd;
		public static final int ee_4=0x7f0200de;
		public static final int ee_5=0x7f0200df;
		public static final int ee_6=0x7f0200e0;
		public static final int ee_7=0x7f0200e1;
		public static final int ee_8=0x7f0200e2;
		public static final int ee_9=0x7f0200e3;
		public static final int empty_photo=0x7f0200e4;
		public static final int group_icon=0x7f0200e5;
		public static final int groups_icon=0x7f0200e6;
		public static final int ic_add_event=0x7f0200e7;
		public static final int ic_add_photo=0x7f0200e8;
		public static final int ic_add_picture=0x7f0200e9;
		public static final int ic_add_white=0x7f0200ea;
		public static final int ic_alipay=0x7f0200eb;
		public static final int ic_arrow_red=0x7f0200ec;
		public static final int ic_banner_logo=0x7f0200ed;
		public static final int ic_banner_logo_text=0x7f0200ee;
		public static final int ic_chat_add=0x7f0200ef;
		public static final int ic_chat_camera=0x7f0200f0;
		public static final int ic_chat_menu=0x7f0200f1;
		public static final int ic_chat_photo=0x7f0200f2;
		public static final int ic_close=0x7f0200f3;
		public static final int ic_comment=0x7f0200f4;
		public static final int ic_cur_location=0x7f0200f5;
		public static final int ic_default_artist=0x7f0200f6;
		public static final int ic_default_head=0x7f0200f7;
		public static final int ic_default_loading=0x7f0200f8;
		public static final int ic_delete_image=0x7f0200f9;
		public static final int ic_delete_pic=0x7f0200fa;
		public static final int ic_delete_white=0x7f0200fb;
		public static final int ic_et_delete_gray=0x7f0200fc;
		public static final int ic_hg=0x7f0200fd;
		public static final int ic_launcher=0x7f0200fe;
		public static final int ic_line_red=0x7f0200ff;
		public static final int ic_load_failed=0x7f020100;
		public static final int ic_location=0x7f020101;
		public static final int ic_location_white=0x7f020102;
		public static final int ic_login_account=0x7f020103;
		public static final int ic_login_password=0x7f020104;
		public static final int ic_logo=0x7f020105;
		public static final int ic_map_red=0x7f020106;
		public static final int ic_maplay=0x7f020107;
		public static final int ic_menu_map=0x7f020108;
		public static final int ic_more=0x7f020109;
		public static final int ic_my_account=0x7f02010a;
		public static final int ic_my_brief=0x7f02010b;
		public static final int ic_my_complain=0x7f02010c;
		public static final int ic_my_contact=0x7f02010d;
		public static final int ic_my_infor=0x7f02010e;
		public static final int ic_my_member=0x7f02010f;
		public static final int ic_my_message=0x7f020110;
		public static final int ic_my_reback=0x7f020111;
		public static final int ic_my_recommend=0x7f020112;
		public static final int ic_my_support=0x7f020113;
		public static final int ic_my_tiezi=0x7f020114;
		public static final int ic_my_update=0x7f020115;
		public static final int ic_phone=0x7f020116;
		public static final int ic_praise=0x7f020117;
		public static final int ic_pull_refresh_down=0x7f020118;
		public static final int ic_pull_refresh_loading=0x7f020119;
		public static final int ic_quan=0x7f02011a;
		public static final int ic_rb_banner_left_check=0x7f02011b;
		public static final int ic_rb_banner_left_normal=0x7f02011c;
		public static final int ic_rb_banner_right_check=0x7f02011d;
		public static final int ic_rb_banner_right_normal=0x7f02011e;
		public static final int ic_rb_normal=0x7f02011f;
		public static final int ic_rb_select=0x7f020120;
		public static final int ic_remind=0x7f020121;
		public static final int ic_report=0x7f020122;
		public static final int ic_right_arrow=0x7f020123;
		public static final int ic_search=0x7f020124;
		public static final int ic_sign=0x7f020125;
		public static final int ic_star_dark=0x7f020126;
		public static final int ic_star_light=0x7f020127;
		public static final int ic_take_photo=0x7f020128;
		public static final int ic_weixin=0x7f020129;
		public static final int ic_welcome_cur_dot=0x7f02012a;
		public static final int ic_welcome_dot=0x7f02012b;
		public static final int ic_yuyue_back=0x7f02012c;
		public static final int icon_account=0x7f02012d;
		public static final int icon_loaction_start=0x7f02012e;
		public static final int icon_marka=0x7f02012f;
		public static final int icon_mute_normal=0x7f020130;
		public static final int icon_mute_on=0x7f020131;
		public static final int icon_pwd=0x7f020132;
		public static final int icon_speaker_normal=0x7f020133;
		public static final int icon_speaker_on=0x7f020134;
		public static final int input_bar_bg_active=0x7f020135;
		public static final int input_bar_bg_normal=0x7f020136;
		public static final int item_bg_default=0x7f020137;
		public static final int item_bg_press=0x7f020138;
		public static final int location_msg=0x7f020139;
		public static final int login_error_icon=0x7f02013a;
		public static final int logo_uidemo=0x7f02013b;
		public static final int main_bottom_item_bg=0x7f02013c;
		public static final int map_blue_bg_user=0x7f02013d;
		public static final int map_red_bg_user=0x7f02013e;
		public static final int menu_msg_text_color=0x7f02013f;
		public static final int mini_avatar_shadow=0x7f020140;
		public static final int mm_listitem=0x7f020141;
		public static final int mm_listitem_disable=0x7f020142;
		public static final int mm_listitem_grey=0x7f020143;
		public static final int mm_listitem_grey_normal=0x7f020144;
		public static final int mm_listitem_pressed=0x7f020145;
		public static final int mm_listitem_simple=0x7f020146;
		public static final int mm_title_act_btn=0x7f020147;
		public static final int mm_title_act_btn_normal=0x7f020148;
		public static final int mm_title_act_btn_pressed=0x7f020149;
		public static final int mm_title_back=0x7f02014a;
		public static final int mm_title_remove=0x7f02014b;
		public static final int msg_state_fail_resend=0x7f02014c;
		public static final int msg_state_fail_resend_pressed=0x7f02014d;
		public static final int msg_state_failed_resend=0x7f02014e;
		public static final int new_friends_icon=0x7f02014f;
		public static final int nickename_input_bg=0x7f020150;
		public static final int open_icon=0x7f020151;
		public static final int photogrid_list_selector=0x7f020152;
		public static final int profile_headphoto_update_icon=0x7f020153;
		public static final int rb_sex_man=0x7f020154;
		public static final int rb_sex_woman=0x7f020155;
		public static final int rb_sex_yblue=0x7f020156;
		public static final int rb_sex_ywhilt=0x7f020157;
		public static final int rb_sex_zblue=0x7f020158;
		public static final int rb_sex_zwhilt=0x7f020159;
		public static final int record_animate_01=0x7f02015a;
		public static final int record_animate_02=0x7f02015b;
		public static final int record_animate_03=0x7f02015c;
		public static final int record_animate_04=0x7f02015d;
		public static final int record_animate_05=0x7f02015e;
		public static final int record_animate_06=0x7f02015f;
		public static final int record_animate_07=0x7f020160;
		public static final int record_animate_08=0x7f020161;
		public static final int record_animate_09=0x7f020162;
		public static final int record_animate_10=0x7f020163;
		public static final int record_animate_11=0x7f020164;
		public static final int record_animate_12=0x7f020165;
		public static final int record_animate_13=0x7f020166;
		public static final int record_animate_14=0x7f020167;
		public static final int recording_hint_bg=0x7f020168;
		public static final int recording_text_hint_bg=0x7f020169;
		public static final int red_circle=0x7f02016a;
		public static final int renzen=0x7f02016b;
		public static final int right_arrow_icon=0x7f02016c;
		public static final int roominfo_add_btn=0x7f02016d;
		public static final int roominfo_add_btn_normal=0x7f02016e;
		public static final int roominfo_add_btn_pressed=0x7f02016f;
		public static final int seabar_input=0x7f020170;
		public static final int search_bar_icon_normal=0x7f020171;
		public static final int search_clear=0x7f020172;
		public static final int search_clear_normal=0x7f020173;
		public static final int search_clear_pressed=0x7f020174;
		public static final int selector_btn_back=0x7f020175;
		public static final int selector_btn_code=0x7f020176;
		public static final int selector_btn_dialog=0x7f020177;
		public static final int selector_btn_login=0x7f020178;
		public static final int selector_btn_order=0x7f020179;
		public static final int selector_btn_send=0x7f02017a;
		public static final int selector_btn_submit=0x7f02017b;
		public static final int selector_btn_white=0x7f02017c;
		public static final int selector_btn_white_bottom_corner=0x7f02017d;
		public static final int selector_btn_white_corner=0x7f02017e;
		public static final int selector_btn_white_left_corner=0x7f02017f;
		public static final int selector_btn_white_right_corner=0x7f020180;
		public static final int selector_btn_white_top_corner=0x7f020181;
		public static final int selector_cb_sex=0x7f020182;
		public static final int selector_menuitem_bg=0x7f020183;
		public static final int selector_rb_artist=0x7f020184;
		public static final int selector_rb_chat=0x7f020185;
		public static final int selector_rb_fashion=0x7f020186;
		public static final int selector_rb_left_banner=0x7f020187;
		public static final int selector_rb_mine=0x7f020188;
		public static final int selector_rb_order=0x7f020189;
		public static final int selector_rb_register=0x7f02018a;
		public static final int selector_rb_right_banner=0x7f02018b;
		public static final int selector_rb_sex=0x7f02018c;
		public static final int selector_tv_time=0x7f02018d;
		public static final int settings_normal=0x7f02018e;
		public static final int settings_selected=0x7f02018f;
		public static final int shape_window_dim=0x7f020190;
		public static final int show_head_toast_bg=0x7f020191;
		public static final int sidebar_background_pressed=0x7f020192;
		public static final int signin_local_gallry=0x7f020193;
		public static final int slidetab_bg_press=0x7f020194;
		public static final int smiley_add_btn=0x7f020195;
		public static final int smiley_add_btn_nor=0x7f020196;
		public static final int smiley_add_btn_pressed=0x7f020197;
		public static final int smiley_minus_btn=0x7f020198;
		public static final int smiley_minus_btn_nor=0x7f020199;
		public static final int smiley_minus_btn_pressed=0x7f02019a;
		public static final int splash=0x7f02019b;
		public static final int splash_gradient=0x7f02019c;
		public static final int splash_logo=0x7f02019d;
		public static final int tab_chat=0x7f02019e;
		public static final int tab_chat_bg=0x7f02019f;
		public static final int tab_chat_press=0x7f0201a0;
		public static final int tab_contact_list_bg=0x7f0201a1;
		public static final int tab_fashion=0x7f0201a2;
		public static final int tab_fashion_press=0x7f0201a3;
		public static final int tab_home=0x7f0201a4;
		public static final int tab_home_press=0x7f0201a5;
		public static final int tab_mine=0x7f0201a6;
		public static final int tab_mine_press=0x7f0201a7;
		public static final int tab_order=0x7f0201a8;
		public static final int tab_order_press=0x7f0201a9;
		public static final int tab_setting_bg=0x7f0201aa;
		public static final int tab_unread_bg=0x7f0201ab;
		public static final int timestampe_bg=0x7f0201ac;
		public static final int to_group_details_normal=0x7f0201ad;
		public static final int type_select_btn=0x7f0201ae;
		public static final int type_select_btn_nor=0x7f0201af;
		public static final int type_select_btn_pressed=0x7f0201b0;
		public static final int unread_count_bg=0x7f0201b1;
		public static final int unread_dot=0x7f0201b2;
		public static final int video_download_btn_nor=0x7f0201b3;
		public static final int video_play_btn_small_nor=0x7f0201b4;
		public static final int video_recorder_start_btn=0x7f0201b5;
		public static final int video_recorder_stop_btn=0x7f0201b6;
		public static final int voice_unread=0x7f0201b7;
		public static final int wd=0x7f0201b8;
		public static final int welcom_logo=0x7f0201b9;
		public static final int btn_back_press=0x7f0201c2;
		public static final int common_white=0x7f0201ba;
		public static final int common_blue=0x7f0201bb;
		public static final int common_transparent=0x7f0201bc;
		public static final int common_light_black_transparent=0x7f0201bd;
		public static final int common_light_white_transparent=0x7f0201be;
		public static final int common_black=0x7f0201bf;
		public static final int light_black=0x7f0201c0;
		public static final int light_gray=0x7f0201c1;
		public static final int common_red=0x7f0201c3;
	}
	public static final class id {
		public static final int DatePicker=0x7f0a0112;
		public static final int FILL=0x7f0a0020;
		public static final int GONE=0x7f0a0022;
		public static final int STROKE=0x7f0a0021;
		public static final int TimePicker=0x7f0a0113;
		public static final int VISIBLE=0x7f0a0023;
		public static final int ai_address=0x7f0a000d;
		public static final int alert_message=0x7f0a0071;
		public static final int alpha=0x7f0a0106;
		public static final int auto_focus=0x7f0a0000;
		public static final int avatar=0x7f0a01a0;
		public static final int avatar_container=0x7f0a01a3;
		public static final int bar_bottom=0x7f0a0031;
		public static final int both=0x7f0a001a;
		public static final int bottom=0x7f0a001b;
		public static final int btn_action_1=0x7f0a0077;
		public static final int btn_add_pic=0x7f0a018c;
		public static final int btn_answer_call=0x7f0a006c;
		public static final int btn_cancel=0x7f0a0073;
		public static final int btn_cash=0x7f0a017f;
		public static final int btn_charge=0x7f0a015d;
		public static final int btn_code=0x7f0a013a;
		public static final int btn_empty=0x7f0a01ff;
		public static final int btn_file=0x7f0a0044;
		public static final int btn_finish=0x7f0a00e5;
		public static final int btn_hangup_call=0x7f0a0069;
		public static final int btn_join=0x7f0a009d;
		public static final int btn_left=0x7f0a00e4;
		public static final int btn_location=0x7f0a0042;
		public static final int btn_login=0x7f0a0137;
		public static final int btn_login_out=0x7f0a0166;
		public static final int btn_more=0x7f0a003a;
		public static final int btn_order_code=0x7f0a0197;
		public static final int btn_pay=0x7f0a017b;
		public static final int btn_picture=0x7f0a0041;
		public static final int btn_press_to_speak=0x7f0a0035;
		public static final int btn_refuse_call=0x7f0a006b;
		public static final int btn_right=0x7f0a00e3;
		public static final int btn_send=0x7f0a008b;
		public static final int btn_send_content=0x7f0a003b;
		public static final int btn_set_mode_keyboard=0x7f0a0034;
		public static final int btn_set_mode_voice=0x7f0a0033;
		public static final int btn_submit=0x7f0a00a5;
		public static final int btn_take_picture=0x7f0a0040;
		public static final int btn_video=0x7f0a0043;
		public static final int btn_video_call=0x7f0a0048;
		public static final int btn_voice_call=0x7f0a0046;
		public static final int cb_protocol=0x7f0a013e;
		public static final int cb_sex_y=0x7f0a016e;
		public static final int cb_sex_z=0x7f0a016d;
		public static final int chat_swipe_layout=0x7f0a004a;
		public static final int chatting_click_area=0x7f0a01c1;
		public static final int chatting_content_iv=0x7f0a01c2;
		public static final int chatting_length_iv=0x7f0a0081;
		public static final int chatting_size_iv=0x7f0a0080;
		public static final int chatting_status_btn=0x7f0a01c5;
		public static final int chatting_video_data_area=0x7f0a01c3;
		public static final int checkbox=0x7f0a01a9;
		public static final int chronometer=0x7f0a005f;
		public static final int ci_contact=0x7f0a000e;
		public static final int city_layout=0x7f0a0054;
		public static final int comment_img=0x7f0a00c9;
		public static final int container_remove=0x7f0a002f;
		public static final int container_status_btn=0x7f0a01c4;
		public static final int container_to_group=0x7f0a0030;
		public static final int container_video_call=0x7f0a0047;
		public static final int container_voice_call=0x7f0a0045;
		public static final int datepicker=0x7f0a0086;
		public static final int day=0x7f0a01f9;
		public static final int decode=0x7f0a0001;
		public static final int decode_failed=0x7f0a0002;
		public static final int decode_succeeded=0x7f0a0003;
		public static final int delete_conversation=0x7f0a0202;
		public static final int delete_message=0x7f0a0203;
		public static final int di_date=0x7f0a000f;
		public static final int dialog_btn_cancel=0x7f0a01e9;
		public static final int dialog_btn_sure=0x7f0a01ea;
		public static final int disabled=0x7f0a0024;
		public static final int edit=0x7f0a0072;
		public static final int edittext_layout=0x7f0a0036;
		public static final int encode_failed=0x7f0a0004;
		public static final int encode_succeeded=0x7f0a0005;
		public static final int et_account=0x7f0a0135;
		public static final int et_address=0x7f0a016f;
		public static final int et_age=0x7f0a016c;
		public static final int et_alipay=0x7f0a017d;
		public static final int et_charge=0x7f0a0158;
		public static final int et_code=0x7f0a013b;
		public static final int et_content=0x7f0a0093;
		public static final int et_message=0x7f0a01eb;
		public static final int et_money=0x7f0a017c;
		public static final int et_new_password=0x7f0a0141;
		public static final int et_nick=0x7f0a016b;
		public static final int et_number=0x7f0a0092;
		public static final int et_password=0x7f0a0136;
		public static final int et_phone=0x7f0a0139;
		public static final int et_realname=0x7f0a017e;
		public static final int et_recommend=0x7f0a013d;
		public static final int et_search=0x7f0a0019;
		public static final int et_sendmessage=0x7f0a0037;
		public static final int et_sure_password=0x7f0a0142;
		public static final int et_title=0x7f0a008d;
		public static final int fl_inner=0x7f0a01f1;
		public static final int fl_order=0x7f0a019d;
		public static final int fl_pingtai=0x7f0a014c;
		public static final int fl_screen=0x7f0a012b;
		public static final int fl_work_screen=0x7f0a0132;
		public static final int flayout=0x7f0a0084;
		public static final int flip=0x7f0a002a;
		public static final int func_container=0x7f0a015e;
		public static final int gridView=0x7f0a00cd;
		public static final int gridview=0x7f0a000a;
		public static final int header=0x7f0a01a1;
		public static final int hour=0x7f0a01fa;
		public static final int hs_artist=0x7f0a011b;
		public static final int id_add_event=0x7f0a00b5;
		public static final int image=0x7f0a0057;
		public static final int imageView=0x7f0a007d;
		public static final int img_load_faile=0x7f0a01fd;
		public static final int img_value=0x7f0a01f0;
		public static final int invisible=0x7f0a001e;
		public static final int iv_add=0x7f0a0012;
		public static final int iv_add_pic=0x7f0a0095;
		public static final int iv_arr=0x7f0a01ee;
		public static final int iv_back=0x7f0a0010;
		public static final int iv_call_icon=0x7f0a01c6;
		public static final int iv_clear=0x7f0a0018;
		public static final int iv_close=0x7f0a0116;
		public static final int iv_delete=0x7f0a0120;
		public static final int iv_emoticons_checked=0x7f0a0039;
		public static final int iv_emoticons_normal=0x7f0a0038;
		public static final int iv_expression=0x7f0a01aa;
		public static final int iv_goods=0x7f0a00e0;
		public static final int iv_handsfree=0x7f0a0068;
		public static final int iv_head=0x7f0a018b;
		public static final int iv_hs_user=0x7f0a00e6;
		public static final int iv_icon=0x7f0a01ed;
		public static final int iv_image=0x7f0a00cf;
		public static final int iv_img=0x7f0a0102;
		public static final int iv_location=0x7f0a00ad;
		public static final int iv_logo=0x7f0a00ab;
		public static final int iv_mine_content=0x7f0a00d7;
		public static final int iv_mine_head=0x7f0a00d4;
		public static final int iv_more=0x7f0a011a;
		public static final int iv_mute=0x7f0a0067;
		public static final int iv_neterror=0x7f0a007b;
		public static final int iv_other_content=0x7f0a00dc;
		public static final int iv_other_head=0x7f0a00d9;
		public static final int iv_search=0x7f0a0017;
		public static final int iv_select_alipay=0x7f0a015a;
		public static final int iv_select_weixin=0x7f0a015c;
		public static final int iv_sendPicture=0x7f0a01bc;
		public static final int iv_splash=0x7f0a0143;
		public static final int iv_star1=0x7f0a018d;
		public static final int iv_star2=0x7f0a018e;
		public static final int iv_star3=0x7f0a018f;
		public static final int iv_star4=0x7f0a0190;
		public static final int iv_star5=0x7f0a0191;
		public static final int iv_unread_voice=0x7f0a01c9;
		public static final int iv_user=0x7f0a0098;
		public static final int iv_user1=0x7f0a00ed;
		public static final int iv_user2=0x7f0a00f1;
		public static final int iv_user3=0x7f0a00f5;
		public static final int iv_user4=0x7f0a00f9;
		public static final int iv_userhead=0x7f0a01af;
		public static final int iv_voice=0x7f0a01c7;
		public static final int launch_product_query=0x7f0a0006;
		public static final int layout_load_faile=0x7f0a01fc;
		public static final int layout_loading=0x7f0a0200;
		public static final int lin_other_btns=0x7f0a0078;
		public static final int list=0x7f0a004b;
		public static final int list_item_layout=0x7f0a01a2;
		public static final int ll_all=0x7f0a0122;
		public static final int ll_bottom=0x7f0a00b2;
		public static final int ll_bottom_container=0x7f0a0065;
		public static final int ll_btn_container=0x7f0a003f;
		public static final int ll_btns=0x7f0a005c;
		public static final int ll_cancel=0x7f0a0107;
		public static final int ll_chatcontent=0x7f0a01b7;
		public static final int ll_click_area=0x7f0a01c0;
		public static final int ll_coming_call=0x7f0a006a;
		public static final int ll_complain=0x7f0a0198;
		public static final int ll_container=0x7f0a0053;
		public static final int ll_container1=0x7f0a00ec;
		public static final int ll_container2=0x7f0a00f0;
		public static final int ll_container3=0x7f0a00f4;
		public static final int ll_container4=0x7f0a00f8;
		public static final int ll_content=0x7f0a0134;
		public static final int ll_detail=0x7f0a00d0;
		public static final int ll_diamond1=0x7f0a00ef;
		public static final int ll_diamond2=0x7f0a00f3;
		public static final int ll_diamond3=0x7f0a00f7;
		public static final int ll_diamond4=0x7f0a00fb;
		public static final int ll_dizi=0x7f0a0183;
		public static final int ll_dot=0x7f0a008a;
		public static final int ll_face_container=0x7f0a003d;
		public static final int ll_file_container=0x7f0a01b1;
		public static final int ll_gallery=0x7f0a011c;
		public static final int ll_group=0x7f0a01ac;
		public static final int ll_hs_diamond=0x7f0a00e9;
		public static final int ll_layout=0x7f0a01b9;
		public static final int ll_loading=0x7f0a01bd;
		public static final int ll_location=0x7f0a01cd;
		public static final int ll_main_content=0x7f0a004f;
		public static final int ll_pay=0x7f0a01e6;
		public static final int ll_pic=0x7f0a0094;
		public static final int ll_recently=0x7f0a0125;
		public static final int ll_register=0x7f0a0133;
		public static final int ll_screen=0x7f0a0121;
		public static final int ll_star=0x7f0a00ff;
		public static final int ll_surface_baseline=0x7f0a0064;
		public static final int ll_title=0x7f0a01d1;
		public static final int ll_top_container=0x7f0a005d;
		public static final int ll_unlimited=0x7f0a0128;
		public static final int ll_voice_control=0x7f0a0066;
		public static final int ll_work_all=0x7f0a012c;
		public static final int ll_work_unlimited=0x7f0a012f;
		public static final int local_surface=0x7f0a0063;
		public static final int location_image=0x7f0a0171;
		public static final int lv_city=0x7f0a0055;
		public static final int lv_common=0x7f0a0014;
		public static final int lv_event=0x7f0a00a3;
		public static final int lv_inner=0x7f0a0013;
		public static final int lv_letter=0x7f0a0056;
		public static final int lv_tiezi=0x7f0a00a8;
		public static final int manualOnly=0x7f0a0025;
		public static final int map=0x7f0a0170;
		public static final int map_container=0x7f0a0059;
		public static final int message=0x7f0a01a7;
		public static final int message_title=0x7f0a00a9;
		public static final int mi_account=0x7f0a00c3;
		public static final int mi_brief=0x7f0a0161;
		public static final int mi_contact_us=0x7f0a0162;
		public static final int mi_infor=0x7f0a00bf;
		public static final int mi_member=0x7f0a00c1;
		public static final int mi_order=0x7f0a00c2;
		public static final int mi_reback=0x7f0a0163;
		public static final int mi_support=0x7f0a0165;
		public static final int mi_tiezi=0x7f0a00c4;
		public static final int mi_tousu=0x7f0a00c5;
		public static final int mi_tuijian=0x7f0a00c0;
		public static final int mi_update=0x7f0a0164;
		public static final int mic_image=0x7f0a004d;
		public static final int min=0x7f0a01fb;
		public static final int mine_image=0x7f0a00be;
		public static final int month=0x7f0a01f8;
		public static final int more=0x7f0a003c;
		public static final int msg_state=0x7f0a01a6;
		public static final int msg_status=0x7f0a01ca;
		public static final int my_artist=0x7f0a00bc;
		public static final int my_jifen=0x7f0a00ba;
		public static final int my_pingjia=0x7f0a00bb;
		public static final int my_youhui=0x7f0a00bd;
		public static final int name=0x7f0a002e;
		public static final int noArtist=0x7f0a011d;
		public static final int none=0x7f0a001c;
		public static final int nowork=0x7f0a011f;
		public static final int opposite_surface=0x7f0a005b;
		public static final int order_img=0x7f0a00c7;
		public static final int pb_load_local=0x7f0a0058;
		public static final int pb_load_more=0x7f0a0049;
		public static final int pb_sending=0x7f0a01b2;
		public static final int percentage=0x7f0a01bf;
		public static final int progressBar=0x7f0a01be;
		public static final int progress_loading_bar=0x7f0a0201;
		public static final int pullDownFromTop=0x7f0a0026;
		public static final int pullFromEnd=0x7f0a0027;
		public static final int pullFromStart=0x7f0a0028;
		public static final int pullUpFromBottom=0x7f0a0029;
		public static final int pull_to_refresh_image=0x7f0a01f2;
		public static final int pull_to_refresh_progress=0x7f0a01f3;
		public static final int pull_to_refresh_sub_text=0x7f0a01f5;
		public static final int pull_to_refresh_text=0x7f0a01f4;
		public static final int query=0x7f0a01cf;
		public static final int quit=0x7f0a0007;
		public static final int rb_artist=0x7f0a0144;
		public static final int rb_chat=0x7f0a0147;
		public static final int rb_chat_image=0x7f0a0148;
		public static final int rb_comment=0x7f0a00c8;
		public static final int rb_event=0x7f0a00b0;
		public static final int rb_fashion=0x7f0a0145;
		public static final int rb_fashion_image=0x7f0a0146;
		public static final int rb_finish=0x7f0a00ca;
		public static final int rb_mine=0x7f0a0149;
		public static final int rb_mine_image=0x7f0a014a;
		public static final int rb_order=0x7f0a00c6;
		public static final int rb_other=0x7f0a00cb;
		public static final int rb_tiezi=0x7f0a00af;
		public static final int recording_container=0x7f0a004c;
		public static final int recording_hint=0x7f0a004e;
		public static final int renzen_image=0x7f0a00e7;
		public static final int restart_preview=0x7f0a0008;
		public static final int return_scan_result=0x7f0a0009;
		public static final int rg_banner=0x7f0a00ae;
		public static final int rl_alipay=0x7f0a0159;
		public static final int rl_artist=0x7f0a0118;
		public static final int rl_background=0x7f0a0154;
		public static final int rl_bottom=0x7f0a0032;
		public static final int rl_broadcast=0x7f0a0115;
		public static final int rl_container=0x7f0a0088;
		public static final int rl_daodian=0x7f0a0177;
		public static final int rl_detail=0x7f0a00ce;
		public static final int rl_error_item=0x7f0a00aa;
		public static final int rl_group=0x7f0a019f;
		public static final int rl_head=0x7f0a0109;
		public static final int rl_location=0x7f0a0172;
		public static final int rl_mark=0x7f0a0101;
		public static final int rl_mine=0x7f0a00d3;
		public static final int rl_mine_bg=0x7f0a00d5;
		public static final int rl_name=0x7f0a0103;
		public static final int rl_operator=0x7f0a00e2;
		public static final int rl_other=0x7f0a00d8;
		public static final int rl_other_bg=0x7f0a00da;
		public static final int rl_picture=0x7f0a01ce;
		public static final int rl_screen=0x7f0a0083;
		public static final int rl_search=0x7f0a0016;
		public static final int rl_shangmen=0x7f0a0179;
		public static final int rl_top=0x7f0a0096;
		public static final int rl_top_container=0x7f0a0155;
		public static final int rl_user=0x7f0a00fc;
		public static final int rl_weixin=0x7f0a015b;
		public static final int rl_youhui=0x7f0a0174;
		public static final int rl_zuopin=0x7f0a011e;
		public static final int rlv_common=0x7f0a0015;
		public static final int root_layout=0x7f0a002c;
		public static final int rotate=0x7f0a002b;
		public static final int row_rec_location=0x7f0a01b6;
		public static final int row_recv_pic=0x7f0a01bb;
		public static final int rv_code_layout=0x7f0a0196;
		public static final int scrollview=0x7f0a000c;
		public static final int search_clear=0x7f0a01d0;
		public static final int signature=0x7f0a01a8;
		public static final int simplenavimap=0x7f0a005a;
		public static final int sv_container=0x7f0a0097;
		public static final int sv_message=0x7f0a01e5;
		public static final int sv_qita=0x7f0a0153;
		public static final int swing_card=0x7f0a006f;
		public static final int telphone1=0x7f0a0050;
		public static final int telphone2=0x7f0a0051;
		public static final int time=0x7f0a01a5;
		public static final int timePicker1=0x7f0a01f6;
		public static final int timepicker=0x7f0a0087;
		public static final int timestamp=0x7f0a01ae;
		public static final int title=0x7f0a0070;
		public static final int tl_loading=0x7f0a0085;
		public static final int top=0x7f0a001d;
		public static final int topLayout=0x7f0a006d;
		public static final int top_bar=0x7f0a002d;
		public static final int tvTitle=0x7f0a01b8;
		public static final int tv_ack=0x7f0a01cb;
		public static final int tv_address=0x7f0a0173;
		public static final int tv_all=0x7f0a0123;
		public static final int tv_artist=0x7f0a0119;
		public static final int tv_artist_brief=0x7f0a018a;
		public static final int tv_artist_content=0x7f0a0187;
		public static final int tv_artist_name=0x7f0a0186;
		public static final int tv_artist_price=0x7f0a0188;
		public static final int tv_brief=0x7f0a0111;
		public static final int tv_broadcast=0x7f0a0117;
		public static final int tv_call_monitor=0x7f0a0062;
		public static final int tv_call_state=0x7f0a005e;
		public static final int tv_calling_duration=0x7f0a006e;
		public static final int tv_camera=0x7f0a01d3;
		public static final int tv_cancel=0x7f0a01d4;
		public static final int tv_cash=0x7f0a0169;
		public static final int tv_charge=0x7f0a0168;
		public static final int tv_chat=0x7f0a00b8;
		public static final int tv_chatcontent=0x7f0a01ba;
		public static final int tv_code=0x7f0a0195;
		public static final int tv_comment_num=0x7f0a009b;
		public static final int tv_company=0x7f0a0151;
		public static final int tv_complain=0x7f0a019c;
		public static final int tv_complain_time=0x7f0a019b;
		public static final int tv_connect_errormsg=0x7f0a007c;
		public static final int tv_content=0x7f0a00a7;
		public static final int tv_date=0x7f0a00dd;
		public static final int tv_day_next_0=0x7f0a01d5;
		public static final int tv_day_next_1=0x7f0a01d6;
		public static final int tv_day_next_2=0x7f0a01d7;
		public static final int tv_day_next_3=0x7f0a01d8;
		public static final int tv_delivered=0x7f0a01cc;
		public static final int tv_detail=0x7f0a014d;
		public static final int tv_distance=0x7f0a0104;
		public static final int tv_email=0x7f0a0152;
		public static final int tv_emails=0x7f0a0150;
		public static final int tv_end=0x7f0a0090;
		public static final int tv_end_time=0x7f0a0091;
		public static final int tv_event_content=0x7f0a00a2;
		public static final int tv_event_num=0x7f0a00a0;
		public static final int tv_event_people=0x7f0a00a1;
		public static final int tv_event_subject=0x7f0a009e;
		public static final int tv_event_time=0x7f0a009f;
		public static final int tv_file_name=0x7f0a01b3;
		public static final int tv_file_size=0x7f0a01b4;
		public static final int tv_file_state=0x7f0a01b5;
		public static final int tv_forget_password=0x7f0a0138;
		public static final int tv_groupName=0x7f0a01ad;
		public static final int tv_hs_name=0x7f0a00e8;
		public static final int tv_is_p2p=0x7f0a0060;
		public static final int tv_item=0x7f0a00ea;
		public static final int tv_item_content=0x7f0a0108;
		public static final int tv_jiandu_man=0x7f0a010f;
		public static final int tv_jiandu_phone=0x7f0a0110;
		public static final int tv_jifen=0x7f0a00b7;
		public static final int tv_leixin=0x7f0a0199;
		public static final int tv_length=0x7f0a01c8;
		public static final int tv_loading_wrong=0x7f0a01fe;
		public static final int tv_location=0x7f0a00ac;
		public static final int tv_login_btn=0x7f0a00b6;
		public static final int tv_message=0x7f0a00fe;
		public static final int tv_mine_content=0x7f0a00d6;
		public static final int tv_money=0x7f0a00e1;
		public static final int tv_name=0x7f0a0099;
		public static final int tv_name1=0x7f0a00ee;
		public static final int tv_name2=0x7f0a00f2;
		public static final int tv_name3=0x7f0a00f6;
		public static final int tv_name4=0x7f0a00fa;
		public static final int tv_neirong=0x7f0a010e;
		public static final int tv_nick=0x7f0a0061;
		public static final int tv_num=0x7f0a00d2;
		public static final int tv_number=0x7f0a00de;
		public static final int tv_order_title=0x7f0a0192;
		public static final int tv_other_content=0x7f0a00db;
		public static final int tv_payStatus=0x7f0a019e;
		public static final int tv_pay_account=0x7f0a01e7;
		public static final int tv_pay_real=0x7f0a01e8;
		public static final int tv_phone=0x7f0a010b;
		public static final int tv_phonee=0x7f0a0189;
		public static final int tv_photo=0x7f0a01d2;
		public static final int tv_pingjia=0x7f0a010c;
		public static final int tv_position=0x7f0a0114;
		public static final int tv_post_title=0x7f0a00a6;
		public static final int tv_praise_num=0x7f0a009c;
		public static final int tv_pre_price=0x7f0a0180;
		public static final int tv_price=0x7f0a00d1;
		public static final int tv_procotol=0x7f0a013f;
		public static final int tv_procotol_1=0x7f0a0140;
		public static final int tv_qiandao=0x7f0a00b9;
		public static final int tv_quan=0x7f0a0175;
		public static final int tv_quan_100=0x7f0a0160;
		public static final int tv_real_money=0x7f0a0194;
		public static final int tv_real_price=0x7f0a0176;
		public static final int tv_recently=0x7f0a0126;
		public static final int tv_recommend=0x7f0a013c;
		public static final int tv_record=0x7f0a015f;
		public static final int tv_screen_name=0x7f0a0105;
		public static final int tv_select_address=0x7f0a0184;
		public static final int tv_select_time=0x7f0a0185;
		public static final int tv_send=0x7f0a008c;
		public static final int tv_service_type=0x7f0a0182;
		public static final int tv_start=0x7f0a008e;
		public static final int tv_start_time=0x7f0a008f;
		public static final int tv_status=0x7f0a00df;
		public static final int tv_sum=0x7f0a00eb;
		public static final int tv_tel=0x7f0a014e;
		public static final int tv_temp=0x7f0a0167;
		public static final int tv_time=0x7f0a009a;
		public static final int tv_time_10=0x7f0a01d9;
		public static final int tv_time_11=0x7f0a01da;
		public static final int tv_time_12=0x7f0a01db;
		public static final int tv_time_13=0x7f0a01dc;
		public static final int tv_time_14=0x7f0a01dd;
		public static final int tv_time_15=0x7f0a01de;
		public static final int tv_time_16=0x7f0a01df;
		public static final int tv_time_17=0x7f0a01e0;
		public static final int tv_time_18=0x7f0a01e1;
		public static final int tv_time_19=0x7f0a01e2;
		public static final int tv_time_20=0x7f0a01e3;
		public static final int tv_time_21=0x7f0a01e4;
		public static final int tv_tip=0x7f0a00fd;
		public static final int tv_title=0x7f0a0011;
		public static final int tv_type=0x7f0a0181;
		public static final int tv_unlimited=0x7f0a0129;
		public static final int tv_update_pwd=0x7f0a016a;
		public static final int tv_url=0x7f0a014f;
		public static final int tv_user=0x7f0a019a;
		public static final int tv_userid=0x7f0a01b0;
		public static final int tv_value=0x7f0a01ef;
		public static final int tv_work_all=0x7f0a012d;
		public static final int tv_work_unlimited=0x7f0a0130;
		public static final int tv_youhui=0x7f0a0193;
		public static final int tv_yue=0x7f0a0157;
		public static final int tv_yuyue=0x7f0a010a;
		public static final int tv_zhenghao=0x7f0a010d;
		public static final int tv_zuopin=0x7f0a0100;
		public static final int txt_action_2=0x7f0a0079;
		public static final int txt_action_3=0x7f0a007a;
		public static final int txt_main_tip=0x7f0a0075;
		public static final int txt_minor_tip=0x7f0a0076;
		public static final int txt_title=0x7f0a0074;
		public static final int unread_msg_number=0x7f0a01a4;
		public static final int user_state=0x7f0a01ab;
		public static final int vPager=0x7f0a003e;
		public static final int video_data_area=0x7f0a007f;
		public static final int video_icon=0x7f0a007e;
		public static final int view_all_line=0x7f0a0124;
		public static final int view_all_work_line=0x7f0a012e;
		public static final int view_bottom_line=0x7f0a00b3;
		public static final int view_daodian=0x7f0a0178;
		public static final int view_recently_line=0x7f0a0127;
		public static final int view_shangmen=0x7f0a017a;
		public static final int view_split=0x7f0a00b1;
		public static final int view_top_line=0x7f0a01ec;
		public static final int view_unlimited_line=0x7f0a012a;
		public static final int view_unlimited_work_line=0x7f0a0131;
		public static final int visible=0x7f0a001f;
		public static final int vp_fashion=0x7f0a00b4;
		public static final int vp_main=0x7f0a014b;
		public static final int vp_order=0x7f0a00cc;
		public static final int vp_pic=0x7f0a0089;
		public static final int vp_view=0x7f0a00a4;
		public static final int vp_welcome=0x7f0a0052;
		public static final int webview=0x7f0a000b;
		public static final int wv_detail=0x7f0a0156;
		public static final int wv_loading=0x7f0a0082;
		public static final int year=0x7f0a01f7;
	}
	public static final class layout {
		public static final int activity_chat=0x7f030000;
		public static final int activity_contact=0x7f030001;
		public static final int activity_main_welcome=0x7f030002;
		public static final int activity_search_address=0x7f030003;
		public static final int activity_select_city=0x7f030004;
		public static final int activity_show_big_image=0x7f030005;
		public static final int activity_simplenavi=0x7f030006;
		public static final int activity_video_call=0x7f030007;
		public static final int activity_voice_call=0x7f030008;
		public static final int alert_dialog=0x7f030009;
		public static final int bdp_update_activity_confirm_dialog=0x7f03000a;
		public static final int chat_neterror_item=0x7f03000b;
		public static final int choose_griditem=0x7f03000c;
		public static final int common_activity_webview=0x7f03000d;
		public static final int common_base_list=0x7f03000e;
		public static final int common_base_no_title_list=0x7f03000f;
		public static final int common_datetime=0x7f030010;
		public static final int common_head_viewpager=0x7f030011;
		public static final int common_inner_listview=0x7f030012;
		public static final int common_listview=0x7f030013;
		public static final int common_pulltorefresh_listview=0x7f030014;
		public static final int common_top_banner=0x7f030015;
		public static final int expression_gridview=0x7f030016;
		public static final int fashion_activity_add_event=0x7f030017;
		public static final int fashion_activity_add_tiezi=0x7f030018;
		public static final int fashion_activity_event_detail=0x7f030019;
		public static final int fashion_activity_image=0x7f03001a;
		public static final int fashion_activity_report=0x7f03001b;
		public static final int fashion_activity_tiezi_detail=0x7f03001c;
		public static final int fragment_chat_list=0x7f03001d;
		public static final int fragment_conversation_history=0x7f03001e;
		public static final int fragment_main_artist=0x7f03001f;
		public static final int fragment_main_fashion=0x7f030020;
		public static final int fragment_main_mine=0x7f030021;
		public static final int fragment_main_order=0x7f030022;
		public static final int image_grid_fragment=0x7f030023;
		public static final int item_artist=0x7f030024;
		public static final int item_artist_detail=0x7f030025;
		public static final int item_chat=0x7f030026;
		public static final int item_container_artist=0x7f030027;
		public static final int item_fragment_event_page=0x7f030028;
		public static final int item_fragment_order=0x7f030029;
		public static final int item_fragment_tiezi_page=0x7f03002a;
		public static final int item_horizontal_scrollview=0x7f03002b;
		public static final int item_jifen_record=0x7f03002c;
		public static final int item_location=0x7f03002d;
		public static final int item_main_artist=0x7f03002e;
		public static final int item_my_chat_list=0x7f03002f;
		public static final int item_my_message=0x7f030030;
		public static final int item_my_pingjia=0x7f030031;
		public static final int item_my_quan=0x7f030032;
		public static final int item_poi_view=0x7f030033;
		public static final int item_recommend_artist=0x7f030034;
		public static final int item_screen=0x7f030035;
		public static final int item_select_city=0x7f030036;
		public static final int item_tiezi_detail=0x7f030037;
		public static final int item_widget_chose_listview=0x7f030038;
		public static final int layout_artist_head=0x7f030039;
		public static final int layout_artist_search=0x7f03003a;
		public static final int layout_date_time=0x7f03003b;
		public static final int layout_jifen_record_head=0x7f03003c;
		public static final int layout_location_head=0x7f03003d;
		public static final int layout_main_artist_head=0x7f03003e;
		public static final int layout_report_image=0x7f03003f;
		public static final int layout_search_view=0x7f030040;
		public static final int layout_search_work_view=0x7f030041;
		public static final int login_activity_login=0x7f030042;
		public static final int login_activity_register=0x7f030043;
		public static final int login_activity_set_password=0x7f030044;
		public static final int login_activity_update_password_1=0x7f030045;
		public static final int main_activity_flash=0x7f030046;
		public static final int main_activity_main=0x7f030047;
		public static final int main_activity_text=0x7f030048;
		public static final int main_activity_webview=0x7f030049;
		public static final int mine_activity_artist=0x7f03004a;
		public static final int mine_activity_charge=0x7f03004b;
		public static final int mine_activity_chat=0x7f03004c;
		public static final int mine_activity_jifen=0x7f03004d;
		public static final int mine_activity_more=0x7f03004e;
		public static final int mine_activity_my_account=0x7f03004f;
		public static final int mine_activity_my_infor=0x7f030050;
		public static final int mine_activity_reback=0x7f030051;
		public static final int mine_activity_recommend=0x7f030052;
		public static final int mine_activity_recommend_map=0x7f030053;
		public static final int mine_activity_select_address=0x7f030054;
		public static final int mine_activity_sure_order=0x7f030055;
		public static final int mine_activity_tixian=0x7f030056;
		public static final int mine_activity_yuyue_detail=0x7f030057;
		public static final int mine_activity_zuopin_text_detail=0x7f030058;
		public static final int order_activity_comment=0x7f030059;
		public static final int order_activity_complain=0x7f03005a;
		public static final int order_activity_detail=0x7f03005b;
		public static final int order_activity_main=0x7f03005c;
		public static final int pay_result=0x7f03005d;
		public static final int row_add_group=0x7f03005e;
		public static final int row_chat_history=0x7f03005f;
		public static final int row_contact=0x7f030060;
		public static final int row_contact_with_checkbox=0x7f030061;
		public static final int row_expression=0x7f030062;
		public static final int row_group=0x7f030063;
		public static final int row_invite_msg=0x7f030064;
		public static final int row_received_file=0x7f030065;
		public static final int row_received_location=0x7f030066;
		public static final int row_received_menu=0x7f030067;
		public static final int row_received_message=0x7f030068;
		public static final int row_received_picture=0x7f030069;
		public static final int row_received_video=0x7f03006a;
		public static final int row_received_video_call=0x7f03006b;
		public static final int row_received_voice=0x7f03006c;
		public static final int row_received_voice_call=0x7f03006d;
		public static final int row_robots=0x7f03006e;
		public static final int row_sent_file=0x7f03006f;
		public static final int row_sent_location=0x7f030070;
		public static final int row_sent_message=0x7f030071;
		public static final int row_sent_picture=0x7f030072;
		public static final int row_sent_video=0x7f030073;
		public static final int row_sent_video_call=0x7f030074;
		public static final int row_sent_voice=0x7f030075;
		public static final int row_sent_voice_call=0x7f030076;
		public static final int search_bar=0x7f030077;
		public static final int widget_dialog_chose_listview=0x7f030078;
		public static final int widget_dialog_loading=0x7f030079;
		public static final int widget_dialog_select_photo=0x7f03007a;
		public static final int widget_dialog_select_time=0x7f03007b;
		public static final int widget_dialog_tip=0x7f03007c;
		public static final int widget_dialog_topic_comment=0x7f03007d;
		public static final int widget_menu_item=0x7f03007e;
		public static final int widget_pull_to_refresh_header_horizontal=0x7f03007f;
		public static final int widget_pull_to_refresh_header_vertical=0x7f030080;
		public static final int widget_timepicker=0x7f030081;
		public static final int widget_tip_load_failed=0x7f030082;
		public static final int widget_tip_loading=0x7f030083;
		public static final int widget_toast_black=0x7f030084;
	}
	public static final class menu {
		public static final int delete_message=0x7f0b0000;
	}
	public static final class raw {
		public static final int china_city_name=0x7f050000;
		public static final int outgoing=0x7f050001;
	}
	public static final class string {
		public static final int Add_a_button_was_clicked=0x7f0600f2;
		public static final int Add_a_friend=0x7f0600b8;
		public static final int Add_group_members_fail=0x7f0600eb;
		public static final int Agree_with_failure=0x7f060135;
		public static final int Agreed_to_your_group_chat_application=0x7f06010a;
		public static final int Application_and_notify=0x7f060086;
		public static final int Apply_to_the_group_of=0x7f06012f;
		public static final int Are_agree_with=0x7f060132;
		public static final int Are_connected_to_each_other=0x7f060120;
		public static final int Are_logged_out=0x7f06011b;
		public static final int Are_moving_to_blacklist=0x7f0600e7;
		public static final int Are_removed=0x7f0600f4;
		public static final int Cant_chat_with_yourself=0x7f0600d8;
		public static final int Change_the_group_name=0x7f06013b;
		public static final int Confirm_password_cannot_be_empty=0x7f060113;
		public static final int Connection_failure=0x7f060125;
		public static final int Current_version=0x7f060090;
		public static final int Delete_failed=0x7f0600da;
		public static final int Delete_the_contact=0x7f060139;
		public static final int Did_not_download=0x7f06012c;
		public static final int Dissolve_group_chat_tofail=0x7f0600ea;
		public static final int Download_the_pictures=0x7f06011c;
		public static final int Download_the_pictures_new=0x7f06011d;
		public static final int Empty_the_chat_record=0x7f06009c;
		public static final int Exit_the_group_chat=0x7f0600b5;
		public static final int Exit_the_group_chat_failure=0x7f0600e9;
		public static final int Failed_to_create_groups=0x7f06010f;
		public static final int Failed_to_download_file=0x7f06011e;
		public static final int Failed_to_get_group_chat_information=0x7f0600f6;
		public static final int Failed_to_join_the_group_chat=0x7f0600fb;
		public static final int File_does_not_exist=0x7f0600cd;
		public static final int Group_chat=0x7f0600b1;
		public static final int Group_chat_information=0x7f0600a0;
		public static final int Group_chat_profile=0x7f060097;
		public static final int Group_name_cannot_be_empty=0x7f06010d;
		public static final int Group_of_Lord=0x7f0600a1;
		public static final int Hands_free=0x7f0600ab;
		public static final int Has_agreed_to=0x7f060130;
		public static final int Has_agreed_to_your_friend_request=0x7f06012d;
		public static final int Has_been_cancelled=0x7f0600c8;
		public static final int Has_refused_to=0x7f060131;
		public static final int Have_downloaded=0x7f06012b;
		public static final int In_the_call=0x7f060123;
		public static final int Into_the_blacklist=0x7f06012a;
		public static final int Introduction=0x7f0600a2;
		public static final int Invite_you_to_join_a_group_chat=0x7f060109;
		public static final int Is_download_voice_click_later=0x7f060136;
		public static final int Is_landing=0x7f060101;
		public static final int Is_moved_into_blacklist=0x7f0600db;
		public static final int Is_not_yet_connected_to_the_server=0x7f060121;
		public static final int Is_sending_a_request=0x7f0600f7;
		public static final int Is_the_registered=0x7f060115;
		public static final int Is_to_create_a_group_chat=0x7f06010e;
		public static final int Is_unblock=0x7f0600ec;
		public static final int Join_the_group_chat=0x7f0600fa;
		public static final int Log_Upload_failed=0x7f0600dd;
		public static final int Log_uploaded_successfully=0x7f0600dc;
		public static final int Login_failed=0x7f060104;
		public static final int Logoff_notification=0x7f06010b;
		public static final int Making_sure_your_location=0x7f0600bc;
		public static final int Modify_the_group_name_successful=0x7f0600e5;
		public static final int Move_into_blacklist_failure=0x7f0600d5;
		public static final int Move_into_blacklist_success=0x7f0600d4;
		public static final int Move_into_the_blacklist_new=0x7f06013a;
		public static final int Network_error=0x7f0600bb;
		public static final int Not_Set=0x7f060091;
		public static final int Open_group_chat=0x7f06009a;
		public static final int Open_group_members_invited=0x7f060099;
		public static final int Open_the_equipment_failure=0x7f060112;
		public static final int Password_cannot_be_empty=0x7f0600ff;
		public static final int Please_enter_a_username=0x7f0600b3;
		public static final int Recording_without_permission=0x7f0600d1;
		public static final int Refused=0x7f0600c2;
		public static final int Registered_successfully=0x7f060116;
		public static final int Registration_failed=0x7f06011a;
		public static final int Remove_the_notification=0x7f06010c;
		public static final int Removed_from_the_failure=0x7f0600bf;
		public static final int Request_add_buddy_failure=0x7f0600ba;
		public static final int Request_to_add_you_as_a_friend=0x7f06012e;
		public static final int Request_to_join=0x7f0600f8;
		public static final int Select_the_contact=0x7f06009f;
		public static final int Send_the_following_pictures=0x7f060137;
		public static final int Send_voice_need_sdcard_support=0x7f0600d0;
		public static final int Shielding_of_the_message=0x7f06009d;
		public static final int Sync_Groups_From_Server=0x7f06013c;
		public static final int The_delete_button_is_clicked=0x7f0600f1;
		public static final int The_file_is_not_greater_than_10_m=0x7f0600ce;
		public static final int The_new_group_chat=0x7f060093;
		public static final int The_other_is_hang_up=0x7f060128;
		public static final int The_other_is_not_online=0x7f0600c4;
		public static final int The_other_is_on_the_phone=0x7f0600c5;
		public static final int The_other_is_on_the_phone_please=0x7f060127;
		public static final int The_other_party_did_not_answer=0x7f0600c6;
		public static final int The_other_party_did_not_answer_new=0x7f060129;
		public static final int The_other_party_has_refused_to=0x7f0600c3;
		public static final int The_other_party_is_not_online=0x7f060126;
		public static final int The_other_party_refused_to_accept=0x7f060124;
		public static final int The_recording_time_is_too_short=0x7f0600d2;
		public static final int The_video_to_start=0x7f060110;
		public static final int This_user_is_already_your_friend=0x7f0600b7;
		public static final int To_join_the_chat=0x7f0600a3;
		public static final int Two_input_password=0x7f060114;
		public static final int Upload_the_log=0x7f060092;
		public static final int User_already_exists=0x7f060118;
		public static final int User_name_cannot_be_empty=0x7f0600fe;
		public static final int Version_number_is_wrong=0x7f06011f;
		public static final int Video_footage=0x7f0600fd;
		public static final int Whether_the_public=0x7f060098;
		public static final int Whether_to_empty_all_chats=0x7f0600cf;
		public static final int Whether_to_send=0x7f060111;
		public static final int add_friend=0x7f06008b;
		public static final int add_public_chat_room=0x7f060095;
		public static final int add_public_group_chat=0x7f060094;
		public static final int address_book=0x7f060083;
		public static final int agree=0x7f0600b0;
		public static final int answer=0x7f0600ad;
		public static final int app_name=0x7f060017;
		public static final int are_empty_group_of_news=0x7f0600e3;
		public static final int attach_file=0x7f060047;
		public static final int attach_location=0x7f060045;
		public static final int attach_picture=0x7f060043;
		public static final int attach_smile=0x7f060042;
		public static final int attach_take_pic=0x7f060044;
		public static final int attach_video=0x7f060046;
		public static final int attach_video_call=0x7f060049;
		public static final int attach_voice_call=0x7f060048;
		public static final int back=0x7f06003e;
		public static final int bdp_update_action_download=0x7f060007;
		public static final int bdp_update_action_install=0x7f060008;
		public static final int bdp_update_as_action_cancel=0x7f060012;
		public static final int bdp_update_as_action_install=0x7f060011;
		public static final int bdp_update_as_download_complete=0x7f06000f;
		public static final int bdp_update_as_install_tip=0x7f060010;
		public static final int bdp_update_as_notify_tip=0x7f06000e;
		public static final int bdp_update_as_notify_title=0x7f06000d;
		public static final int bdp_update_download_complete=0x7f06000c;
		public static final int bdp_update_download_main_tip=0x7f060004;
		public static final int bdp_update_ignore=0x7f06000a;
		public static final int bdp_update_install_main_tip=0x7f060005;
		public static final int bdp_update_minor_tip=0x7f060006;
		public static final int bdp_update_new_download=0x7f06000b;
		public static final int bdp_update_not_now=0x7f060009;
		public static final int bdp_update_request_net_error=0x7f060000;
		public static final int bdp_update_title_as=0x7f060003;
		public static final int bdp_update_title_download=0x7f060001;
		public static final int bdp_update_title_install=0x7f060002;
		public static final int be_removing=0x7f0600c0;
		public static final int being_added=0x7f0600e0;
		public static final int black_item=0x7f06008d;
		public static final int blacklist=0x7f06009b;
		public static final int book_black=0x7f060081;
		public static final int button_add=0x7f06006d;
		public static final int button_cancel=0x7f06006a;
		public static final int button_logout=0x7f06005b;
		public static final int button_pushtotalk=0x7f060040;
		public static final int button_save=0x7f06006b;
		public static final int button_search=0x7f06006c;
		public static final int button_send=0x7f060041;
		public static final int button_uploadlog=0x7f06005c;
		public static final int call_duration=0x7f0600c1;
		public static final int can_not_connect_chat_server_connection=0x7f060107;
		public static final int cancel=0x7f06005e;
		public static final int cant_find_pictures=0x7f0600cc;
		public static final int change_the_group_name_failed_please=0x7f0600e6;
		public static final int chat_room=0x7f06008a;
		public static final int chatroom_allow_owner_leave=0x7f060145;
		public static final int chatset=0x7f06007f;
		public static final int chatting_is_dissolution=0x7f0600e2;
		public static final int clear_all_records=0x7f060061;
		public static final int clear_records=0x7f060060;
		public static final int common_exit_again=0x7f06001c;
		public static final int common_loading_click_refresh=0x7f060024;
		public static final int common_loading_data=0x7f060021;
		public static final int common_loading_error=0x7f060023;
		public static final int common_loading_finish=0x7f060022;
		public static final int common_loading_no_data=0x7f060020;
		public static final int common_text_cancel=0x7f06001a;
		public static final int common_text_client_error=0x7f06001e;
		public static final int common_text_delete=0x7f060018;
		public static final int common_text_error_net=0x7f06001d;
		public static final int common_text_refresh_failed=0x7f060025;
		public static final int common_text_server_error=0x7f06001f;
		public static final int common_text_sure=0x7f060019;
		public static final int common_web_preview=0x7f06001b;
		public static final int confirm_forward_to=0x7f060072;
		public static final int confirm_resend=0x7f060056;
		public static final int confirm_the_members=0x7f0600f5;
		public static final int confirmpassword=0x7f0600a8;
		public static final int connect_conflict=0x7f060078;
		public static final int connect_failuer_toast=0x7f060057;
		public static final int copy=0x7f060059;
		public static final int copy_message=0x7f060051;
		public static final int delete=0x7f060054;
		public static final int delete_conversation=0x7f060050;
		public static final int delete_conversation_messages=0x7f06004f;
		public static final int delete_message=0x7f06004e;
		public static final int delete_video=0x7f060053;
		public static final int delete_voice=0x7f060052;
		public static final int deleting=0x7f0600d9;
		public static final int diagnose=0x7f06008e;
		public static final int did_not_answer=0x7f0600c7;
		public static final int direct_call=0x7f060133;
		public static final int dismiss_group=0x7f06009e;
		public static final int dissolution_group_hint=0x7f060076;
		public static final int dl_cancel=0x7f06015c;
		public static final int dl_msg_local_upload=0x7f060157;
		public static final int dl_msg_take_photo=0x7f060158;
		public static final int dl_ok=0x7f06015b;
		public static final int dl_title_upload_photo=0x7f060156;
		public static final int dl_update_nick=0x7f06015e;
		public static final int dl_update_photo=0x7f06015f;
		public static final int dl_waiting=0x7f060160;
		public static final int downwaiting=0x7f0600a9;
		public static final int em_user_remove=0x7f060079;
		public static final int error_send_invalid_content=0x7f06014c;
		public static final int error_send_not_in_the_group=0x7f06014d;
		public static final int exit_group=0x7f060077;
		public static final int exit_group_hint=0x7f060075;
		public static final int expression=0x7f0600be;
		public static final int failed_to_load_data=0x7f06014f;
		public static final int failed_to_move_into=0x7f0600e8;
		public static final int file=0x7f060068;
		public static final int forward=0x7f06005a;
		public static final int get_failed_please_check=0x7f0600de;
		public static final int gorup_not_found=0x7f060144;
		public static final int group_chat=0x7f060089;
		public static final int group_id=0x7f060146;
		public static final int group_is_blocked=0x7f0600ee;
		public static final int group_name=0x7f060096;
		public static final int group_not_existed=0x7f06014a;
		public static final int group_of_shielding=0x7f0600ef;
		public static final int group_search_failed=0x7f06014b;
		public static final int hang_up=0x7f0600ac;
		public static final int hanging_up=0x7f060151;
		public static final int have_connected_with=0x7f060122;
		public static final int have_you_removed=0x7f060106;
		public static final int illegal_user_name=0x7f060152;
		public static final int input_new_nick_hint=0x7f060148;
		public static final int is_down_please_wait=0x7f0600b4;
		public static final int is_modify_the_group_name=0x7f0600e4;
		public static final int is_quit_the_group_chat=0x7f0600e1;
		public static final int list_is_for=0x7f060102;
		public static final int litu_contact=0x7f060014;
		public static final int litu_introduce=0x7f060013;
		public static final int litu_member=0x7f060015;
		public static final int litu_register=0x7f060016;
		public static final int location_message=0x7f060063;
		public static final int location_prefix=0x7f060065;
		public static final int location_recv=0x7f060062;
		public static final int login=0x7f0600a4;
		public static final int login_failure_failed=0x7f060103;
		public static final int login_text_forget_password=0x7f060033;
		public static final int login_text_login=0x7f060032;
		public static final int login_text_recommend=0x7f060035;
		public static final int login_text_register=0x7f060031;
		public static final int login_text_register_procotol=0x7f060036;
		public static final int login_text_send_code=0x7f060034;
		public static final int logout=0x7f060073;
		public static final int logout_hint=0x7f060074;
		public static final int main_tab_artist=0x7f06002c;
		public static final int main_tab_chat=0x7f06002e;
		public static final int main_tab_fashion=0x7f06002d;
		public static final int main_tab_mine=0x7f060030;
		public static final int main_tab_order=0x7f06002f;
		public static final int move_out_backlist=0x7f060147;
		public static final int move_up_to_cancel=0x7f06004b;
		public static final int mute=0x7f0600aa;
		public static final int network_anomalies=0x7f060117;
		public static final int network_isnot_available=0x7f06006f;
		public static final int network_unavailable=0x7f060058;
		public static final int newchat=0x7f0600af;
		public static final int newnotify=0x7f06007c;
		public static final int nickname=0x7f060155;
		public static final int nickname_description=0x7f060088;
		public static final int no_more_messages=0x7f060143;
		public static final int not_add_myself=0x7f0600b6;
		public static final int not_connect_to_server=0x7f0600ca;
		public static final int not_delete_myself=0x7f0600f3;
		public static final int not_download=0x7f0600b2;
		public static final int notify=0x7f06007b;
		public static final int now_refresh_list=0x7f060085;
		public static final int ok=0x7f06005d;
		public static final int order_text_comment=0x7f060039;
		public static final int order_text_finish=0x7f06003a;
		public static final int order_text_order=0x7f060038;
		public static final int order_text_other=0x7f06003b;
		public static final int order_text_title=0x7f060037;
		public static final int password=0x7f0600a6;
		public static final int people=0x7f0600df;
		public static final int picture=0x7f060066;
		public static final int please_check=0x7f0600bd;
		public static final int please_set_the_current=0x7f060100;
		public static final int prompt=0x7f06005f;
		public static final int pull_to_refresh_from_bottom_pull_label=0x7f060029;
		public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f06002b;
		public static final int pull_to_refresh_from_bottom_release_label=0x7f06002a;
		public static final int pull_to_refresh_pull_label=0x7f060026;
		public static final int pull_to_refresh_refreshing_label=0x7f060028;
		public static final int pull_to_refresh_release_label=0x7f060027;
		public static final int push_nick=0x7f06008f;
		public static final int receive_the_passthrough=0x7f060105;
		public static final int recoding_fail=0x7f060070;
		public static final int recording_video=0x7f060064;
		public static final int refreshing_group_list=0x7f06014e;
		public static final int register=0x7f0600a7;
		public static final int registration_failed_without_permission=0x7f060119;
		public static final int relay_call=0x7f060134;
		public static final int release_to_cancel=0x7f06004c;
		public static final int remove_group_of=0x7f0600ed;
		public static final int resend=0x7f060055;
		public static final int robot_chat=0x7f060153;
		public static final int save=0x7f06003f;
		public static final int save_new_nickname=0x7f060087;
		public static final int sd_card_does_not_exist=0x7f0600cb;
		public static final int search=0x7f06008c;
		public static final int search_header=0x7f06006e;
		public static final int search_new=0x7f060138;
		public static final int search_pubic_group=0x7f060149;
		public static final int searching=0x7f060150;
		public static final int select_contacts=0x7f060071;
		public static final int send_fail=0x7f06004d;
		public static final int send_failure_please=0x7f0600d3;
		public static final int send_successful=0x7f0600b9;
		public static final int send_the_request_is=0x7f0600f9;
		public static final int session=0x7f060082;
		public static final int set=0x7f06007a;
		public static final int setting=0x7f060084;
		public static final int setting_nickname=0x7f06015a;
		public static final int shake=0x7f06007e;
		public static final int sure_to_empty_this=0x7f0600f0;
		public static final int temporary_does_not=0x7f0600fc;
		public static final int text_ack_msg=0x7f06003c;
		public static final int text_delivered_msg=0x7f06003d;
		public static final int the_current_group=0x7f0600d7;
		public static final int the_current_network=0x7f060108;
		public static final int title_user_profile=0x7f060154;
		public static final int toast_nick_not_isnull=0x7f06015d;
		public static final int toast_no_support=0x7f060159;
		public static final int toast_updatenick_fail=0x7f060162;
		public static final int toast_updatenick_success=0x7f060161;
		public static final int toast_updatephoto_fail=0x7f060164;
		public static final int toast_updatephoto_success=0x7f060163;
		public static final int unable_to_connect=0x7f0600ae;
		public static final int unable_to_get_loaction=0x7f0600c9;
		public static final int update_black_list=0x7f06013e;
		public static final int update_black_list_failed=0x7f060141;
		public static final int update_contact_list=0x7f06013d;
		public static final int update_contact_list_failed=0x7f060140;
		public static final int update_groups=0x7f06013f;
		public static final int update_groups_failed=0x7f060142;
		public static final int user_card=0x7f06004a;
		public static final int user_name=0x7f0600a5;
		public static final int video=0x7f060067;
		public static final int voice=0x7f06007d;
		public static final int voice_call=0x7f060069;
		public static final int yangshengqi=0x7f060080;
		public static final int you_are_group=0x7f0600d6;
	}
	public static final class style {
		public static final int AppBaseTheme=0x7f070003;
		public static final int AppTheme=0x7f070004;
		public static final int LaunchTheme=0x7f070005;
		public static final int bdp_update_dialog_style=0x7f070000;
		public static final int bdp_update_dialog_style_fullscreen=0x7f070001;
		public static final int bdp_update_progress_download=0x7f070002;
		public static final int Alert_Dialog_Style=0x7f070006;
		public static final int chat_content_date_style=0x7f070007;
		public static final int chat_text_name_style=0x7f070008;
		public static final int chat_text_date_style=0x7f070009;
		public static final int devide_line_eee=0x7f07000a;
	}
	public static final class styleable {
		public static final int[] roundImageView={
			0x7f010000, 0x7f010001
		};
		public static final int roundImageView_border_color=1;
		public static final int roundImageView_border_thickness=0;
		public static final int[] dashedline={
			0x7f010023
		};
		public static final int dashedline_lineColor=0;
		public static final int[] MysItem={
			0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
			0x7f010006
		};
		/**
          <p>This symbol is the offset where the {@link com.garrobex.R.attr#arrmode}
          attribute's value can be found in the {@link #MysItem} array.


          @attr name com.garrobex:arrmode
        */
		public static final int MysItem_arrmode=4;
		/**
          <p>This symbol is the offset where the {@link com.garrobex.R.attr#descColor}
          attribute's value can be found in the {@link #MysItem} array.


          @attr name com.garrobex:descColor
        */
		public static final int MysItem_descColor=2;
		/**
          <p>This symbol is the offset where the {@link com.garrobex.R.attr#icon}
          attribute's value can be found in the {@link #MysItem} array.


          @attr name com.garrobex:icon
        */
		public static final int MysItem_icon=1;
		/**
          <p>This symbol is the offset where the {@link com.garrobex.R.attr#linemode}
          attribute's value can be found in the {@link #MysItem} array.


          @attr name com.garrobex:linemode
        */
		public static final int MysItem_linemode=3;
		/**
          <p>This symbol is the offset where the {@link com.garrobex.R.attr#title}
          attribute's value can be found in the {@link #MysItem} array.


          @attr name com.garrobex:title
        */
		public static final int MysItem_title=0;
		public static final int[] PullToRefresh={
			0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
			0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017,
			0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b,
			0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f,
			0x7f010020, 0x7f010021, 0x7f010022
		};
		/**
          <p>This symbol is the offset where the {@link com.garrobex.R.attr#ptrAdapterViewBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.


          @attr name com.garrobex:ptrAdapterViewBackground
        */
		public static final int PullToRefresh_ptrAdapterViewBackground=16;
		/**
          <p>This symbol is the offset where the {@link com.garrobex.R.attr#ptrAnimationStyle}
          attribute's value can be found in the {@link #PullToRefresh} array.


          @attr name com.garrobex:ptrAnimationStyle
        */
		public static final int PullToRefresh_ptrAnimationStyle=12;
		/**
          <p>This symbol is the offset where the {@link com.garrobex.R.attr#ptrDrawable}
          attribute's value can be found in the {@link #PullToRefresh} array.


          @attr name com.garrobex:ptrDrawable
        */
		public static final int PullToRefresh_ptrDrawable=6;
		/**
          <p>This symbol is the offset where the {@link com.garrobex.R.attr#ptrDrawableBottom}
          attribute's value can be found in the {@link #PullToRefresh} array.


          @attr name com.garrobex:ptrDrawableBottom
        */
		public static final int PullToRefresh_ptrDrawableBottom=18;
		/**
          <p>This symbol is the offset where the {@link com.garrobex.R.attr#ptrDrawableEnd}
          attribute's value can be found in the {@link #PullToRefresh} array.


          @attr name com.garrobex:ptrDrawableEnd
        */
		public static final int PullToRefresh_ptrDrawableEnd=8;
		/**
          <p>This symbol is the offset where the {@link com.garrobex.R.attr#ptrDrawableStart}
          attribute's value can be found in the {@link #PullToRefresh} array.


          @attr name com.garrobex:ptrDrawableStart
        */
		public static final int PullToRefresh_ptrDrawableStart=7;
		/**
          <p>This symbol is the offset where the {@link com.garrobex.R.attr#ptrDrawableTop}
          attribute's value can be found in the {@link #PullToRefresh} array.


          @attr name com.garrobex:ptrDrawableTop
        */
		public static final int PullToRefresh_ptrDrawableTop=17;
		/**
          <p>This symbol is the offset where the {@link com.garrobex.R.attr#ptrHeaderBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.


          @attr name com.garrobex:ptrHeaderBackground
        */
		public static final int PullToRefresh_ptrHeaderBackground=1;
		/**
          <p>This symbol is the offset where the {@link com.garrobex.R.attr#ptrHeaderSubTextColor}
          attribute's value can be found in the {@link #PullToRefresh} array.


          @attr name com.garrobex:ptrHeaderSubTextColor
        */
		public static final int PullToRefresh_ptrHeaderSubTextColor=3;
		/**
          <p>This symbol is the offset where the {@link com.garrobex.R.attr#ptrHeaderTextAppearance}
          attribute's value can be found in the {@link #PullToRefresh} array.


          @attr name com.garrobex:ptrHeaderTextAppearance
        */
		public static final int PullToRefresh_ptrHeaderTextAppearance=10;
		/**
          <p>This symbol is the offset where the {@link com.garrobex.R.attr#ptrHeaderTextColor}
          attribute's value can be found in the {@link #PullToRefresh} array.


          @attr name com.garrobex:ptrHeaderTextColor
        */
		public static final int PullToRefresh_ptrHeaderTextColor=2;
		/**
          <p>This symbol is the offset where the {@link com.garrobex.R.attr#ptrListViewExtrasEnabled}
          attribute's value can be found in the {@link #PullToRefresh} array.


          @attr name com.garrobex:ptrListViewExtrasEnabled
        */
		public static final int PullToRefresh_ptrListViewExtrasEnabled=14;
		/**
          <p>This symbol is the offset where the {@link com.garrobex.R.attr#ptrMode}
          attribute's value can be found in the {@link #PullToRefresh} array.


          @attr name com.garrobex:ptrMode
        */
		public static final int PullToRefresh_ptrMode=4;
		/**
          <p>This symbol is the offset where the {@link com.garrobex.R.attr#ptrOverScroll}
          attribute's value can be found in the {@link #PullToRefresh} array.


          @attr name com.garrobex:ptrOverScroll
        */
		public static final int PullToRefresh_ptrOverScroll=9;
		/**
          <p>This symbol is the offset where the {@link com.garrobex.R.attr#ptrRefreshableViewBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.


          @attr name com.garrobex:ptrRefreshableViewBackground
        */
		public static final int PullToRefresh_ptrRefreshableViewBackground=0;
		/**
          <p>This symbol is the offset where the {@link com.garrobex.R.attr#ptrRotateDrawableWhilePulling}
          attribute's value can be found in the {@link #PullToRefresh} array.


          @attr name com.garrobex:ptrRotateDrawableWhilePulling
        */
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling=15;
		/**
          <p>This symbol is the offset where the {@link com.garrobex.R.attr#ptrScrollingWhileRefreshingEnabled}
          attribute's value can be found in the {@link #PullToRefresh} array.


          @attr name com.garrobex:ptrScrollingWhileRefreshingEnabled
        */
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled=13;
		/**
          <p>This symbol is the offset where the {@link com.garrobex.R.attr#ptrShowIndicator}
          attribute's value can be found in the {@link #PullToRefresh} array.


          @attr name com.garrobex:ptrShowIndicator
        */
		public static final int PullToRefresh_ptrShowIndicator=5;
		/**
          <p>This symbol is the offset where the {@link com.garrobex.R.attr#ptrSubHeaderTextAppearance}
          attribute's value can be found in the {@link #PullToRefresh} array.


          @attr name com.garrobex:ptrSubHeaderTextAppearance
        */
		public static final int PullToRefresh_ptrSubHeaderTextAppearance=11;
		public static final int[] RoundProgressBar={
			0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a,
			0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
			0x7f01000f
		};
		/**
          <p>This symbol is the offset where the {@link com.garrobex.R.attr#max}
          attribute's value can be found in the {@link #RoundProgressBar} array.


          @attr name com.garrobex:max
        */
		public static final int RoundProgressBar_max=5;
		/**
          <p>This symbol is the offset where the {@link com.garrobex.R.attr#roundColor}
          attribute's value can be found in the {@link #RoundProgressBar} array.


          @attr name com.garrobex:roundColor
        */
		public static final int RoundProgressBar_roundColor=0;
		/**
          <p>This symbol is the offset where the {@link com.garrobex.R.attr#roundProgressColor}
          attribute's value can be found in the {@link #RoundProgressBar} array.


          @attr name com.garrobex:roundProgressColor
        */
		public static final int RoundProgressBar_roundProgressColor=1;
		/**
          <p>This symbol is the offset where the {@link com.garrobex.R.attr#roundWidth}
          attribute's value can be found in the {@link #RoundProgressBar} array.


          @attr name com.garrobex:roundWidth
        */
		public static final int RoundProgressBar_roundWidth=2;
		/**
          <p>This symbol is the offset where the {@link com.garrobex.R.attr#style}
          attribute's value can be found in the {@link #RoundProgressBar} array.


          @attr name com.garrobex:style
        */
		public static final int RoundProgressBar_style=7;
		/**
          <p>This symbol is the offset where the {@link com.garrobex.R.attr#textColor}
          attribute's value can be found in the {@link #RoundProgressBar} array.


          @attr name com.garrobex:textColor
        */
		public static final int RoundProgressBar_textColor=3;
		/**
          <p>This symbol is the offset where the {@link com.garrobex.R.attr#textIsDisplayable}
          attribute's value can be found in the {@link #RoundProgressBar} array.


          @attr name com.garrobex:textIsDisplayable
        */
		public static final int RoundProgressBar_textIsDisplayable=6;
		/**
          <p>This symbol is the offset where the {@link com.garrobex.R.attr#textSize}
          attribute's value can be found in the {@link #RoundProgressBar} array.


          @attr name com.garrobex:textSize
        */
		public static final int RoundProgressBar_textSize=4;
		/**
          <p>This symbol is the offset where the {@link com.garrobex.R.attr#textVisible}
          attribute's value can be found in the {@link #RoundProgressBar} array.


          @attr name com.garrobex:textVisible
        */
		public static final int RoundProgressBar_textVisible=8;
	};
}
