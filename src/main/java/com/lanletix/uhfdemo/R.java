package com.lanletix.uhfdemo;

public final class R {
  private R() {}

  public static final class array {
    public static final int baudrate = 0x7f030000;

    public static final int frequency_mode = 0x7f030001;

    public static final int gb_user_child = 0x7f030002;

    public static final int lock_area = 0x7f030003;

    public static final int lock_area_gb = 0x7f030004;

    public static final int lock_area_gjb = 0x7f030005;

    public static final int lock_type = 0x7f030006;

    public static final int lock_type_gjb = 0x7f030007;

    public static final int match_area = 0x7f030008;

    public static final int match_area_gjb = 0x7f030009;

    public static final int setting_base = 0x7f03000b;

    public static final int setting_base_gjb = 0x7f03000c;

    public static final int setting_frequent = 0x7f03000d;

    public static final int setting_inventoryMode = 0x7f03000e;

    public static final int setting_k_gb = 0x7f03000f;

    public static final int setting_k_gjb = 0x7f030010;

    public static final int setting_miller_gjb = 0x7f030011;

    public static final int setting_power = 0x7f030012;

    public static final int setting_qValue = 0x7f030013;

    public static final int setting_session = 0x7f030014;

    public static final int setting_switch = 0x7f030015;

    public static final int setting_tid = 0x7f030016;

    public static final int setting_trext_gjb = 0x7f030017;

    public static final int write_area = 0x7f030018;

    public static final int write_area_gb = 0x7f030019;

    public static final int write_area_gjb = 0x7f03001a;

    public static final int write_safe_gb = 0x7f03001b;

    public static final int write_safe_gjb = 0x7f03001c;

    private array() {}
  }

  public static final class color {
    public static final int black = 0x7f060022;

    public static final int bnv_tab_item_foreground = 0x7f060023;

    public static final int color1 = 0x7f060032;

    public static final int color2 = 0x7f060033;

    public static final int gray = 0x7f06006a;

    public static final int purple_200 = 0x7f060253;

    public static final int purple_500 = 0x7f060254;

    public static final int purple_700 = 0x7f060255;

    public static final int teal_200 = 0x7f060274;

    public static final int teal_700 = 0x7f060275;

    public static final int white = 0x7f06027f;

    private color() {}
  }

  public static final class dimen {
    public static final int activity_horizontal_margin = 0x7f070052;

    public static final int activity_vertical_margin = 0x7f070053;

    public static final int fab_size_mini = 0x7f070098;

    public static final int fab_size_normal = 0x7f070099;

    public static final int layout_width_70 = 0x7f0700a7;

    public static final int text_size_16 = 0x7f07024e;

    public static final int text_size_18 = 0x7f07024f;

    public static final int text_size_23 = 0x7f070250;

    private dimen() {}
  }

  public static final class drawable {
    public static final int baseline_search_24 = 0x7f080058;

    public static final int ic_bind_24dp = 0x7f080066;

    public static final int ic_dashboard_black_24dp = 0x7f080068;

    public static final int ic_find_24dp = 0x7f080069;

    public static final int ic_inventory_24dp = 0x7f08006a;

    public static final int ic_launcher_background = 0x7f08006c;

    public static final int ic_launcher_foreground = 0x7f08006d;

    public static final int ic_other_24dp = 0x7f080075;

    public static final int ic_setting_24dp = 0x7f080076;

    public static final int ic_write_24dp = 0x7f08007f;

    public static final int layer = 0x7f080080;

    private drawable() {}
  }

  public static final class id {
    public static final int ant_residence_Time = 0x7f090054;

    public static final int autoFreq_mode = 0x7f09005e;

    public static final int autoFreq_query_btn = 0x7f09005f;

    public static final int autoFreq_recyclerview = 0x7f090060;

    public static final int autoFreq_set_btn = 0x7f090061;

    public static final int auto_query_btn = 0x7f090063;

    public static final int auto_set_btn = 0x7f090064;

    public static final int base_query_btn = 0x7f090066;

    public static final int base_set_btn = 0x7f090067;

    public static final int baudRate_query_btn = 0x7f090069;

    public static final int baudRate_set_btn = 0x7f09006a;

    public static final int bin_file_path = 0x7f09006e;

    public static final int bind_clean = 0x7f09006f;

    public static final int bind_epc = 0x7f090070;

    public static final int bind_event = 0x7f090071;

