package com.pelvedor.azure.ad;

public final class R {

    private R() {
    }

    public static final class anim {
        public static final int download_confirm_dialog_slide_right_in = 2130772015;
        public static final int download_confirm_dialog_slide_up = 2130772016;

        private anim() {
        }
    }

    public static final class drawable {
        public static final int ad_cover_btn_bg = 2131230806;
        public static final int arror_foreground = 2131230807;
        public static final int border_input_box = 2131230819;
        public static final int btn_bg_blue = 2131230820;
        public static final int btn_bg_blue_playable = 2131230821;
        public static final int btn_bg_creative = 2131230822;
        public static final int btn_bg_red = 2131230823;
        public static final int call = 2131230833;
        public static final int cat = 2131230890;
        public static final int circle_big_red = 2131230891;
        public static final int circle_solid_main = 2131230892;
        public static final int common_sticker_header_bg_shape = 2131230913;
        public static final int delete = 2131230916;
        public static final int demo_adapter = 2131230917;
        public static final int demo_dislike_icon = 2131230918;
        public static final int demo_mute = 2131230919;
        public static final int demo_native = 2131230920;
        public static final int demo_tools = 2131230921;
        public static final int demo_video = 2131230922;
        public static final int dislike_icon = 2131230930;
        public static final int download_confirm_background_confirm = 2131230931;
        public static final int download_confirm_background_landscape;
        public static final int download_confirm_background_portrait;
        public static final int downloadicon = 2131230934;
        public static final int draw_back = 2131230935;
        public static final int draw_forward = 2131230936;
        public static final int feed_live_ad_status_icon = 2131231019;
        public static final int feed_live_icon_red = 2131231020;
        public static final int ic_download_confirm_close = 2131231057;
        public static final int ic_lock_charge_four = 2131231097;
        public static final int ic_lock_charge_one = 2131231098;
        public static final int ic_lock_charge_three = 2131231099;
        public static final int ic_lock_charge_two = 2131231100;
        public static final int ic_lock_cross_one = 2131231101;
        public static final int ic_lock_icon = 2131231102;
        public static final int ic_lock_logo = 2131231103;
        public static final int ic_lock_setting = 2131231104;
        public static final int icon_download_gray = 2131231257;
        public static final int icon_link = 2131231258;
        public static final int icon_to_link = 2131231259;
        public static final int lock_battery_charging_30 = 2131231265;
        public static final int lock_battery_charging_60 = 2131231266;
        public static final int lock_battery_charging_90 = 2131231267;
        public static final int mediation_btn_bg_creative = 2131231296;
        public static final int play_arrow = 2131231350;
        public static final int splash_banner = 2131231409;
        public static final int splash_bg = 2131231410;
        public static final int tt_ad_cover_btn_begin_bg = 2131231415;
        public static final int tt_dislike = 2131231424;
        public static final int tt_mute = 2131231426;

        private drawable() {
        }

        static {
            download_confirm_background_landscape = 2131230932;
            download_confirm_background_portrait = 2131230933;
        }
    }

    public static final class id {

