/*
 * Stand-in for Google Play services' availability check (GooglePlayServicesUtil). Services on this
 * host are always there, so the check answers 0 (available).
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {

    /** 0 means available. */
    public static int isGooglePlayServicesAvailable(Context context) {
        return 0;
    }

    /** No dialog for 0, as nothing needs resolving. */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        if (errorCode == 0) {
            return null;
        }
        return new AlertDialog.Builder(activity).setMessage("Google Play services: " + errorCode).create();
    }
}
