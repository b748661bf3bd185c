/*
 * Each setter writes one int under its own key with apply, which updates the in-memory values at
 * once and writes the file in the background. Only numOfExit has a getter, and it defaults to 0.
 */
package com.evtedor.tabir;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in SharedPreferences.
 */
public class SharedManager {

    private SharedPreferences preferences;

    public SharedManager(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public void setStart(int start) {
        preferences.edit().putInt("start", start).apply();
    }

    public void setCountclick(int countclick) {
        preferences.edit().putInt("countclick", countclick).apply();
    }

    public void setNumOfExit(int numOfExit) {
        preferences.edit().putInt("numOfExit", numOfExit).apply();
    }

    public int getNumOfExit() {
        return preferences.getInt("numOfExit", 0);
    }
}
