/*
 * Wraps PreferenceHelper in a lazily created singleton that stores and reads the purchase list
 * string under one key. The context passed to the first getInstance call builds the helper.
 */
package com.dornero.preference;

import android.content.Context;

public class PreferenceUtil {
    static final String KRY_PURCHASE = "listmypurchase";
    private static PreferenceUtil instance;

    private PreferenceHelper preference;

    private PreferenceUtil(Context context) {
        preference = PreferenceHelper.getInstance(context);
    }

    /**
     * Later calls ignore their context and return the first instance.
     */
    public static PreferenceUtil getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceUtil(context);
        }
        return instance;
    }

    public void clear() {
        preference.clear();
    }

    public void setListPuchase(String data) {
        preference.putString(KRY_PURCHASE, data);
    }

    public String getListPuchase() {
        // Returns an empty string when no purchase list has been stored.
        return preference.getString(KRY_PURCHASE, "");
    }
}
