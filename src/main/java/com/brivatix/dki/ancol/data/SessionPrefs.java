/*
 * Singleton wrapper over a private SharedPreferences file holding the session token and a
 * first-run flag. init must run with a Context before any other call, since prefs is null until
 * then. Writes use apply, so they persist asynchronously, while later reads in the process see the
 * new value at once.
 */
package com.brivatix.dki.ancol.data;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionPrefs {

    private SharedPreferences prefs;
    private static SessionPrefs uniqueInstance = null;

    public static synchronized SessionPrefs getInstance() {
        if (uniqueInstance == null) {
            uniqueInstance = new SessionPrefs();
        }
        return uniqueInstance;
    }

    public void init(Context ctx) {
        prefs = ctx.getSharedPreferences("com.brivatix.dki.ancol.GOERS", Context.MODE_PRIVATE);
    }

    public String getToken() {
        // Returns an empty string when no token is saved, including after clearToken.
        return prefs.getString("com.brivatix.dki.ancol.KEY_TOKEN", "");
    }

    public boolean isFirstTime() {
        // Defaults to true, so a fresh install reports first time until setFirstTime(false) is
        // stored.
        return prefs.getBoolean("com.brivatix.dki.ancol.KEY_FIRST_TIME", true);
    }

    public void saveToken(String token) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("com.brivatix.dki.ancol.KEY_TOKEN", token);
        editor.apply();
    }

    public void clearToken() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("com.brivatix.dki.ancol.KEY_TOKEN");
        editor.apply();
    }

    public void setFirstTime(boolean firstTime) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("com.brivatix.dki.ancol.KEY_FIRST_TIME", firstTime);
        editor.apply();
    }

}
