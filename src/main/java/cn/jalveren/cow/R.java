package cn.jalveren.cow;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}
        public static int calendar = 0x7f070083;
        public static int taptap_login_button = 0x7f07013a;
        public static int cow = 0x7f070092;
        public static int money = 0x7f0700c9;
        public static int milk = 0x7f0700c8;
        public static int taptap_icon = 0x7f070139;
        public static int ic_launcher_background = 0x7f0700a2;
        public static int ic_launcher_foreground = 0x7f0700a3;
        public static int logo = 0x7f0700b0;
        public static int rounded = 0x7f0700fc;
        public static int rounded_button_ripple = 0x7f0700fd;
        public static int achievement_1 = 2131165304;
        public static int achievement_10 = 2131165305;
        public static int achievement_11 = 2131165306;
        public static int achievement_12 = 2131165307;
        public static int achievement_2 = 2131165308;
        public static int achievement_3 = 2131165309;
        public static int achievement_4 = 2131165310;
        public static int achievement_5 = 2131165311;
        public static int achievement_6 = 2131165312;
        public static int achievement_7 = 2131165313;
        public static int achievement_8 = 2131165314;
        public static int achievement_9 = 2131165315;
        public static int ic_achievement = 2131165352;
        public static int reward_icon = 2131165455;
        public static int speed_up_icon = 2131165458;
    }

    public static final class layout {
        private layout() {}
        public static int activity_main = 0x7f0c001c;
        public static int game_build = 0x7f0c0037;
        public static int game_cowshed = 0x7f0c0038;
        public static int game_home = 0x7f0c0039;
        public static int game_market = 0x7f0c003b;
        public static int merchant_layout = 0x7f0c0052;
        public static int reward_dialog_layout = 0x7f0c0079;
        public static int sell_milk_dialog_layout = 0x7f0c007d;
        public static int game_story = 0x7f0c003e;
        public static int game_login = 0x7f0c003a;
        public static int game_privacy_policy = 0x7f0c003d;
        public static int game_player=0x7f0c003c;
        public static int exit_dialog_layout=0X7f0c0035;
        public static int bank_dialog_layout = 2131492894;
        public static int game_bank = 2131492921;
        public static int game_science = 2131492929;
        public static int play_ad_dialog_layout = 2131492990;
        public static int research_item = 2131492991;
        public static int save_money_dialog_layout = 2131492993;
        public static int stock_item = 2131492998;
    }

    public static final class id {
        private id() {}
        public static int ad_initial_funding = 0x7f09004e;
        public static int build = 0x7f09009c;
        public static int build_return_cowshed = 0x7f0900a1;
        public static int container = 0x7f0900c6;
        public static int game_login_button = 0x7f09013a;
        public static int game_story_content = 0x7f09013b;
        public static int story_play = 0x7f0902c3;
        public static int cowshed_bank=0x7f0900d2;
        public static int cowshed_build=0x7f0900d3;
        public static int cowshed_calendar_icon=0x7f0900d4;
        public static int cowshed_calendar_num=0x7f0900d5;
        public static int cowshed_cow_head=0x7f0900d6;
        public static int cowshed_func=0x7f0900d7;
        public static int cowshed_main=0x7f0900d8;
        public static int cowshed_market=0x7f0900d9;
        public static int cowshed_milk_icon=0x7f0900da;
        public static int cowshed_milk_num=0x7f0900db;
        public static int cowshed_money_icon=0x7f0900dc;
        public static int cowshed_money_num=0x7f0900dd;
        public static int cowshed_notice_container=0x7f0900de;
        public static int cowshed_player=0x7f0900df;
        public static int cowshed_plaza=0x7f0900e0;
        public static int cowshed_sell_milk=0x7f0900e1;
        public static int cowshed_time=0x7f0900e2;
        public static int cowshed_yield=0x7f0900e3;
        public static int exit_dialog_message=0x7f090120;
        public static int exit_dialog_ok_button=0x7f090121;
        public static int exit_dialog_title=0x7f090122;
        public static int home_game_notice=0x7f090149;
        public static int home_main=0x7f09014a;
        public static int home_play_game=0x7f09014b;
        public static int main=0x7f09019f;
        public static int main_bottom_margin=0x7f0901a0;
        public static int main_top_margin=0x7f0901a1;
        public static int market_flow_merchant=0x7f0901a2;
        public static int market_list=0x7f0901a3;
        public static int market_return_cowshed=0x7f0901a4;
        public static int merchant_content=0x7f0901bf;
        public static int merchant_level=0x7f0901c0;
        public static int merchant_need=0x7f0901c1;
        public static int merchant_price=0x7f0901c2;
        public static int merchant_title=0x7f0901c3;
        public static int build_barn=0x7f09009d;
        public static int build_barn_price=0x7f09009e;
        public static int build_barn_title=0x7f09009f;
        public static int build_barn_upgrade=0x7f0900a0;
        public static int build_warehouse=0x7f0900a2;
        public static int build_warehouse_price=0x7f0900a3;
        public static int build_warehouse_title=0x7f0900a4;
        public static int build_warehouse_upgrade=0x7f0900a5;
        public static int sell_milk_dialog_message=0x7f090292;
        public static int sell_milk_dialog_title=0x7f090296;
        public static int sell_milk_seekbar=0x7f090297;
        public static int sell_milk_seekbar_end=0x7f090298;
        public static int sell_milk_seekbar_start=0x7f090299;
        public static int sell_milk_dialog_sell_button=0x7f090293;
        public static int sell_milk_dialog_soha_button=0x7f090294;
        public static int sell_milk_dialog_sub_message=0x7f090295;
        public static int player_logo=0x7f090220;
        public static int player_name=0x7f090221;
        public static int player_union_id=0x7f09022a;
        public static int player_avatar=0x7f09021e;
        public static int player_setting_bgm=0x7f090228;
        public static int player_setting=0x7f090227;
        public static int player_shake_ad=0x7f090229;
        public static int player_other=0x7f090222;
        public static int player_other_join_group=0x7f090223;
        public static int player_other_privacy_policy=0x7f090224;
        public static int player_return_cowshed=0x7f090226;
        public static int player_qf_studio=0x7f090225;
        public static int player_copy_right=0x7f09021f;
        public static int player_version=0x7f09022b;
        public static int privacy_policy_agree=0x7f090251;
        public static int privacy_policy_refuse=0x7f090252;
        public static int privacy_policy_web_view=0x7f090253;
        public static int reward_confirm_button=0x7f090260;
        public static int reward_details=0x7f090261;
        public static int reward_icon=0x7f090262;
        public static int reward_message=0x7f090263;
        public static int bank = 2131296375;
        public static int bank_btn = 2131296376;
        public static int bank_cash = 2131296377;
        public static int bank_cash_num = 2131296378;
        public static int bank_dialog_message = 2131296379;
        public static int bank_dialog_ok_button = 2131296380;
        public static int bank_dialog_sub_message = 2131296381;
        public static int bank_dialog_title = 2131296382;
        public static int bank_out_btn = 2131296383;
        public static int bank_return_cowshed = 2131296384;
        public static int bank_save = 2131296385;
        public static int bank_save_btn = 2131296386;
        public static int bank_save_num = 2131296387;
        public static int bank_scroll = 2131296388;
        public static int btn_cancel = 2131296435;
        public static int btn_confirm = 2131296436;
        public static int build_stock = 2131296444;
        public static int build_stock_build = 2131296445;
        public static int build_stock_price = 2131296446;
        public static int build_stock_title = 2131296447;
        public static int buy_stock_button = 2131296453;
        public static int cowshed_reward_container = 2131296511;
        public static int cowshed_science = 2131296512;
        public static int cowshed_speed = 2131296514;
        public static int cowshed_speed_num = 2131296515;
        public static int lvStocks = 2131296710;
        public static int player_clear_cache = 2131296842;
        public static int player_remove_achievement = 2131296850;
        public static int player_remove_save = 2131296851;
        public static int player_show_achievement = 2131296856;
        public static int player_show_local_achievement = 2131296857;
        public static int player_show_other = 2131296858;
        public static int player_show_plaza = 2131296859;
        public static int player_stats = 2131296860;
        public static int player_stats_capacity = 2131296861;
        public static int player_stats_cash = 2131296862;
        public static int player_stats_gold = 2131296863;
        public static int player_stats_milk = 2131296864;
        public static int player_stats_save = 2131296865;
        public static int player_stats_yield = 2131296866;
        public static int research_LinearLayout = 2131296920;
        public static int research_current_time = 2131296921;
        public static int research_description = 2131296922;
        public static int research_end_time = 2131296923;
        public static int research_level = 2131296924;
        public static int research_name = 2131296925;
        public static int research_progress = 2131296926;
        public static int reward_content = 2131296932;
        public static int save_money_dialog_confirm_button = 2131296960;
        public static int save_money_dialog_message = 2131296961;
        public static int save_money_dialog_soha_button = 2131296962;
        public static int save_money_dialog_title = 2131296963;
        public static int save_money_seekbar = 2131296964;
        public static int save_money_seekbar_end = 2131296965;
        public static int save_money_seekbar_start = 2131296966;
        public static int science = 2131296971;
        public static int science_current_gold = 2131296972;
        public static int science_list = 2131296973;
        public static int science_return_cowshed = 2131296974;
        public static int sell_stock_button = 2131297003;
        public static int start_research_button = 2131297042;
        public static int stock = 2131297045;
        public static int stock_LinearLayout = 2131297046;
        public static int stock_code = 2131297047;
        public static int stock_hold = 2131297048;
        public static int stock_name = 2131297049;
        public static int stock_price = 2131297050;
        public static int stock_view_assets = 2131297051;
    }
    public static final class anim{
        private anim(){};
        public static int enter_animation=0x7f01001d;
        public static int exit_animation=0x7f01001e;
        public static int fade_in=0x7f01001f;
        public static int fade_out=0x7f010020;
        public static int move_and_fade_out=0x7f01002e;
    }
    public static final class color{
        private color(){};
        public static int bank = 0x7f050021;
        public static int black = 0x7f050022;
        public static int build = 0x7f050029;
        public static int market = 0x7f050204;
        public static int player = 0x7f0502da;
        public static int playground = 0x7f0502db;
        public static int scene = 0x7f0502e6;
        public static int sell_milk = 0x7f0502eb;
        public static int transparent = 0x7f050300;
        public static int white = 0x7f050301;
        public static int science = 2131034857;

    }
    public static final class string {
        public static int agree=0x7f11001b;
        public static int app_name=0x7f11001d;
        public static int app_name_short=0x7f11001e;
        public static int avatar=0x7f110020;
        public static int bank=0x7f110021;
        public static int bgm=0x7f110022;
        public static int build=0x7f110029;
        public static int content=0x7f11003b;
        public static int cow=0x7f11003c;
        public static int current_day=0x7f11003d;
        public static int exit_game=0x7f110040;
        public static int exit_message=0x7f110041;
        public static int flow_merchant=0x7f110045;
        public static int join_group=0x7f110049;
        public static int logo=0x7f11004b;
        public static int market=0x7f11005c;
        public static int milk=0x7f110073;
        public static int milk_price=0x7f110074;
        public static int money=0x7f110075;
        public static int notice=0x7f1100b4;
        public static int one=0x7f1100b5;
        public static int other=0x7f1100b6;
        public static int play=0x7f1100bc;
        public static int player=0x7f1100bd;
        public static int plaza=0x7f1100be;
        public static int privacy_policy=0x7f1100bf;
        public static int jalveren_cn=0x7f1100c0;
        public static int refuse=0x7f1100c1;
        public static int return_cowshed=0x7f1100c2;
        public static int sell=0x7f1100c7;
        public static int sell_milk=0x7f1100c8;
        public static int setting=0x7f1100c9;
        public static int shake_ad=0x7f1100ca;
        public static int soha=0x7f1100cd;
        public static int taptap=0x7f1100ee;
        public static int title=0x7f1100ef;
        public static int upgrade=0x7f1100f0;
        public static int zero=0x7f1100f1;
        public static int clear_cache = 2131820597;
        public static int remove_achievement = 2131820756;
        public static int remove_save = 2131820757;
        public static int science = 2131820759;
        public static int show_achievement = 2131820768;
        public static int show_local_achievement = 2131820769;
        public static int show_other = 2131820770;
        public static int show_plaza = 2131820771;
        public static int stats = 2131820775;
        public static int stock = 2131820777;

        private string() {}
    }
    public static final class style {
        public static int Base_Theme_牛棚传奇牧场大亨 = 0x7f120078;
        public static int Theme_牛棚传奇牧场大亨 = 0x7f120272;
        private style() {}
    }
    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 0x7f0e0001;
        public static int ic_launcher_round = 0x7f0e0002;
        public static int cow = 0x7F0e0000;
    }
public static final class raw {
    private raw() {}
    public static int deep_thoughts = 0x7f100001;
    public static int privacy_policy = 0x7f100002;
    public static int dairy_buyer = 0x7f100000;
}
 public static final class font{
     private font(){}
     public static int al_mama_knife_body=0X7f080000;
 }
 public static final class xml{
     private xml (){}
     public static int backup_rules=0x7f140000;
     public static int data_extraction_rules=0x7f140001;
 }

}