    public static final int bind_fragment = 0x7f090072;

    public static final int bind_item_epc = 0x7f090073;

    public static final int bind_item_name = 0x7f090074;

    public static final int bind_item_tid = 0x7f090075;

    public static final int bind_listView = 0x7f090076;

    public static final int bind_name = 0x7f090077;

    public static final int bind_tid = 0x7f090078;

    public static final int carrier_btn = 0x7f090084;

    public static final int container = 0x7f09009e;

    public static final int destroy_btn = 0x7f0900bb;

    public static final int destroy_pwd_editText = 0x7f0900bc;

    public static final int detection_btn = 0x7f0900bd;

    public static final int divider = 0x7f0900c6;

    public static final int filterTime = 0x7f0900e7;

    public static final int find_btn = 0x7f0900e8;

    public static final int find_item_epc = 0x7f0900e9;

    public static final int find_item_name = 0x7f0900ea;

    public static final int find_listview = 0x7f0900eb;

    public static final int freq_detection_btn = 0x7f0900f3;

    public static final int freq_point = 0x7f0900f4;

    public static final int freq_residence_Time = 0x7f0900f5;

    public static final int frequency_query_btn = 0x7f0900f6;

    public static final int frequency_set_btn = 0x7f0900f7;

    public static final int imei_img = 0x7f090110;

    public static final int imei_text = 0x7f090111;

    public static final int inventory_btn = 0x7f090115;

    public static final int inventory_clean = 0x7f090116;

    public static final int lineChart = 0x7f090125;

    public static final int lock_address = 0x7f090131;

    public static final int lock_address_query = 0x7f090132;

    public static final int lock_area_spinner = 0x7f090133;

    public static final int lock_btn = 0x7f090134;

    public static final int lock_pwd_editText = 0x7f090135;

    public static final int lock_query_btn = 0x7f090136;

    public static final int lock_type_spinner = 0x7f090137;

    public static final int match_read_area = 0x7f09013c;

    public static final int match_read_content = 0x7f09013d;

    public static final int menu_export = 0x7f090152;

    public static final int menu_frequency = 0x7f090153;

    public static final int menu_other = 0x7f090154;

    public static final int menu_standingWave = 0x7f090155;

    public static final int menu_upgrade = 0x7f090156;

    public static final int mobile_navigation = 0x7f09015a;

    public static final int nav_host_fragment_activity_main = 0x7f09017c;

    public static final int nav_view = 0x7f09017e;

    public static final int navigation_bind = 0x7f090185;

    public static final int navigation_find = 0x7f090186;

    public static final int navigation_inventory = 0x7f090188;

    public static final int navigation_setting = 0x7f090189;

    public static final int navigation_write = 0x7f09018a;

    public static final int point_spinner = 0x7f0901a8;

    public static final int power_query_btn = 0x7f0901ab;

    public static final int power_set_btn = 0x7f0901ac;

    public static final int prePower = 0x7f0901ad;

    public static final int radioGroup = 0x7f0901b3;

    public static final int radio_6b = 0x7f0901b4;

    public static final int radio_6c = 0x7f0901b5;

    public static final int radio_gb = 0x7f0901b6;

    public static final int radio_gjb = 0x7f0901b7;

    public static final int radio_tl = 0x7f0901b8;

    public static final int read_listView = 0x7f0901ba;

    public static final int reset_btn = 0x7f0901bc;

    public static final int residence_time_query_btn = 0x7f0901bd;

    public static final int residence_time_set_btn = 0x7f0901be;

    public static final int rssiThreshold = 0x7f0901c8;

    public static final int safe_layout = 0x7f0901ca;

    public static final int select_bin_file = 0x7f0901e1;

    public static final int serialNo_img = 0x7f0901e6;

    public static final int serialNo_text = 0x7f0901e7;

    public static final int set_auto_freeTime = 0x7f0901e8;

    public static final int set_auto_mode = 0x7f0901e9;

    public static final int set_base_ab = 0x7f0901ea;

    public static final int set_base_ccn = 0x7f0901eb;

    public static final int set_base_cin = 0x7f0901ec;

    public static final int set_base_kValue = 0x7f0901ed;

    public static final int set_base_miller = 0x7f0901ee;

    public static final int set_base_qValue = 0x7f0901ef;

    public static final int set_base_session = 0x7f0901f0;

    public static final int set_base_speed = 0x7f0901f1;

