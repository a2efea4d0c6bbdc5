/*
 * Broadcast receiver that logs the outcome of an SMS send attempt. It maps the broadcast's result
 * code to a short debug message through MelrevioLogger.d, which prints only when the core's status
 * log is enabled.
 */
package com.melrevio.mobile.passengercore.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import com.melrevio.mobile.passengercore.log.MelrevioLogger;

/**
 * PendingIntent receiver for Sending messages.
 */
public class SendMessageReceiver extends BroadcastReceiver {

	public static final String TAG_FILTER_SMS_SEND = "SMS_SENT";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// The result code is read from the broadcast, with failures given as SmsManager constants.
		// A code not matched by one of these cases produces no log line at all.
		switch (getResultCode()) {
        case Activity.RESULT_OK:
            MelrevioLogger.d("SMS sent");
            break;
        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
        	MelrevioLogger.d("Generic failure");
            break;
        case SmsManager.RESULT_ERROR_NO_SERVICE:
        	MelrevioLogger.d("No service");
            break;
        case SmsManager.RESULT_ERROR_NULL_PDU:
        	MelrevioLogger.d("Null PDU");
            break;
        case SmsManager.RESULT_ERROR_RADIO_OFF:
        	MelrevioLogger.d("Radio off");
            break;
        }
	}

}