        public static final int ad_contentPanel = 2131361873;
        public static final int ad_info_container = 2131361877;
        public static final int ad_title_creative_btn_layout = 2131361883;
        public static final int app_info;
        public static final int app_name;
        public static final int author_name;
        public static final int btn_cta;
        public static final int btn_download;
        public static final int btn_listitem_creative;
        public static final int btn_listitem_remove = 2131361926;
        public static final int btn_listitem_stop = 2131361927;
        public static final int btn_mute;
        public static final int btn_pause;
        public static final int btn_play;
        public static final int btn_stop;
        public static final int custom_container;
        public static final int download_confirm_close;
        public static final int download_confirm_confirm;
        public static final int download_confirm_content;
        public static final int download_confirm_holder;
        public static final int download_confirm_progress_bar;
        public static final int download_confirm_reload_button;
        public static final int download_confirm_root;
        public static final int fl_shakeview_container = 2131362124;
        public static final int gdt_media_view;
        public static final int icon_source_layout = 2131362150;
        public static final int img_1;
        public static final int img_2;
        public static final int img_3;
        public static final int img_logo;
        public static final int img_poster;
        public static final int iv_listitem_dislike;
        public static final int iv_listitem_dislike_layout = 2131362170;
        public static final int iv_listitem_express = 2131362171;
        public static final int iv_listitem_icon;
        public static final int iv_listitem_image;
        public static final int iv_listitem_image1;
        public static final int iv_listitem_image2;
        public static final int iv_listitem_image3;
        public static final int iv_listitem_video;
        public static final int layout_image_group = 2131362185;
        public static final int native_3img = 2131362317;
        public static final int native_3img_ad_container;
        public static final int native_3img_desc;
        public static final int native_3img_title;
        public static final int native_ad_container;
        public static final int package_size;
        public static final int permissions_content;
        public static final int permissions_url;
        public static final int privacy_agreement;
        public static final int root;
        public static final int text_desc;
        public static final int text_idle = 2131362484;
        public static final int text_title;
        public static final int tt_ad_logo;
        public static final int tt_id_render_tag = 2131362533;
        public static final int tv_listitem_ad_desc;
        public static final int tv_listitem_ad_source;
        public static final int tv_listitem_ad_title;
        public static final int tv_source_desc_layout = 2131362557;
        public static final int version_name;
        public static final int video_btns_container;

        private id() {
        }

        static {
            app_info = 2131361893;
            app_name = 2131361895;
            author_name = 2131361903;
            btn_cta = 2131361923;
            btn_download = 2131361924;
            btn_listitem_creative = 2131361925;
            btn_mute = 2131361928;
            btn_pause = 2131361929;
            btn_play = 2131361930;
            btn_stop = 2131361932;
            custom_container = 2131362007;
            download_confirm_close = 2131362032;
            download_confirm_confirm = 2131362033;
            download_confirm_content = 2131362034;
            download_confirm_holder = 2131362035;
            download_confirm_progress_bar = 2131362036;
            download_confirm_reload_button = 2131362037;
            download_confirm_root = 2131362038;
            gdt_media_view = 2131362132;
            img_1 = 2131362156;
            img_2 = 2131362157;
            img_3 = 2131362158;
            img_logo = 2131362159;
            img_poster = 2131362160;
            iv_listitem_dislike = 2131362169;
            iv_listitem_icon = 2131362172;
            iv_listitem_image = 2131362173;
            iv_listitem_image1 = 2131362174;
            iv_listitem_image2 = 2131362175;
            iv_listitem_image3 = 2131362176;
            iv_listitem_video = 2131362177;
            native_3img_ad_container = 2131362318;
            native_3img_desc = 2131362319;
            native_3img_title = 2131362320;
            native_ad_container = 2131362321;
            package_size = 2131362343;
            permissions_content = 2131362356;
            permissions_url = 2131362357;
            privacy_agreement = 2131362363;
            root = 2131362382;
            text_desc = 2131362483;
            text_title = 2131362489;
            tt_ad_logo = 2131362520;
            tv_listitem_ad_desc = 2131362552;
            tv_listitem_ad_source = 2131362553;
            tv_listitem_ad_title = 2131362554;
            version_name = 2131362569;
            video_btns_container = 2131362570;
        }
    }

    public static final class integer {
        public static final int charge_battery_anim_frame_duration = 2131427334;
        public static final int charge_drag_anim_frame_duration = 2131427335;
        public static final int charge_slide_torch_duration = 2131427336;
        public static final int lock_cross_duration = 2131427344;

        private integer() {
        }
    }

    public static final class layout {

