package com.melrevio.mobile.passengercore.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharePreferences manager class.
 */
public class GeneralPreferencesManager {

    private final static String GENERAL_SHARED_PREFERENCES_NAME = "GENERAL_PREFERENCES";

    private final static String GENERAL_SHARED_PREFERENCES_LAST_ID_SERVICE = "lastId";

    private static GeneralPreferencesManager generalPreferencesManager = null;

    private SharedPreferences sharedPreferences;

    private GeneralPreferencesManager(final Context context) {
        // Every instance reads the same private file; renaming it would leave previously saved ids
        // unreadable.
        sharedPreferences = context.getSharedPreferences(GENERAL_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Gets the instantiate of the generalPreferencesManager
     *
     * @param context Context of the app
     * @return GeneralPreferencesManager Instantiate of generalPreferencesManager
     */
    public static GeneralPreferencesManager getInstance(final Context context) {
        // Created on first call only; later calls return that instance and ignore the context they
        // pass.
        if (generalPreferencesManager == null) {
            generalPreferencesManager = new GeneralPreferencesManager(context);
        }
        return generalPreferencesManager;
    }

    /**
     * Gets the id of the last service saved
     *
     * @return Returns id of the last service saved on SharedPreferences
     */
    public int getLastId() {
        // Returns 0 when no id has been saved yet.
        return sharedPreferences.getInt(GENERAL_SHARED_PREFERENCES_LAST_ID_SERVICE, 0);
    }

    /**
     * Sets the id of the last service saved
     *
     * @param idService Id of the service
     */
    public void setLastId(final int idService) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(GENERAL_SHARED_PREFERENCES_LAST_ID_SERVICE, idService);
        // commit writes synchronously and blocks the calling thread until the value is stored.
        editor.commit();
    }
}
