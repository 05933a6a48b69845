package cn.jalveren.cow;

public final class R {
  private R() {}

  public static final class anim {
    public static int enter_animation = 2130771997;

    public static int exit_animation = 2130771998;

    public static int fade_in = 2130771999;

    public static int fade_out = 2130772000;

    public static int move_and_fade_out = 2130772014;

    private anim() {}
  }

  public static final class color {
    public static int bank = 2131034145;

    public static int black = 2131034146;

    public static int build = 2131034153;

    public static int market = 2131034628;

    public static int player = 2131034845;

    public static int scene = 2131034856;

    public static int science = 2131034857;

    public static int sell_milk = 2131034862;

    public static int transparent = 2131034884;

    public static int white = 2131034888;

    private color() {}
  }

  public static final class drawable {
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

    public static int calendar = 2131165330;

    public static int cow = 2131165345;

    public static int ic_achievement = 2131165352;

    public static int ic_launcher_background = 2131165363;

    public static int ic_launcher_foreground = 2131165364;

    public static int logo = 2131165378;

    public static int milk = 2131165402;

    public static int money = 2131165403;

    public static int reward_icon = 2131165455;

    public static int rounded = 2131165456;

    public static int rounded_button_ripple = 2131165457;

    public static int speed_up_icon = 2131165458;

    public static int taptap_icon = 2131165518;

    public static int taptap_login_button = 2131165519;

    private drawable() {}
  }

  public static final class font {
    public static int al_mama_knife_body = 2131230720;

    private font() {}
  }

  public static final class id {
    public static int ad_initial_funding = 2131296341;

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

    public static int build = 2131296438;

    public static int build_barn = 2131296439;

    public static int build_barn_price = 2131296440;

    public static int build_barn_title = 2131296441;

    public static int build_barn_upgrade = 2131296442;

    public static int build_return_cowshed = 2131296443;

    public static int build_stock = 2131296444;

    public static int build_stock_build = 2131296445;

    public static int build_stock_price = 2131296446;

    public static int build_stock_title = 2131296447;

    public static int build_warehouse = 2131296448;

    public static int build_warehouse_price = 2131296449;

    public static int build_warehouse_title = 2131296450;

    public static int build_warehouse_upgrade = 2131296451;

    public static int buy_stock_button = 2131296453;

    public static int container = 2131296485;

    public static int cowshed_bank = 2131296497;

    public static int cowshed_build = 2131296498;

    public static int cowshed_calendar_icon = 2131296499;

    public static int cowshed_calendar_num = 2131296500;

    public static int cowshed_cow_head = 2131296501;

    public static int cowshed_func = 2131296502;

    public static int cowshed_main = 2131296503;

    public static int cowshed_market = 2131296504;

    public static int cowshed_milk_icon = 2131296505;

    public static int cowshed_milk_num = 2131296506;

    public static int cowshed_money_icon = 2131296507;

    public static int cowshed_money_num = 2131296508;

    public static int cowshed_notice_container = 2131296509;

    public static int cowshed_player = 2131296510;

    public static int cowshed_reward_container = 2131296511;

    public static int cowshed_science = 2131296512;

    public static int cowshed_sell_milk = 2131296513;

    public static int cowshed_speed = 2131296514;

    public static int cowshed_speed_num = 2131296515;

    public static int cowshed_time = 2131296516;

    public static int cowshed_yield = 2131296517;

    public static int exit_dialog_message = 2131296578;

    public static int exit_dialog_ok_button = 2131296579;

    public static int exit_dialog_title = 2131296580;

    public static int game_login_button = 2131296604;

    public static int game_story_content = 2131296605;

    public static int home_game_notice = 2131296619;

    public static int home_main = 2131296620;

    public static int home_play_game = 2131296621;

    public static int lvStocks = 2131296710;

    public static int main = 2131296712;

    public static int main_bottom_margin = 2131296713;

    public static int main_top_margin = 2131296714;

    public static int market_flow_merchant = 2131296715;

    public static int market_list = 2131296716;

    public static int market_return_cowshed = 2131296717;

    public static int merchant_content = 2131296744;

    public static int merchant_level = 2131296745;

    public static int merchant_need = 2131296746;

    public static int merchant_price = 2131296747;

    public static int merchant_title = 2131296748;

    public static int player_avatar = 2131296841;

    public static int player_clear_cache = 2131296842;

    public static int player_copy_right = 2131296843;

    public static int player_logo = 2131296844;

    public static int player_name = 2131296845;

    public static int player_other = 2131296846;

    public static int player_other_join_group = 2131296847;

    public static int player_other_privacy_policy = 2131296848;

    public static int player_qf_studio = 2131296849;

    public static int player_remove_achievement = 2131296850;

    public static int player_remove_save = 2131296851;

    public static int player_return_cowshed = 2131296852;

    public static int player_setting = 2131296853;

    public static int player_setting_bgm = 2131296854;

    public static int player_shake_ad = 2131296855;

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

    public static int player_union_id = 2131296867;

    public static int player_version = 2131296868;