    public static final int set_base_trext = 0x7f0901f2;

    public static final int set_baudRate_spinner = 0x7f0901f3;

    public static final int set_frequency_spinner = 0x7f0901f4;

    public static final int set_info_baseCompareTime = 0x7f0901f5;

    public static final int set_info_baseVersion = 0x7f0901f6;

    public static final int set_info_powerTime = 0x7f0901f7;

    public static final int set_info_serialNo = 0x7f0901f8;

    public static final int set_other_light_epc_box = 0x7f0901f9;

    public static final int set_power_spinner = 0x7f0901fa;

    public static final int set_reserved_box = 0x7f0901fb;

    public static final int set_reserved_len = 0x7f0901fc;

    public static final int set_reserved_start = 0x7f0901fd;

    public static final int set_rssi_box = 0x7f0901fe;

    public static final int set_tid_box = 0x7f0901ff;

    public static final int set_tid_len = 0x7f090200;

    public static final int set_tid_mode = 0x7f090201;

    public static final int set_tl_tagType_box = 0x7f090202;

    public static final int set_user_box = 0x7f090203;

    public static final int set_user_child = 0x7f090204;

    public static final int set_user_len = 0x7f090205;

    public static final int set_user_start = 0x7f090206;

    public static final int stopCarrier_btn = 0x7f09023e;

    public static final int sufPower = 0x7f090242;

    public static final int tagReadTime = 0x7f090245;

    public static final int tagSpeed = 0x7f090246;

    public static final int tagTotal = 0x7f090247;

    public static final int tag_count = 0x7f09024c;

    public static final int tag_epc = 0x7f09024d;

    public static final int tag_epc_bank = 0x7f09024e;

    public static final int tag_index = 0x7f09024f;

    public static final int tag_reserved = 0x7f090253;

    public static final int tag_rssi = 0x7f090254;

    public static final int tag_tid = 0x7f090257;

    public static final int tag_user = 0x7f09025b;

    public static final int title_epc_bank = 0x7f090274;

    public static final int title_epc_rssi = 0x7f090275;

    public static final int title_reserved = 0x7f090276;

    public static final int title_tid = 0x7f090278;

    public static final int title_user = 0x7f090279;

    public static final int upgradeBar = 0x7f09028d;

    public static final int upgrade_btn = 0x7f09028e;

    public static final int upload_query_btn = 0x7f09028f;

    public static final int upload_set_btn = 0x7f090290;

    public static final int version_Layout = 0x7f090292;

    public static final int write_accessPwd_editText = 0x7f0902a3;

    public static final int write_area_spinner = 0x7f0902a4;

    public static final int write_btn = 0x7f0902a5;

    public static final int write_content_editText = 0x7f0902a6;

    public static final int write_epc_spinner = 0x7f0902a7;

    public static final int write_safe_spinner = 0x7f0902a8;

    public static final int write_start_editText = 0x7f0902a9;

    public static final int write_tid_spinner = 0x7f0902aa;

    private id() {}
  }

  public static final class layout {
    public static final int activity_frequency = 0x7f0c001c;

    public static final int activity_main = 0x7f0c001d;

    public static final int activity_other = 0x7f0c001e;

    public static final int activity_standing_wave = 0x7f0c001f;

    public static final int activity_upgrade = 0x7f0c0020;

    public static final int bind_view = 0x7f0c0021;

    public static final int find_view = 0x7f0c0035;

    public static final int fragment_bind_6b = 0x7f0c0036;

    public static final int fragment_bind_6c = 0x7f0c0037;

    public static final int fragment_bind_gb = 0x7f0c0038;

    public static final int fragment_bind_gjb = 0x7f0c0039;

    public static final int fragment_bind_tl = 0x7f0c003a;

    public static final int fragment_find_6b = 0x7f0c003c;

    public static final int fragment_find_6c = 0x7f0c003d;

    public static final int fragment_find_gb = 0x7f0c003e;

    public static final int fragment_find_gjb = 0x7f0c003f;

    public static final int fragment_find_tl = 0x7f0c0040;

    public static final int fragment_inventory_6b = 0x7f0c0041;

    public static final int fragment_inventory_6c = 0x7f0c0042;

    public static final int fragment_inventory_gb = 0x7f0c0043;

    public static final int fragment_inventory_gjb = 0x7f0c0044;

    public static final int fragment_inventory_tl = 0x7f0c0045;

