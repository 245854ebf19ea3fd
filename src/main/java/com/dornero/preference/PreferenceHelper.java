/*
 * Process-wide holder of the private SharedPreferences file casino_preference: the first Context
 * given to getInstance opens it, and later ones are ignored. Writes go through apply, so reads see
 * them at once and they reach disk later.
 */
package com.dornero.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    static final String PREFERENCE_NAME = "casino_preference";
    private static PreferenceHelper instance;

    private SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(context);
        }
        return instance;
    }

    /**
     * Removes every key in the file, not just the ones written here.
     */
    public void clear() {
        preferences.edit().clear().apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
}