    public static int privacy_policy_agree = 2131296906;

    public static int privacy_policy_refuse = 2131296907;

    public static int privacy_policy_web_view = 2131296908;

    public static int research_LinearLayout = 2131296920;

    public static int research_current_time = 2131296921;

    public static int research_description = 2131296922;

    public static int research_end_time = 2131296923;

    public static int research_level = 2131296924;

    public static int research_name = 2131296925;

    public static int research_progress = 2131296926;

    public static int reward_confirm_button = 2131296931;

    public static int reward_content = 2131296932;

    public static int reward_details = 2131296933;

    public static int reward_icon = 2131296934;

    public static int reward_message = 2131296935;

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

    public static int sell_milk_dialog_message = 2131296995;

    public static int sell_milk_dialog_sell_button = 2131296996;

    public static int sell_milk_dialog_soha_button = 2131296997;

    public static int sell_milk_dialog_sub_message = 2131296998;

    public static int sell_milk_dialog_title = 2131296999;

    public static int sell_milk_seekbar = 2131297000;

    public static int sell_milk_seekbar_end = 2131297001;

    public static int sell_milk_seekbar_start = 2131297002;

    public static int sell_stock_button = 2131297003;

    public static int start_research_button = 2131297042;

    public static int stock = 2131297045;

    public static int stock_LinearLayout = 2131297046;

    public static int stock_code = 2131297047;

    public static int stock_hold = 2131297048;

    public static int stock_name = 2131297049;

    public static int stock_price = 2131297050;

    public static int stock_view_assets = 2131297051;

    public static int story_play = 2131297053;

    private id() {}
  }

  public static final class layout {
    public static int activity_main = 2131492892;

    public static int bank_dialog_layout = 2131492894;

    public static int exit_dialog_layout = 2131492918;

    public static int game_bank = 2131492921;

    public static int game_build = 2131492922;

    public static int game_cowshed = 2131492923;

    public static int game_home = 2131492924;

    public static int game_login = 2131492925;

    public static int game_market = 2131492926;

    public static int game_player = 2131492927;

    public static int game_privacy_policy = 2131492928;

    public static int game_science = 2131492929;

    public static int game_story = 2131492930;

    public static int merchant_layout = 2131492951;

    public static int play_ad_dialog_layout = 2131492990;

    public static int research_item = 2131492991;

    public static int reward_dialog_layout = 2131492992;

    public static int save_money_dialog_layout = 2131492993;

    public static int sell_milk_dialog_layout = 2131492997;

    public static int stock_item = 2131492998;

    private layout() {}
  }

  public static final class mipmap {
    public static int cow = 2131623936;

    public static int ic_launcher = 2131623937;

    public static int ic_launcher_round = 2131623938;

    private mipmap() {}
  }

  public static final class raw {
    public static int dairy_buyer = 2131755008;

    public static int deep_thoughts = 2131755009;

    public static int privacy_policy = 2131755010;

    private raw() {}
  }

  public static final class string {
    public static int agree = 2131820572;

    public static int app_name = 2131820574;

    public static int app_name_short = 2131820575;

    public static int avatar = 2131820577;

    public static int bank = 2131820578;

    public static int bgm = 2131820579;

    public static int build = 2131820586;

    public static int clear_cache = 2131820597;

    public static int content = 2131820605;

    public static int cow = 2131820606;

    public static int current_day = 2131820607;

    public static int exit_game = 2131820610;

    public static int exit_message = 2131820611;

    public static int flow_merchant = 2131820615;

    public static int join_group = 2131820619;

    public static int logo = 2131820621;

    public static int market = 2131820638;

    public static int milk = 2131820661;

    public static int milk_price = 2131820662;

    public static int money = 2131820680;

    public static int notice = 2131820743;

    public static int one = 2131820744;

    public static int other = 2131820745;

    public static int play = 2131820751;

    public static int player = 2131820752;

    public static int privacy_policy = 2131820753;

    public static int jalveren_cn = 2131820754;

    public static int refuse = 2131820755;

    public static int remove_achievement = 2131820756;

    public static int remove_save = 2131820757;

    public static int return_cowshed = 2131820758;

    public static int science = 2131820759;

    public static int sell = 2131820764;

    public static int sell_milk = 2131820765;

    public static int setting = 2131820766;

    public static int shake_ad = 2131820767;

    public static int show_achievement = 2131820768;

    public static int show_local_achievement = 2131820769;

    public static int show_other = 2131820770;

    public static int show_plaza = 2131820771;

    public static int soha = 2131820774;

    public static int stats = 2131820775;

    public static int stock = 2131820777;

    public static int taptap = 2131820809;

    public static int title = 2131820810;

    public static int upgrade = 2131820811;

    public static int zero = 2131820812;

    private string() {}
  }

  public static final class style {
    public static int Base_Theme_牛棚传奇牧场大亨 = 2131886200;

    public static int Theme_牛棚传奇牧场大亨 = 2131886708;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 2132017152;

    public static int data_extraction_rules = 2132017153;

    private xml() {}
  }
}
