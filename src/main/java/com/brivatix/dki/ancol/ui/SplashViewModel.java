/*
 * Decides the splash destination from the server's version check and the stored first-time flag.
 * It announces the result through three payload-free events that the splash screen observes.
 */
package com.brivatix.dki.ancol.ui;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.brivatix.dki.ancol.SingleLiveEvent;
import com.brivatix.dki.ancol.data.SessionPrefs;
import com.brivatix.dki.ancol.auth.AuthManager;

public class SplashViewModel extends ViewModel {
  /**
   * Fired when the version check reports the app version as inactive.
   */
  private final SingleLiveEvent<Void> failureEvent = new SingleLiveEvent<>();
  /**
   * Fired for an active version on a first run.
   */
  private final SingleLiveEvent<Void> onboardingEvent = new SingleLiveEvent<>();
  /**
   * Fired for an active version when the app has run before.
   */
  private final SingleLiveEvent<Void> mainEvent = new SingleLiveEvent<>();

  /**
   * An inactive version always wins; only an active one looks at the first-time flag.
   */
  public void checkLoginStatus() {
    AuthManager.getInstance().checkAppVersion(new AuthManager.VersionCheckListener() {
      @Override
      public void onVersionChecked(boolean sessionValid, boolean versionActive, String message) {
        Log.d("SplashView", "onSuccess: " + sessionValid + ":" + versionActive + ":" + message);
        // sessionValid is only logged here and plays no part in the routing.
        if (!versionActive) {
          failureEvent.call();
        } else {
          // For example, versionActive true with isFirstTime true leads to onboarding, and with
          // isFirstTime false to the main screen.
          if (SessionPrefs.getInstance().isFirstTime()) {
            onboardingEvent.call();
          } else {
            mainEvent.call();
          }
        }
      }
    });
  }

  public SingleLiveEvent<Void> getFailureEvent() {
    return failureEvent;
  }

  public SingleLiveEvent<Void> getOnboardingEvent() {
    return onboardingEvent;
  }

  public SingleLiveEvent<Void> getMainEvent() {
    return mainEvent;
  }
}