        public static final int download_confirm_dialog;
        public static final int item_ad_unified;
        public static final int listitem_ad_download_btn_layout = 2131558472;
        public static final int listitem_ad_group_pic;
        public static final int listitem_ad_icon_source_layout = 2131558474;
        public static final int listitem_ad_large_pic;
        public static final int listitem_ad_large_video;
        public static final int listitem_ad_native_express = 2131558477;
        public static final int listitem_ad_small_pic;
        public static final int listitem_ad_title_creative_btn_layout = 2131558479;
        public static final int listitem_ad_vertical_pic;
        public static final int listitem_normal = 2131558481;
        public static final int mediation_listitem_ad_download_btn_layout = 2131558500;
        public static final int mediation_listitem_ad_group_pic;
        public static final int mediation_listitem_ad_icon_source_layout = 2131558502;
        public static final int mediation_listitem_ad_large_pic;
        public static final int mediation_listitem_ad_large_video;
        public static final int mediation_listitem_ad_small_pic;
        public static final int mediation_listitem_ad_title_creative_btn_layout = 2131558506;
        public static final int mediation_listitem_ad_vertical_pic;

        private layout() {
        }

        static {
            download_confirm_dialog = 2131558457;
            item_ad_unified = 2131558468;
            listitem_ad_group_pic = 2131558473;
            listitem_ad_large_pic = 2131558475;
            listitem_ad_large_video = 2131558476;
            listitem_ad_small_pic = 2131558478;
            listitem_ad_vertical_pic = 2131558480;
            mediation_listitem_ad_group_pic = 2131558501;
            mediation_listitem_ad_large_pic = 2131558503;
            mediation_listitem_ad_large_video = 2131558504;
            mediation_listitem_ad_small_pic = 2131558505;
            mediation_listitem_ad_vertical_pic = 2131558507;
        }
    }

