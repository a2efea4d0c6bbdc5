/*
 * Broadcast receiver that logs whether a sent SMS reached its recipient, judged by the result code
 * attached to the delivery broadcast. Logging goes through MelrevioLogger.d, so nothing prints
 * while the core's status log is off.
 */
package com.melrevio.mobile.passengercore.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrevio.mobile.passengercore.log.MelrevioLogger;

/**
 * PendingIntent receiver for Delivering messages.
 */
public class DeliveredMessageReceiver extends BroadcastReceiver {

	public static final String TAG_FILTER_SMS_DELIVERED = "SMS_DELIVERED";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Any result code other than OK or CANCELED passes through without a log line.
		switch (getResultCode()) {
        case Activity.RESULT_OK:
        	MelrevioLogger.d("SMS delivered");
            break;
        case Activity.RESULT_CANCELED:
        	MelrevioLogger.d("SMS not delivered");
            break;
        }
	}

}
