/*
 * Groups string and int constants shared by the passenger app: an address regex, contact-state
 * flags, and the credentials and codes used in service requests.
 */
package com.melrevio.mobile.passenger.util;

public class Constants {
	
	/**
	 * Matches one non-word character at the very end of the input, for example the trailing comma
	 * in "Main St,".
	 */
	public static final String ADDRESS_PATTERN = "([^\\w]$)";
	
	// Constants for Check Box Contacts
	public static final String CONTACT_ACTIVE   = "A";
	public static final String CONTACT_INACTIVE = "I";
	
	// Constants for Service Request
	public static final String CUSTOM_ID_TAXIS = "YOUR_CUSTOM_ID";
	public static final String USER_SERVICE = "service_user";
	public static final String PASS_SERVICE = "YOUR_SERVICE_PASSWORD";
	public static final String TYPE_SERVICE_CASH    = "10";
	public static final String TYPE_SERVICE_VOUCHER = "1";
	
	public static final String USER_TAXI = "taxi";
	public static final String PASS_TAXI = "YOUR_TAXI_PASSWORD";
	public static final String MOBILE_STATUS_CONFIRM_ARRIVED_TAXI = "41";
	public static final String MOBILE_STATUS_CONFIRM_FINISH_SERVICE = "42";
	public static final int ID_MOBILE_DRIVER_FINALICE = 7;
}
