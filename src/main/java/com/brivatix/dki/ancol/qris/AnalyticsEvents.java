/*
 * Holds the event-name strings that screens pass to the analytics tracker, each one a lowercase
 * snake_case value; in the shown code, the login prompt logs LOGIN_VIEW with a from parameter. The
 * constants are public static but not final, so any code can reassign one, and every later log
 * call that reads it sends the new name. The names fall loosely into screen views, button clicks,
 * and success or failure outcomes.
 */
package com.brivatix.dki.ancol.qris;

public class AnalyticsEvents {

    /**
     * Some screen-view names end in _view, as here and in LOGIN_VIEW and TICKET_VIEW, while many
     * later ones start with view_ instead; both are plain strings, so a report has to match the
     * exact value.
     */
    public static String HOME_VIEW = "home_view";
    public static String REGISTER_NEW_ACCOUNT = "register_new_account";
    public static String CREATE_NEW_ACCOUNT_INFORMATION = "create_new_account_information";
    public static String PHONE_VIEW = "phone_view";
    /**
     * CLICK_FACILITY and CLICK_FACILITY_MENU are separate names, so a tap logged under one is
     * never counted under the other.
     */
    public static String CLICK_FACILITY = "click_facility";
    public static String CLICK_FACILITY_MENU = "click_facility_menu";
    public static String VIEW_FACILITY_LIST = "view_facility_list";
    public static String CLICK_TICKET_MENU = "click_ticket_menu";
    public static String TICKET_VIEW = "ticket_view";
    public static String CLICK_TICKET_LIST = "click_ticket_list";
    /**
     * CLICK_ORDER_DETAIL here and CLICK_VIEW_ORDER_DETAIL further down are distinct strings;
     * changing either value splits its counts from events already sent under the old text.
     */
    public static String CLICK_ORDER_DETAIL = "click_order_detail";
    public static String CLICK_HOW_TO_USE_TICKET = "click_how_to_use_ticket";
    public static String CLICK_VIEW_TICKET = "click_view_ticket";
    public static String LOGIN_VIEW = "login_view";
    public static String CLICK_SHARE_WAHANA = "click_share_wahana";
    public static String VIEW_DIRECTION = "view_direction";
    public static String CLICK_WAHANA_DETAIL = "click_wahana_detail";
    public static String CLICK_SEE_WAHANA = "click_see_wahana";
    public static String CLICK_WAHANA_LOCATION = "click_wahana_location";
    public static String CLICK_FACILITY_DETAIL_LOCATION = "click_facility_detail_location";
    public static String CLICK_BUY_TICKET = "click_buy_ticket";
    public static String CLICK_TOP_UP = "click_top_up";
    /**
     * The unit rekreasi names are kept as literal strings; rewording a value changes the event
     * name the tracker receives.
     */
    public static String CLICK_UNIT_REKREASI = "click_unit_rekreasi";
    public static String VIEW_UNIT_REKREASI = "view_unit_rekreasi";
    public static String CLICK_MAP_ALL_FACILITIES = "click_map_all_facilities";
    public static String CLICK_MAP_ALL_WAHANA = "click_map_all_wahana";
    public static String CLICK_UNIT_REKREASI_LOCATION = "click_unit_rekreasi_location";
    public static String CLICK_UNIT_REKREASI_FACILITY = "click_unit_rekreasi_facility";
    public static String CLICK_UNIT_REKREASI_RESTAURANT = "click_unit_rekreasi_restaurant";
    public static String CLICK_ADD_TO_CART = "click_add_to_cart";
    public static String BUY_TICKET = "buy_ticket";
    public static String VIEW_ANNUAL_PASS_FORM = "view_annual_pass_form";
    public static String CLICK_PROMO_CARD = "click_promo_card";
    public static String LOGIN_SUCCESS = "login_success";
    public static String REGISTRATION_SUCCESS = "registration_success";
    public static String ENTER_PIN_VIEW = "enter_pin_view";
    public static String PIN_SUCCESS = "pin_success";
    /**
     * Outcome names come in success and failed pairs for registration, PIN, payment and e-card
     * adding, so a report can compare both counts for the same step.
     */
    public static String REGISTRATION_FAILED = "registration_failed";
    public static String PIN_FAILED = "pin_failed";
    public static String PAY_WITH_QR = "pay_with_qr";
    public static String CLICK_TOP_UP_METHOD = "click_top_up_method";
    public static String PAYMENT_FAILED = "payment_failed";
    public static String CLICK_FORGOT_PASSWORD = "click_forgot_password";
    public static String VIEW_FACILITY_DETAIL = "view_facility_detail";
    public static String PAYMENT_SUCCESS = "payment_success";
    public static String CLICK_ADD_ECARD = "click_add_ecard";
    public static String CLICK_VIEW_ECARD = "click_view_ecard";
    public static String CLICK_RESTAURANT_BUTTON = "click_restaurant_button";
    public static String CLICK_HOTEL_BUTTON = "click_hotel_button";
    public static String VIEW_HOTEL_LIST = "view_hotel_list";
    public static String CLICK_VIRTUAL_ASSISTANT = "click_virtual_assistant";
    public static String VIEW_TICKET_LIST = "view_ticket_list";
    public static String VIEW_TICKET_DETAILS = "view_ticket_details";
    public static String VIEW_ECARD_LIST = "view_ecard_list";
    public static String VIEW_HOW_TO_USE_TICKET = "view_how_to_use_ticket";
    public static String CONTINUE_ORDER = "continue_order";
    public static String VIEW_ORDER_DETAIL = "view_order_detail";
    public static String DELETE_TICKET = "delete_ticket";
    public static String VIEW_TRANSACTION_LIST = "view_transaction_list";
    public static String CLICK_PAYMENT_DETAIL = "click_payment_detail";
    public static String ADD_ECARD_FAILED = "add_ecard_failed";
    public static String CLICK_VIEW_ALL_TRANSACTION = "click_view_all_transaction";
    public static String CLICK_VIEW_ORDER_DETAIL = "click_view_order_detail";
    public static String CLICK_NOTIFICATION_MENU = "click_notification_menu";
    public static String VIEW_LIST_WAHANA = "view_list_wahana";
    public static String CLICK_FACILITY_DETAILS = "click_facility_details";
    public static String CLICK_HOTEL_DETAIL = "click_hotel_detail";
    public static String VIEW_HOTEL_DETAIL = "view_hotel_detail";
    public static String CLICK_HOTEL_LOCATION = "click_hotel_location";
    public static String VIEW_TOP_UP = "view_top_up";
    public static String TNC_VIEW = "tnc_view";
    public static String MAKE_PAYMENT = "make_payment";
    public static String VIEW_NOTIFICATION_LIST = "view_notification_list";
    public static String CLICK_MUTATION = "click_mutation";
    public static String VIEW_MUTATION_SCREEN = "view_mutation_screen";
    public static String CLICK_MUTATION_DETAIL = "click_mutation_detail";
    public static String VIEW_MUTATION_DETAIL = "view_mutation_detail";
    public static String ADD_ECARD_SUCCESS = "add_ecard_success";
    /**
     * Tab and wallet names such as FACILITIES_TAB and WALLET_PAY have neither a click_ nor a view_
     * prefix, so a search by prefix misses them.
     */
    public static String FACILITIES_TAB = "facilities_tab";
    public static String RESTO_TAB = "resto_tab";
    public static String HOTEL_TAB = "hotel_tab";
    public static String HOME_BALANCE = "home_balance";
    public static String WALLET_PAY = "wallet_pay";
    public static String OPEN_MAP = "open_map";
    public static String WALLET_TOP_UP = "wallet_top_up";
    public static String WALLET_MUTATION = "wallet_mutation";
    public static String ASK_DUFI = "ask_dufi";
}
