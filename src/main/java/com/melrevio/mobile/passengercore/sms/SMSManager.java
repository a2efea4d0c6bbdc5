/*
 * Sends one text as many SMS parts as its length needs and asks for sent and delivered broadcasts
 * for each part.
 */
package com.melrevio.mobile.passengercore.sms;

import android.app.PendingIntent;
import android.content.Intent;
import android.telephony.SmsManager;

import com.melrevio.mobile.passengercore.PassengerCore.Builder;
import com.melrevio.mobile.passengercore.receiver.DeliveredMessageReceiver;
import com.melrevio.mobile.passengercore.receiver.SendMessageReceiver;

import java.util.ArrayList;

public class SMSManager {

	public static void multipleSMS(String telephone, String message) {

		SmsManager sm = SmsManager.getDefault();
		ArrayList<String> messages = sm.divideMessage(message);

		@SuppressWarnings("rawtypes")
		ArrayList sentIntents = new ArrayList<PendingIntent>();
		@SuppressWarnings("rawtypes")
		ArrayList deliveredIntents = new ArrayList<PendingIntent>();

		// Both lists get one entry per part, as sendMultipartTextMessage expects. Because the
		// action and request code 0 stay the same, getBroadcast returns a matching PendingIntent
		// each time.
		for (int ix = 0; ix < messages.size(); ix++) {
			PendingIntent sentPI = PendingIntent.getBroadcast(Builder.getCore().getContext(), 0, new Intent(SendMessageReceiver.TAG_FILTER_SMS_SEND), 0);
			PendingIntent deliveredPI = PendingIntent.getBroadcast(Builder.getCore().getContext(), 0, new Intent(DeliveredMessageReceiver.TAG_FILTER_SMS_DELIVERED), 0);
			sentIntents.add(sentPI);
			deliveredIntents.add(deliveredPI);
		}

		// A null service-center address makes the platform use the default one.
		sm.sendMultipartTextMessage(telephone, null, messages, sentIntents, deliveredIntents);
	}
}
