package com.melrevio.mobile.passengercore.util;

import com.melrevio.mobile.passengercore.PassengerCore;
import com.melrevio.mobile.passengercore.R;
import com.melrevio.mobile.passengercore.model.User;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Builds the parameter lists and endpoint URLs for the taxi web service calls. Every parameter
 * name and URL part is read from string resources through
 * PassengerCore.Builder.getCore().getContext(), so the core must already be built with a context
 * before any method here is called. Renaming a parameter on the server only needs the matching
 * resource changed.
 */
public class Util {

	/***
	 * Create parameters for getURLArrivedTaxi.
	 * 
	 * @param user
	 * @param pass
	 * @param customId
	 * @param strStatus 
	 * @param service
	 * @return List<NameValuePair>  The parameters list with the change to send to the request.
	 */
	public static List<NameValuePair> createParametersArrivedTaxi(String user, String pass, String customId, String strStatus, int service) {

		// Pairs are added in a fixed order and the list keeps that order. The service number is
		// sent as decimal text: 57 becomes "57".
		List<NameValuePair> param = new ArrayList<NameValuePair>();

		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_user_get_detail_service), user));
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_password_get_detail_service),pass));
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_custom_id_get_detail_service), customId));
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_service_get_detail_strStatus),strStatus));
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_service_get_detail_service), String.valueOf(service)));
		return param;
	}

	/***
	 * Create parameters for getURLCancelService.
	 * 
	 * @param int service.
	 * @param String mobile.
	 * @param String user.
	 * @param String pass.
	 * @param String customId.
	 * 
	 * @return List<NameValuePair>  The parameters list with the change to send to the request.
	 */
	public static List<NameValuePair> createParametersCancelService(int service,String mobile, String user, String pass, String customId) {

		// The service id goes out as decimal text, so a negative int is sent with its minus sign,
		// for example -1 becomes "-1".
		List<NameValuePair> param = new ArrayList<NameValuePair>();

		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_user_request_cancel_taxi), user));
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_pass_request_cancel_taxi), pass));
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_service_id_request_cancel_taxi), String.valueOf(service)));
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_service_int_movil_request_cancel_taxi), mobile));
		// The date parameter is always sent, with an empty value, so the key is present on every
		// cancel request.
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_service_date_request_cancel_taxi), ""));
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_service_custom_id_request_cancel_taxi), customId));


		return param;
	}

	/***
	 * Create parameters for getURLConfirmService.
	 * 
	 * @param int service.
	 * @param String mobile.
	 * @param String status.
	 * @param String user.
	 * @param String pass.
	 * @param String customId.
	 * @return List<NameValuePair>  The parameters list with the change to send to the request.
	 */
	public static List<NameValuePair> createParametersConfirmService(int service,String mobile,String status, String user, String pass, String customId) {
		// The mobile value is keyed by parameters_mobile_status_mobile, while the other keys here
		// come from the *_status_distance resources. Keep that in mind when renaming resources.
		List<NameValuePair> param = new ArrayList<NameValuePair>();

		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameters_user_status_distance), user));
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameters_pass_status_distance), pass));
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameters_id_service_status_distance), String.valueOf(service)));
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameters_status_status_distance), status));
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameters_mobile_status_mobile),mobile));
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameters_custom_id_status_distance), customId));

		return param;
	}

	/***
	 * Create parameters for getURLGetService.
	 * 
	 * @param String id.
	 * @param String customId.
	 * @param String user.
	 * @param String pass.
	 * @return List<NameValuePair>  The parameters list with the change to send to the request.
	 */
	public static List<NameValuePair> createParametersGetService(String id,String customId,String user, String pass){

		// The id is passed through as a string and is not converted or checked. A null id or
		// customId is added to the list as a null value.
		List<NameValuePair> param = new ArrayList<NameValuePair>();

		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_user_get_service_mobile), user));
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_pass_get_service_mobile), pass));
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_id_get_service_mobile), id));
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_custom_id_service_mobile), customId));

		return param;
	}

	/***
	 * Create parameters for getURLPanicShipping.
	 * 
	 * @param String user.
	 * @param String pass.
	 * @param String email_contacts.
	 * @param String position.
	 * @param String plate.
	 * @param String userName.
	 * @param String serviceID.
	 * @param String customID.
	 * @return List<NameValuePair> The parameters list with the change to send to the request
	 */
	public static List<NameValuePair> createParametersPanicShipping(String user, String pass, String email_contacts, String position, String plate, String userName, String serviceID, String customID){


		// email_contacts and position are sent as single values, so any list of addresses or
		// coordinate format must already be encoded by the caller.
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_user_panic_shipping), user));
		parameters.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_password_panic_shipping), pass));
		parameters.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_email_list_panic_shipping), email_contacts));
		parameters.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_position_panic_shipping), position));
		parameters.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_plate_panic_shipping), plate));
		parameters.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_user_name_panic_shipping), userName));
		parameters.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_service_id_panic_shipping), serviceID));
		parameters.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_custom_id_panic_shipping), customID));

		return parameters;

	}

	/***
	 * Create parameters for getURLPriceTaxi.
	 * 
	 * @param String user.
	 * @param String pass.
	 * @param String customId.
	 * @param service.
	 * @return List<NameValuePair>  The parameters list with the change to send to the request.
	 */
	public static List<NameValuePair> createParametersPriceTaxi(String user, String pass, String customId, int service) {

		// This takes the same inputs as createParametersArrivedTaxi without the status, but under
		// the separate *_price resource keys.
		List<NameValuePair> param = new ArrayList<NameValuePair>();

		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_user_get_detail_service_price), user));
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_password_get_detail_service_price),pass));
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_custom_id_get_detail_service_price), customId));
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_service_get_detail_service_price), String.valueOf(service)));

		return param;
	}

	/***
	 * Create parameters for getURLRegisterUser.
	 * 
	 * @param String user.
	 * @param String pass.
	 * @param String tel.
	 * @param String name.
	 * @param String email.
	 * @param String imei.
	 * @param String customID.
	 * @return List<NameValuePair>  The parameters list with the change to send to the request.
	 */
	public static List<NameValuePair> createParametersRegisterUser(String user, String pass, String tel,String name, String email, String imei, String customID) {



		// The same user, pass and customID values sent to other calls go here under the generic
		// parameter_* keys, not service-specific ones.
		List<NameValuePair> param = new ArrayList<NameValuePair>();

		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_user),user));
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_password),pass));
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_phone_number),tel));
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_full_name),name));
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_email_address),email));
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_imei),imei));
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_custom_id), customID));

		return param;
	}

	/***
	 * Create parameters for createParametersRequestGoogleAPIGeonEncoder.
	 * 
	 * @param double latitude.
	 * @param double longitude.
	 * @param boolean b.
	 * @return List<NameValuePair>  The parameters list with the change to send to the request.
	 */
	public static List<NameValuePair> createParametersRequestGoogleAPIGeonEncoder(double latitude, double longitude, boolean b) {


		// Builds query parameters in the form the geocoding API uses. Latitude comes before
		// longitude, joined by a comma with no space.
		List<NameValuePair> param = new ArrayList<NameValuePair>();

		// Uses Java's default double-to-string conversion: 4.6 and -74.08 give "4.6,-74.08", and
		// 0.0001 gives "1.0E-4", which is written in scientific form.
		param.add(new BasicNameValuePair("latlng", latitude+","+ longitude));
		// sensor is always "false".
		param.add(new BasicNameValuePair("sensor", "false"));


		return param;
	}

	/***
	 * Create parameters for createParametersRequestService.

	 * @param user;
	 * @param numTaxis.
	 * @param login.
	 * @param pass.
	 * @param type.
	 * @param imei.
	 * @param custom.
	 * @return List<NameValuePair> The parameters list with the change to send to the request
	 */
	public static List<NameValuePair> createParametersRequestService(User user, int numTaxis, String login, String pass, String type, String imei, String custom) {

		// Phone, address, neighborhood and reference are read from the User object when this runs,
		// so user must not be null. Any null field is sent as a null value.
		List<NameValuePair> param = new ArrayList<NameValuePair>();

		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_user_service), login));
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_password_service), pass));
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_phone_number_service), user.getPhone()));
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_type_service), type));
		// numTaxis is sent as decimal text, for example 2 becomes "2".
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_total_taxis_service), String.valueOf(numTaxis)));
		// The date parameter is always sent, with an empty value.
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_date_service), ""));
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_address_service), user.getAddress()));
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_sector_service), user.getNeighborhood()));
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_imei_service), imei));
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_note_service), user.getReference()));	
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_custom_id_service), custom));

		return param;
	}

	/***
	 * Create parameters for getURLTaxiPosition.
	 * 
	 * @param user
	 * @param pass
	 * @param customId
	 * @param serviceId
	 * @return List<NameValuePair>  The parameters list with the change to send to the request.
	 */
	public static List<NameValuePair> createParametersTaxiPosition(String user, String pass, String customId, String serviceId) {

		// serviceId is already a string here, unlike the int service used by the price and arrival
		// calls.
		List<NameValuePair> param = new ArrayList<NameValuePair>();

		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_user_request_position_taxi), user));
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_pass_request_position_taxi),pass));
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_custom_id_request_position_taxi), customId));
		param.add(new BasicNameValuePair(PassengerCore.Builder.getCore().getContext().getString(R.string.parameter_service_id_request_position_taxi), serviceId));

		return param;
	}



	/***
	 * Get the URL to the request getURLArrivedTaxi.
	 * 
	 * @return String The URL to the request getURLArrivedTaxi.
	 */  
	public static String getURLArrivedTaxi(){
		return PassengerCore.Builder.getCore().getContext().getString(R.string.new_url_taxis)+PassengerCore.Builder.getCore().getContext().getString(R.string.method_name_stauts_taxi);
	}

	/***
	 * Get the URL to the request getURLCancelService.
	 * 
	 * @return String The URL to the request getURLCancelService.
	 */  

	public static String getURLCancelService(){
		// The cancel URL uses the same base as all the other calls. Only the method resource
		// differs.
		return PassengerCore.Builder.getCore().getContext().getString(R.string.new_url_taxis)+PassengerCore.Builder.getCore().getContext().getString(R.string.new_method_name_cancel_service);
	}

	/***
	 * Get the URL to the request getURLConfirmService.
	 * 
	 * @return String The URL to the request getURLConfirmService.
	 */
	public static String getURLConfirmService(){
		// Confirming a service goes to the status-distance relay method.
		// createParametersConfirmService builds the matching parameters.
		return PassengerCore.Builder.getCore().getContext().getString(R.string.new_url_taxis)+PassengerCore.Builder.getCore().getContext().getString(R.string.method_name_services_status_distance_relay);
	}

	/***
	 * Get the URL to the request getURLGetService.
	 * 
	 * @return String The URL to the request getURLGetService.
	 */  

	public static String getURLGetService(){
		// The matching parameters come from createParametersGetService.
		return PassengerCore.Builder.getCore().getContext().getString(R.string.new_url_taxis)+PassengerCore.Builder.getCore().getContext().getString(R.string.new_method_name_get_service_mobile);
	}

	/***
	 * Get the URL to the request getURLPanicShipping.
	 * 
	 * @return String The URL to the request getURLPanicShipping.
	 */ 
	public static String getURLPanicShipping(){
		// The method name is read from the method_mame_panic_shipping resource, spelled exactly as
		// written there.
		return PassengerCore.Builder.getCore().getContext().getString(R.string.new_url_taxis)+PassengerCore.Builder.getCore().getContext().getString(R.string.method_mame_panic_shipping);
	}

	/***
	 * Get the URL to the request getURLPriceTaxi.
	 * 
	 * @return String The URL to the request getURLPriceTaxi.
	 */  
	public static String getURLPriceTaxi(){
		// The matching parameters come from createParametersPriceTaxi.
		return PassengerCore.Builder.getCore().getContext().getString(R.string.new_url_taxis)+PassengerCore.Builder.getCore().getContext().getString(R.string.method_name_price_taxi);
	}

	/***
	 * Get the URL to the request getURLRegisterUser.
	 * 
	 * @return String The URL to the request getURLRegisterUser.
	 */  
	public static String getURLRegisterUser(){
		// The registration URL points to the customer record method. createParametersRegisterUser
		// builds its parameters.
		return PassengerCore.Builder.getCore().getContext().getString(R.string.new_url_taxis)+PassengerCore.Builder.getCore().getContext().getString(R.string.new_method_name_set_customer_record);
	}

	/***
	 * Get the URL to the request getURLRequestService.
	 * 
	 * @return String The URL to the request getURLRequestService.
	 */  

	public static String getURLRequestService(){
		// The request URL uses the get-id-service method. createParametersRequestService builds
		// its parameters.
		return PassengerCore.Builder.getCore().getContext().getString(R.string.new_url_taxis)+PassengerCore.Builder.getCore().getContext().getString(R.string.new_method_name_get_id_service);
	}

	/***
	 * Get the URL to the request getURLTaxiPosition.
	 * 
	 * @return String The URL to the request getURLTaxiPosition.
	 */  
	public static String getURLTaxiPosition(){
		// The matching parameters come from createParametersTaxiPosition.
		return PassengerCore.Builder.getCore().getContext().getString(R.string.new_url_taxis)+PassengerCore.Builder.getCore().getContext().getString(R.string.method_name_request_position_taxi);
	}



}
