package com.melrevio.mobile.passengercore.log;

import android.util.Log;

import com.melrevio.mobile.passengercore.PassengerCore;

/**
 * Class for log manager.
 */
public class MelrevioLogger {

    /**
     * Prints log debug
     * @param msg Messege to print
     */
    public static void d(String msg) {
        // Debug output prints only while the core's log status is on; error and info logs below
        // print regardless.
        if (PassengerCore.Builder.getCore().getStatusLog())
            Log.d(PassengerCore.Builder.getCore().getLogTag(), msg);
    }

    /**
     * Prints error log
     * @param msg Messege to print
     * @param error error
     */
    public static void e(String msg, Throwable error) {
        // A null error uses the two-argument overload, so no stack trace is attached.
        if (error != null)
            Log.e(PassengerCore.Builder.getCore().getLogTag(), msg, error);
        else
            Log.e(PassengerCore.Builder.getCore().getLogTag(), msg);
    }

    /**
     * Prints info log
     * @param msg Messege to print
     */
    public static void i(String msg) {
        Log.i(PassengerCore.Builder.getCore().getLogTag(), msg);
    }
}
