/*
 * Lazily created singleton that forwards named events with a parameter bundle to Firebase
 * Analytics once init has supplied a Context. Before init, events are only written to the debug
 * log with a "not" marker and are dropped.
 */
package com.brivatix.dki.ancol.auth;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import timber.log.Timber;

public class AnalyticsTracker {
    private static AnalyticsTracker instance;
    /**
     * Null until init runs; logEvent checks it to choose between sending and logging only.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    private AnalyticsTracker() {
        // private analytics constructor to prevent instantiation
    }

    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public void init(Context ctx) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
    }

    public void logEvent(String event, Bundle params) {
        if (mFirebaseAnalytics != null) {
            Timber.d(getInstance().getClass().getSimpleName() + ": " + event);
            this.mFirebaseAnalytics.logEvent(event, params);
        } else {
            Timber.d(getInstance().getClass().getSimpleName() + ":not: " + event);
        }
    }
}
