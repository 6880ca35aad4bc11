/*
 * Reads and writes int and string values in the app's default SharedPreferences, reached through
 * ProjectParams.application, which must be set before any call. Writes use apply, so they are
 * saved in the background while later reads already see the new value.
 */
package it.company.api.hard;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencesHelper {

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(ProjectParams.application);
    }

    public static int getIntValue(String key) {
        // a key may hold a text instead of a number: it then reads as 0
        try {
            // A missing key also gives 0, so callers can't tell an unset key from a stored 0.
            return preferences().getInt(key, 0);
        } catch (ClassCastException e) {
            return 0;
        }
    }

    public static void setIntValue(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static void setStringValue(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