    public static final int fragment_setting_6b = 0x7f0c0046;

    public static final int fragment_setting_6c = 0x7f0c0047;

    public static final int fragment_setting_gb = 0x7f0c0048;

    public static final int fragment_setting_gjb = 0x7f0c0049;

    public static final int fragment_setting_tl = 0x7f0c004a;

    public static final int fragment_write_6b = 0x7f0c004b;

    public static final int fragment_write_6c = 0x7f0c004c;

    public static final int fragment_write_gb = 0x7f0c004d;

    public static final int fragment_write_gjb = 0x7f0c004e;

    public static final int fragment_write_tl = 0x7f0c004f;

    public static final int frequency_view = 0x7f0c0050;

    public static final int qr_code_view = 0x7f0c0091;

    public static final int tag_view = 0x7f0c00a2;

    private layout() {}
  }

  public static final class menu {
    public static final int bottom_nav_menu = 0x7f0d0000;

    public static final int cus_menu = 0x7f0d0001;

    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f0e0000;

    public static final int ic_launcher_round = 0x7f0e0001;

    public static final int uhf_logo = 0x7f0e0002;

    private mipmap() {}
  }

  public static final class navigation {
    public static final int mobile_navigation = 0x7f0f0000;

    private navigation() {}
  }

  public static final class raw {
    public static final int beeps = 0x7f110001;

    public static final int shortbibi = 0x7f110002;

    public static final int shortbibi2 = 0x7f110003;

    private raw() {}
  }

  public static final class string {
    public static final int ab_flag = 0x7f120000;

    public static final int access_pwd = 0x7f12001c;

    public static final int ant_residence_Time = 0x7f12001e;

    public static final int app_name = 0x7f12001f;

    public static final int auto_freetime = 0x7f120021;

    public static final int back_exit = 0x7f120022;

    public static final int backward_power = 0x7f120023;

    public static final int base_compileTime = 0x7f120024;

    public static final int base_param = 0x7f120025;

    public static final int base_speed = 0x7f120026;

    public static final int base_upgrade = 0x7f120027;

    public static final int base_version = 0x7f120028;

    public static final int baudrate = 0x7f120029;

    public static final int bind_btn = 0x7f12002a;

    public static final int bind_goods = 0x7f12002b;

    public static final int bind_hint_1 = 0x7f12002c;

    public static final int bind_hint_2 = 0x7f12002d;

    public static final int bind_hint_3 = 0x7f12002e;

    public static final int bind_hint_4 = 0x7f12002f;

    public static final int bind_hint_5 = 0x7f120030;

    public static final int bind_hint_6 = 0x7f120031;

    public static final int carrier = 0x7f120038;

    public static final int clean_btn = 0x7f12003d;

    public static final int clear_bind = 0x7f12003e;

    public static final int detection = 0x7f120040;

    public static final int epc = 0x7f120041;

    public static final int epc_bank = 0x7f120042;

    public static final int filter_time = 0x7f120047;

    public static final int find_hint_1 = 0x7f120048;

    public static final int find_hint_2 = 0x7f120049;

    public static final int forward_power = 0x7f12004a;

    public static final int freq_residence_Time = 0x7f12004b;

    public static final int frequency_hopping_management = 0x7f12004c;

    public static final int frequency_point = 0x7f12004d;

    public static final int goods_table_title = 0x7f12004e;

    public static final int index = 0x7f120052;

    public static final int inventory_mode = 0x7f120053;

    public static final int kill_btn = 0x7f120055;

    public static final int kill_pwd = 0x7f120056;

    public static final int label_type = 0x7f120057;

    public static final int lock_address_6b = 0x7f120058;

    public static final int lock_area = 0x7f120059;

    public static final int lock_btn = 0x7f12005a;

    public static final int lock_query_btn = 0x7f12005b;

    public static final int lock_type = 0x7f12005c;

    public static final int match_label = 0x7f120076;

    public static final int match_tid_6b = 0x7f120077;

    public static final int menu_export = 0x7f12008c;

    public static final int menu_frequency_hopping = 0x7f12008d;

    public static final int menu_other = 0x7f12008e;

    public static final int menu_standing_wave = 0x7f12008f;

    public static final int module_power = 0x7f120090;

    public static final int other_hint1 = 0x7f1200b7;

    public static final int other_hint2 = 0x7f1200b8;

    public static final int other_hint3 = 0x7f1200b9;

