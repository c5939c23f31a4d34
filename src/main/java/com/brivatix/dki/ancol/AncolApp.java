package com.brivatix.dki.ancol;

import android.app.Application;

import com.brivatix.dki.ancol.data.SessionPrefs;

/**
 * The application: binds the session store before any screen reads it.
 */
public class AncolApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SessionPrefs.getInstance().init(this);
    }
}
