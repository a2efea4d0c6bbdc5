package com.melrevio.mobile.android.tools;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * Device facts sent to the central or used to pick resources.
 */
public class MelreVioTools {

	/**
	 * The device id (IMEI) of the phone; null when the device has none.
	 */
	public static String getImeiPhone(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}

	/**
	 * Language code of the device, e.g. "es" or "en".
	 */
	public static String getLanguageDevice() {
		return Locale.getDefault().getLanguage();
	}
}