    public static final int point_detection = 0x7f1200cc;

    public static final int point_detection_hint1 = 0x7f1200cd;

    public static final int point_detection_hint2 = 0x7f1200ce;

    public static final int point_detection_hint3 = 0x7f1200cf;

    public static final int power_time = 0x7f1200d0;

    public static final int protocol_selection = 0x7f1200d1;

    public static final int q_value = 0x7f1200d2;

    public static final int query_btn = 0x7f1200d3;

    public static final int read_btn = 0x7f1200d4;

    public static final int read_reserved = 0x7f1200d5;

    public static final int read_setting_title = 0x7f1200d6;

    public static final int read_tid = 0x7f1200d7;

    public static final int read_userdata = 0x7f1200d8;

    public static final int reserved = 0x7f1200d9;

    public static final int reserved_len = 0x7f1200da;

    public static final int reserved_start = 0x7f1200db;

    public static final int resetting = 0x7f1200dc;

    public static final int residence_Time = 0x7f1200dd;

    public static final int restore_factory_settings = 0x7f1200de;

    public static final int rssi_threshold = 0x7f1200df;

    public static final int safe_pwd = 0x7f1200e0;

    public static final int scan_btn = 0x7f1200e1;

    public static final int select_label = 0x7f1200e3;

    public static final int select_upgrade = 0x7f1200e4;

    public static final int serial_no = 0x7f1200e5;

    public static final int set_btn = 0x7f1200e6;

    public static final int setting_hint_1 = 0x7f1200e7;

    public static final int standing_wave_detection = 0x7f1200e8;

    public static final int stop_btn = 0x7f1200ea;

    public static final int stop_inventory_hint = 0x7f1200eb;

    public static final int tag_Rssi = 0x7f1200ec;

    public static final int tag_count = 0x7f1200ed;

    public static final int tag_match_area = 0x7f1200ee;

    public static final int tag_match_content = 0x7f1200ef;

    public static final int tag_readTime = 0x7f1200f0;

    public static final int tag_speed = 0x7f1200f1;

    public static final int tag_total = 0x7f1200f2;

    public static final int tid = 0x7f1200f3;

    public static final int tid_len = 0x7f1200f4;

    public static final int title_bind = 0x7f1200f5;

    public static final int title_find = 0x7f1200f6;

    public static final int title_inventory = 0x7f1200f7;

    public static final int title_setting = 0x7f1200f8;

    public static final int title_write = 0x7f1200f9;

    public static final int tl_tag_type_fmo = 0x7f1200fa;

    public static final int toast_open_serial = 0x7f1200fb;

    public static final int upBase_permission_msg = 0x7f1200fc;

    public static final int upBase_permission_name = 0x7f1200fd;

    public static final int upBase_permission_title = 0x7f1200fe;

    public static final int upgrade_hint1 = 0x7f1200ff;

    public static final int upgrade_hint2 = 0x7f120100;

    public static final int upgrade_hint3 = 0x7f120101;

    public static final int upgrade_hint4 = 0x7f120102;

    public static final int upgrade_hint5 = 0x7f120103;

    public static final int upgrading = 0x7f120104;

    public static final int upload_param = 0x7f120105;

    public static final int user = 0x7f120106;

    public static final int user_len = 0x7f120107;

    public static final int user_len_6b = 0x7f120108;

    public static final int user_start = 0x7f120109;

    public static final int user_start_6b = 0x7f12010a;

    public static final int version_info_title = 0x7f12010b;

    public static final int work_frequnecy = 0x7f12010c;

    public static final int write_6b_hint_1 = 0x7f12010d;

    public static final int write_address = 0x7f12010e;

    public static final int write_area = 0x7f12010f;

    public static final int write_card_btn = 0x7f120110;

    public static final int write_content = 0x7f120111;

    public static final int write_hint_1 = 0x7f120112;

    public static final int write_hint_2 = 0x7f120113;

    public static final int write_hint_3 = 0x7f120114;

    public static final int write_hint_4 = 0x7f120115;

    public static final int write_hint_5 = 0x7f120116;

    private string() {}
  }

  public static final class style {
    public static final int MenuLabelsStyle = 0x7f13012b;

    public static final int RippleWhite = 0x7f130149;

    public static final int Theme_UHFReaderDemo = 0x7f130256;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules = 0x7f150000;

    public static final int data_extraction_rules = 0x7f150001;

    private xml() {}
  }
}