    public static final class mipmap {
        public static final int add_bg = 2131689472;
        public static final int add_icon = 2131689473;
        public static final int app_icon = 2131689474;
        public static final int header_icon_2 = 2131689475;
        public static final int heart_icon = 2131689476;
        public static final int icon = 2131689480;
        public static final int img_video_2 = 2131689481;
        public static final int msg_icon = 2131689484;
        public static final int search_icon = 2131689485;
        public static final int share_icon = 2131689486;
        public static final int video11 = 2131689487;
        public static final int video12 = 2131689488;
        public static final int video13 = 2131689489;
        public static final int video14 = 2131689490;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int ad_mediation_id = 2131886108;
        public static final int admob_adapter_banner = 2131886109;
        public static final int admob_adapter_full = 2131886110;
        public static final int admob_adapter_interstitial = 2131886111;
        public static final int admob_adapter_reward = 2131886112;
        public static final int admob_app_id = 2131886113;
        public static final int admob_banner_id = 2131886114;
        public static final int admob_full_video_id = 2131886115;
        public static final int admob_interstitial_id = 2131886116;
        public static final int admob_reward_video_id = 2131886117;
        public static final int app_name = 2131886119;
        public static final int demo_ad = 2131886200;
        public static final int demo_reward_feedback = 2131886201;
        public static final int express_native_ad = 2131886258;
        public static final int i = 2131886267;
        public static final int live_fans_text = 2131886272;
        public static final int live_feed_btn = 2131886273;
        public static final int live_watch_text = 2131886276;
        public static final int load_full_interaction_horizontal = 2131886277;
        public static final int load_full_interaction_vertical = 2131886278;
        public static final int load_horizontal_fullscreen_video = 2131886279;
        public static final int load_vertical_fullscreen_video = 2131886280;
        public static final int main_menu_adapter = 2131886306;
        public static final int main_menu_banner = 2131886307;
        public static final int main_menu_banner_native = 2131886308;
        public static final int main_menu_banner_webview = 2131886309;
        public static final int main_menu_csj_splash = 2131886310;
        public static final int main_menu_draw = 2131886311;
        public static final int main_menu_draw_native = 2131886312;
        public static final int main_menu_draw_webview = 2131886313;
        public static final int main_menu_feed = 2131886314;
        public static final int main_menu_feed_list_view = 2131886315;
        public static final int main_menu_feed_listview = 2131886316;
        public static final int main_menu_feed_onepoihalf = 2131886317;
        public static final int main_menu_feed_recycler_view = 2131886318;
        public static final int main_menu_feed_recyclerview = 2131886319;
        public static final int main_menu_feed_webview = 2131886320;
        public static final int main_menu_feed_webview_list = 2131886321;
        public static final int main_menu_feed_webview_onepoihalf = 2131886322;
        public static final int main_menu_feed_webview_onepoihalf_recycler = 2131886323;
        public static final int main_menu_full = 2131886324;
        public static final int main_menu_full_interaction = 2131886325;
        public static final int main_menu_full_interaction_half = 2131886326;
        public static final int main_menu_full_native = 2131886327;
        public static final int main_menu_full_webview = 2131886328;
        public static final int main_menu_interaction = 2131886329;
        public static final int main_menu_interaction_native = 2131886330;
        public static final int main_menu_interaction_webview = 2131886331;
        public static final int main_menu_new_interaction = 2131886332;
        public static final int main_menu_reward = 2131886333;
        public static final int main_menu_reward_native = 2131886334;
        public static final int main_menu_reward_webview = 2131886335;
        public static final int main_menu_splash = 2131886336;
        public static final int main_menu_splash_click_eye = 2131886337;
        public static final int main_menu_splash_half = 2131886338;
        public static final int main_menu_splash_hand = 2131886339;
        public static final int main_menu_splash_horizontal = 2131886340;
        public static final int main_menu_splash_native = 2131886341;
        public static final int main_menu_splash_shake = 2131886342;
        public static final int main_menu_splash_slideup = 2131886343;
        public static final int main_menu_splash_twist = 2131886344;
        public static final int main_menu_splash_webview = 2131886345;
        public static final int main_menu_splash_webview_horizontal = 2131886346;
        public static final int main_menu_stream = 2131886347;
        public static final int main_menu_tools = 2131886348;
        public static final int main_sdk_version_tip = 2131886349;
        public static final int mopub_adapter_banner = 2131886377;
        public static final int mopub_adapter_full = 2131886378;
        public static final int mopub_adapter_interstitial = 2131886379;
        public static final int mopub_adapter_reward = 2131886380;
        public static final int pause_app_download = 2131886451;
        public static final int pull_canceled = 2131886453;
        public static final int release_to_unlock = 2131886454;
        public static final int resume_app_download = 2131886455;
        public static final int show_full_interaction = 2131886458;
        public static final int show_fullscreen_video = 2131886459;
        public static final int slide_up_to_unlock = 2131886460;
        public static final int title_mute_video = 2131886468;
        public static final int title_pause_video = 2131886469;
        public static final int title_play_video = 2131886470;
        public static final int title_resume_video = 2131886471;
        public static final int title_stop_video = 2131886472;

        private string() {
        }
    }

    public static final class style {
        public static final int DownloadConfirmDialogAnimationRight;
        public static final int DownloadConfirmDialogAnimationUp;
        public static final int DownloadConfirmDialogFullScreen;
        public static final int WelcomeTheme = 2131952404;

        private style() {
        }

        static {
            DownloadConfirmDialogAnimationRight = 2131951925;
            DownloadConfirmDialogAnimationUp = 2131951926;
            DownloadConfirmDialogFullScreen = 2131951927;
        }
    }

    public static final class xml {
        public static final int bd_file_paths = 2132082690;
        public static final int gdt_file_path = 2132082692;
        public static final int mb_provider_paths = 2132082694;
        public static final int network_config = 2132082695;
        public static final int pangle_file_paths = 2132082696;
        public static final int sigmob_provider_paths = 2132082697;

        private xml() {
        }
    }
}
