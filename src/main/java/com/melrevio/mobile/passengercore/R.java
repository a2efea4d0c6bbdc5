package com.melrevio.mobile.passengercore;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f0200de;
    }
    public static final class string {

        public static final int dialog_gps_disable=0x7f0b00e8;

        public static final int warning_empty_field=0x7f0b00e9;

        public static final int url_taxis=0x7f0b00ea;

        public static final int new_url_taxis=0x7f0b00eb;

        public static final int url_taxis_change=0x7f0b00ec;

        public static final int url_taxis_picture=0x7f0b00ed;

        public static final int url_service_request_position=0x7f0b00ee;

        public static final int method_name_request_position_taxi=0x7f0b00ef;

        public static final int new_method_name_set_customer_record=0x7f0b00f1;

        public static final int method_name_set_customer_record=0x7f0b00f0;

        public static final int new_method_name_get_id_service=0x7f0b00f3;

        public static final int method_name_get_id_service=0x7f0b00f2;

        public static final int new_method_name_get_service_mobile=0x7f0b00f5;

        public static final int method_name_get_service_mobile=0x7f0b00f4;

        public static final int method_name_cancel_service=0x7f0b00f6;

        public static final int new_method_name_cancel_service=0x7f0b00f7;

        public static final int method_mame_panic_shipping=0x7f0b00f8;

        public static final int method_name_services_status_distance_relay=0x7f0b00f9;

        public static final int method_name_taxi_newyork=0x7f0b00fa;

        public static final int method_name_stauts_taxi=0x7f0b00fb;

        public static final int method_name_stauts_taxi_new=0x7f0b00fc;

        public static final int parameter_user=0x7f0b00ff;

        public static final int parameter_password=0x7f0b0100;

        public static final int parameter_full_name=0x7f0b0102;

        public static final int parameter_email_address=0x7f0b0103;

        public static final int parameter_phone_number=0x7f0b0101;

        public static final int parameter_address=0x7f0b0104;

        public static final int parameter_sector=0x7f0b0105;

        public static final int parameter_note=0x7f0b0106;

        public static final int parameter_imei=0x7f0b0107;

        public static final int parameter_custom_id=0x7f0b0108;

        public static final int parameter_user_service=0x7f0b0109;

        public static final int parameter_password_service=0x7f0b010a;

        public static final int parameter_phone_number_service=0x7f0b010b;

        public static final int parameter_type_service=0x7f0b010c;

        public static final int parameter_total_taxis_service=0x7f0b010d;

        public static final int parameter_date_service=0x7f0b010e;

        public static final int parameter_address_service=0x7f0b010f;

        public static final int parameter_sector_service=0x7f0b0110;

        public static final int parameter_imei_service=0x7f0b0111;

        public static final int parameter_note_service=0x7f0b0112;

        public static final int parameter_custom_id_service=0x7f0b0113;

        public static final int parameter_pass_get_service_mobile=0x7f0b0115;

        public static final int parameter_custom_id_service_mobile=0x7f0b0117;

        public static final int parameter_id_get_service_mobile=0x7f0b0116;

        public static final int parameter_user_get_service_mobile=0x7f0b0114;

        public static final int parameter_user_request_position_taxi=0x7f0b0118;

        public static final int parameter_pass_request_position_taxi=0x7f0b0119;

        public static final int parameter_custom_id_request_position_taxi=0x7f0b011a;

        public static final int parameter_service_id_request_position_taxi=0x7f0b011b;

        public static final int parameter_user_request_cancel_taxi=0x7f0b011c;

        public static final int parameter_pass_request_cancel_taxi=0x7f0b011d;

        public static final int parameter_service_int_movil_request_cancel_taxi=0x7f0b011f;

        public static final int parameter_service_date_request_cancel_taxi=0x7f0b0120;

        public static final int parameter_service_id_request_cancel_taxi=0x7f0b011e;

        public static final int parameter_service_custom_id_request_cancel_taxi=0x7f0b0121;

        public static final int parameter_user_panic_shipping=0x7f0b0122;

        public static final int parameter_password_panic_shipping=0x7f0b0123;

        public static final int parameter_email_list_panic_shipping=0x7f0b0124;

        public static final int parameter_position_panic_shipping=0x7f0b0125;

        public static final int parameter_plate_panic_shipping=0x7f0b0126;

        public static final int parameter_service_id_panic_shipping=0x7f0b0128;

        public static final int parameter_user_name_panic_shipping=0x7f0b0127;

        public static final int parameter_custom_id_panic_shipping=0x7f0b0129;

        public static final int parameters_user_status_distance=0x7f0b012a;

        public static final int parameters_pass_status_distance=0x7f0b012b;

        public static final int parameters_id_service_status_distance=0x7f0b012c;

        public static final int parameters_mobile_status_mobile=0x7f0b012e;

        public static final int parameters_status_status_distance=0x7f0b012d;

        public static final int parameters_custom_id_status_distance=0x7f0b012f;

        public static final int parameter_user_get_detail_service=0x7f0b0130;

        public static final int parameter_password_get_detail_service=0x7f0b0131;

        public static final int parameter_service_get_detail_service=0x7f0b0132;

        public static final int parameter_custom_id_get_detail_service=0x7f0b0133;

        public static final int parameter_user_get_detail_service_price=0x7f0b0136;

        public static final int parameter_password_get_detail_service_price=0x7f0b0137;

        public static final int parameter_service_get_detail_service_price=0x7f0b0134;

        public static final int parameter_custom_id_get_detail_service_price=0x7f0b0138;

        public static final int parameter_service_get_detail_strStatus=0x7f0b0135;

        public static final int method_name_final_taxi=0x7f0b00fd;

        public static final int method_name_price_taxi=0x7f0b00fe;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0c0085;
    }
}
