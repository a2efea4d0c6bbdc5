package com.melrevio.mobile.passenger;

/**
 * Layout IDs use type byte 0x03. For example, 2130903040 is 0x7F030000, entry 0, so entry = value
 * - 2130903040. Entries 0 to 68 are assigned in alphabetical order of layout file name, which is
 * why the declaration order here does not match the numeric order.
 */
public final class R$layout {
    public static final int abs__action_bar_home = 2130903040;
    public static final int abs__action_bar_tab = 2130903041;
    public static final int abs__action_bar_tab_bar_view = 2130903042;
    public static final int abs__action_bar_title_item = 2130903043;
    public static final int abs__action_menu_item_layout = 2130903044;
    public static final int abs__action_menu_layout = 2130903045;
    public static final int abs__action_mode_bar = 2130903046;
    public static final int abs__action_mode_close_item = 2130903047;
    public static final int abs__activity_chooser_view = 2130903048;
    public static final int abs__activity_chooser_view_list_item = 2130903049;
    public static final int abs__list_menu_item_checkbox = 2130903050;
    public static final int abs__list_menu_item_icon = 2130903051;
    public static final int abs__list_menu_item_radio = 2130903052;
    public static final int abs__popup_menu_item_layout = 2130903053;
    public static final int abs__screen_action_bar = 2130903054;
    public static final int abs__screen_action_bar_overlay = 2130903055;
    public static final int abs__screen_simple = 2130903056;
    public static final int abs__screen_simple_overlay_action_mode = 2130903057;
    public static final int abs__search_dropdown_item_icons_2line = 2130903058;
    public static final int abs__search_view = 2130903059;
    public static final int abs__simple_dropdown_hint = 2130903060;
    /**
     * activity_main is entry 23 (2130903063 - 2130903040) and comes after activity_destination
     * (21) and activity_dialog_result (22), which are declared below it. Entry numbers follow
     * file-name order, not the order of these lines.
     */
    public static final int activity_main = 2130903063;
    public static final int activity_register = 2130903064;
    public static final int activity_request_service = 2130903065;
    public static final int activity_destination = 2130903061;
    public static final int activity_dialog_result = 2130903062;
    public static final int alert_dialo_requestservice = 2130903070;
    public static final int item_card = 2130903097;
    public static final int item_card_empty = 2130903098;
    public static final int item_card_empty_first = 2130903099;
    public static final int item_card_empty_last = 2130903100;
    public static final int item_stack = 2130903101;
    public static final int header = 2130903095;
    public static final int address_item = 2130903069;
    public static final int fragment_request_service = 2130903093;
    public static final int custom_item_spinner = 2130903076;
    public static final int drawer_divider = 2130903077;
    public static final int activity_taxi = 2130903068;
    public static final int contact_item = 2130903075;
    public static final int simple_list_item_1 = 2130903105;
    public static final int sherlock_spinner_dropdown_item = 2130903103;
    public static final int ccard_item = 2130903074;
    public static final int history_item = 2130903096;
    public static final int sherlock_spinner_item = 2130903104;
    public static final int drawer_list_item = 2130903078;
    public static final int toast_layout_message = 2130903106;
    public static final int layout_tooltip = 2130903102;
    public static final int fragment_about = 2130903080;
    public static final int fragment_favorite_address = 2130903087;
    public static final int fragment_detail_contact = 2130903084;
    public static final int tooltip = 2130903107;
    /**
     * This ID is not the same as fragment_detail_favorite_address (2130903086 versus 2130903085).
     * Inflating the wrong one loads a different layout file.
     */
    public static final int fragment_detail_favorite_addressold = 2130903086;
    public static final int waiting_service = 2130903108;
    public static final int activity_request_service_eeuu = 2130903066;
    public static final int activity_splash = 2130903067;
    public static final int card_io = 2130903071;
    public static final int cards_view = 2130903072;
    public static final int cards_view_multicolumn = 2130903073;
    public static final int empty_data = 2130903079;
    public static final int fragment_ccard = 2130903081;
    public static final int fragment_contacts = 2130903082;
    public static final int fragment_container = 2130903083;
    public static final int fragment_detail_favorite_address = 2130903085;
    public static final int fragment_history = 2130903088;
    public static final int fragment_map = 2130903089;
    public static final int fragment_map_request_service = 2130903090;
    public static final int fragment_profile = 2130903091;
    public static final int fragment_rate = 2130903092;
    public static final int fragment_tutorial = 2130903094;
}
