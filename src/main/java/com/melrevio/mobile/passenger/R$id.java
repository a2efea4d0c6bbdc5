package com.melrevio.mobile.passenger;

/**
 * Each constant is an Android resource ID of the form 0xPPTTEEEE: package byte 0x7F, type byte,
 * then a 16-bit entry index. Every ID in this class has type byte 0x06. For example, 2131099648 is
 * 0x7F060000, entry 0. IDs must stay unique and match the compiled resource table. Editing a value
 * by hand makes findViewById and menu lookups resolve to the wrong view or to nothing.
 */
public final class R$id {
    /**
     * 2131099811 - 2131099648 = 163, so this is entry 0xA3 (0x7F0600A3). Java names are
     * case-sensitive, so this and scrollView1 are separate IDs with separate values (…811 and
     * …849).
     */
    public static final int ScrollView1 = 2131099811;
    /**
     * The abs__ entries are referenced by the abs__ layouts in R$layout. Renaming or renumbering
     * them separately from those layouts breaks the view lookups inside them.
     */
    public static final int abs__action_bar = 2131099694;
    public static final int abs__action_bar_container = 2131099693;
    public static final int abs__action_bar_subtitle = 2131099679;
    public static final int abs__action_bar_title = 2131099678;
    public static final int abs__action_context_bar = 2131099695;
    public static final int abs__action_menu_divider = 2131099660;
    public static final int abs__action_menu_presenter = 2131099661;
    public static final int abs__action_mode_bar = 2131099699;
    public static final int abs__action_mode_bar_stub = 2131099698;
    public static final int abs__action_mode_close_button = 2131099682;
    public static final int abs__activity_chooser_view_content = 2131099683;
    public static final int abs__checkbox = 2131099690;
    public static final int abs__content = 2131099696;
    public static final int abs__default_activity_button = 2131099686;
    public static final int abs__expand_activities_button = 2131099684;
    public static final int abs__home = 2131099658;
    public static final int abs__icon = 2131099688;
    public static final int abs__image = 2131099685;
    public static final int abs__imageButton = 2131099680;
    public static final int abs__list_item = 2131099687;
    public static final int abs__progress_circular = 2131099662;
    public static final int abs__progress_horizontal = 2131099663;
    public static final int abs__radio = 2131099691;
    public static final int abs__search_badge = 2131099702;
    public static final int abs__search_bar = 2131099701;
    public static final int abs__search_button = 2131099703;
    public static final int abs__search_close_btn = 2131099708;
    public static final int abs__search_edit_frame = 2131099704;
    public static final int abs__search_go_btn = 2131099710;
    public static final int abs__search_mag_icon = 2131099705;
    public static final int abs__search_plate = 2131099706;
    public static final int abs__search_src_text = 2131099707;
    public static final int abs__search_voice_btn = 2131099711;
    public static final int abs__shortcut = 2131099692;
    public static final int abs__split_action_bar = 2131099697;
    public static final int abs__submit_area = 2131099709;
    public static final int abs__textButton = 2131099681;
    public static final int abs__title = 2131099689;
    public static final int abs__up = 2131099659;
    /**
     * This ID and the others in the 2131099878–2131099886 range sit at the top of the entry range.
     * They serve as menu item IDs, so a menu callback compares the selected item's ID against
     * these values.
     */
    public static final int action_settings = 2131099879;
    public static final int back = 2131099773;
    public static final int both = 2131099672;
    public static final int btn_cancel = 2131099797;
    public static final int btn_login = 2131099796;
    public static final int cancelService = 2131099763;
    public static final int cardContent = 2131099864;
    public static final int choice = 2131099677;
    public static final int closeMap = 2131099756;
    public static final int contact_back = 2131099817;
    public static final int contact_front = 2131099820;
    public static final int container_address = 2131099754;
    public static final int dashboard_address_field = 2131099844;
    public static final int dashboard_header = 2131099843;
    public static final int dialog_txt_name = 2131099795;
    public static final int disableHome = 2131099657;
    public static final int dismiss = 2131099676;
    public static final int drawer_layout = 2131099725;
    public static final int driverId = 2131099778;
    public static final int driverLic = 2131099780;
    public static final int driverNameText = 2131099776;
    public static final int driverPhoneText = 2131099782;
    public static final int edit_query = 2131099700;
    public static final int favorite_address_back = 2131099788;
    public static final int favorite_address_front = 2131099791;
    public static final int favorite_address_reference = 2131099839;
    public static final int finalizeService = 2131099768;
    public static final int formRequestService2 = 2131099836;
    public static final int hybrid = 2131099671;
    public static final int imageView1 = 2131099718;
    public static final int imageView2 = 2131099721;
    public static final int imageView3 = 2131099717;
    public static final int imageViewLogo = 2131099737;
    public static final int left = 2131099674;
    public static final int listView = 2131099809;
    public static final int mapFrame = 2131099752;
    public static final int none = 2131099664;
    public static final int normal = 2131099649;
    public static final int notifyEmergency = 2131099770;
    public static final int placeholder = 2131099860;
    public static final int request_service_reference = 2131099740;
    public static final int reveal = 2131099675;
    public static final int right = 2131099673;
    public static final int satellite = 2131099669;
    /**
     * This is a different ID from ScrollView1 even though the names differ only in the first
     * letter's case. The two must not be merged or swapped.
     */
    public static final int scrollView1 = 2131099849;
    public static final int standard_spinner_format = 2131099824;
    public static final int sticky = 2131099810;
    public static final int stackContainer = 2131099866;
    public static final int stackTitle = 2131099865;
    public static final int tableLayout = 2131099812;
    public static final int tableRow1 = 2131099774;
    public static final int terrain = 2131099670;
    public static final int textView1 = 2131099719;
    public static final int textView3 = 2131099722;
    public static final int title = 2131099863;
    public static final int toast_layout_root = 2131099867;
    public static final int tooltip_bottomframe = 2131099876;
    public static final int tooltip_contentholder = 2131099873;
    public static final int tooltip_contenttv = 2131099874;
    public static final int tooltip_pointer_down = 2131099877;
    public static final int tooltip_pointer_up = 2131099872;
    public static final int tooltip_shadow = 2131099875;
    public static final int tooltip_topframe = 2131099871;
    public static final int top = 2131099668;
    public static final int triangle = 2131099665;
    public static final int underline = 2131099666;
    public static final int useLogo = 2131099652;
    public static final int userData = 2131099728;
    public static final int wrap_content = 2131099648;
    public static final int waitService = 2131099742;
    public static final int checkBoxFavorites = 2131099741;
    public static final int text1 = 2131099869;
    public static final int text2 = 2131099870;
    public static final int text = 2131099868;
    public static final int homeAsUp = 2131099654;
    public static final int itemTitle = 2131099825;
    public static final int cancelTaxiSolicitude = 2131099878;
    public static final int contacPhone = 2131099822;
    public static final int listMode = 2131099650;
    public static final int contacMail = 2131099823;
    public static final int tabMode = 2131099651;
    public static final int card_container = 2131099800;
    public static final int creditnumber = 2131099801;
    public static final int date2 = 2131099804;
    public static final int addressNumber = 2131099793;
    public static final int slash = 2131099805;
    public static final int date3 = 2131099806;
    public static final int typecard = 2131099808;
    public static final int contactName = 2131099821;
    public static final int noData = 2131099826;
    public static final int CardNumberText = 2131099815;
    public static final int ccard = 2131099830;
    public static final int contacts = 2131099832;
    public static final int indicator = 2131099834;
    public static final int viewPager = 2131099833;
    public static final int CardNumber = 2131099816;
    public static final int checkBoxTerminal = 2131099853;
    public static final int checkBoxAirport = 2131099854;
    public static final int ccv2 = 2131099802;
    public static final int ccv = 2131099803;
    public static final int textView = 2131099858;
    public static final int textView2 = 2131099859;
    public static final int plateTaxi = 2131099861;
    public static final int statusService = 2131099862;
    public static final int retry = 2131099827;
    public static final int map = 2131099842;
    public static final int request_service_references = 2131099749;
    public static final int destination_text = 2131099750;
    public static final int price = 2131099786;
    public static final int neighborhood = 2131099794;
    public static final int request_service_n_passenger = 2131099743;
    public static final int request_service_n_maletas = 2131099744;
    public static final int request_service_babyseat = 2131099745;
    public static final int checkBoxNight = 2131099851;
    public static final int zoomin_button = 2131099847;
    public static final int request_service_c_card = 2131099747;
    public static final int checkBoxDoorToDoor = 2131099852;
    public static final int request_service_tooltipframelayout = 2131099857;
    public static final int mail = 2131099732;
    public static final int radioGroup = 2131099733;
    public static final int last_name = 2131099730;
    public static final int first_name = 2131099729;
    public static final int request_service_rb_genre_male = 2131099734;
    public static final int taxiDriverContainer = 2131099765;
    public static final int request_service_rb_genre_female = 2131099735;
    public static final int phone = 2131099731;
    public static final int searchaddress = 2131099713;
    public static final int searchaddressacept = 2131099715;
    public static final int found_address = 2131099714;
    public static final int btn_continue = 2131099736;
    public static final int separator = 2131099764;
    public static final int cancelContainer = 2131099762;
    public static final int locateme_button = 2131099846;
    public static final int plate = 2131099761;
    public static final int time = 2131099759;
    public static final int image_driver = 2131099775;
    public static final int content_map = 2131099845;
    public static final int driverName = 2131099777;
    public static final int driverPhone = 2131099783;
    public static final int button_delete_contact = 2131099819;
    public static final int EmergencyContainer = 2131099769;
    public static final int zoomout_button = 2131099848;
    public static final int finalizeContainer = 2131099767;
    public static final int address_user = 2131099755;
    public static final int backPriceContainer = 2131099785;
    public static final int mapSpace = 2131099753;
    public static final int calculate_price = 2131099855;
    public static final int add_contact = 2131099880;
    public static final int history = 2131099841;
    public static final int back_container = 2131099772;
    public static final int plateContainer = 2131099760;
    public static final int get_service = 2131099856;
    public static final int map_container = 2131099751;
    public static final int request_service_pets = 2131099746;
    public static final int request_service_district = 2131099739;
    public static final int btn_save = 2131099835;
    public static final int about = 2131099766;
    public static final int timeContainer = 2131099758;
    public static final int label_price = 2131099787;
    public static final int address = 2131099840;
    public static final int close_detail = 2131099881;
    public static final int help_address = 2131099884;
    public static final int driver_container = 2131099771;
    public static final int info_container = 2131099757;
    public static final int date = 2131099807;
    public static final int main_menu = 2131099885;
    public static final int favorite_address_address = 2131099837;
    public static final int add_favorite_address = 2131099883;
    public static final int menu_share_plate = 2131099886;
    public static final int favorite_address_disctrict = 2131099838;
    public static final int spinneCars = 2131099748;
    public static final int close_detail_favorite_address = 2131099882;
    public static final int formRequestService = 2131099738;
    public static final int content_frame = 2131099726;
    public static final int left_drawer = 2131099727;
    public static final int bottom = 2131099667;
    public static final int button_accept_result = 2131099724;
    public static final int button_delete_favorite_address = 2131099790;
    public static final int button_delete_favorite_card = 2131099814;
    public static final int button_edit_contact = 2131099818;
    public static final int button_edit_favorite_address = 2131099789;
    public static final int button_edit_favorite_card = 2131099813;
    /**
     * driveridd and driverlicc have values different from driverId and driverLic, so each pair
     * points at distinct views.
     */
    public static final int driveridd = 2131099779;
    public static final int driverlicc = 2131099781;
    public static final int fragment_contact = 2131099831;
    public static final int fragment_favorite_address = 2131099829;
    public static final int imageView = 2131099792;
    public static final int price_container = 2131099784;
    public static final int request_service_address = 2131099712;
    public static final int result_item_title = 2131099720;
    public static final int scanButton = 2131099798;
    public static final int scanButtonText = 2131099799;
    public static final int searchaddresscancel = 2131099716;
    public static final int showCustom = 2131099656;
    public static final int showHome = 2131099653;
    public static final int showTitle = 2131099655;
    public static final int total_item_title = 2131099723;
    public static final int units = 2131099850;
    public static final int versionName = 2131099828;
}
