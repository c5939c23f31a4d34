/*
 * Start screen that first checks for a rooted device and, if none is found, waits one second
 * before asking SplashViewModel where to go. The view model answers through one of three events,
 * which open the main screen, open onboarding, or hand off to the startup failure handling. On a
 * rooted device only a dialog is shown, and its button closes the activity.
 */
package com.brivatix.dki.ancol.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.qris.AppUtils;
import com.brivatix.dki.ancol.ui.onboarding.OnboardingActivity;
import com.scottyab.rootbeer.RootBeer;

public class SplashActivity extends AppCompatActivity {
  private SplashViewModel viewModel;

  private void delayedSessionCheck() {
    // The handler uses the calling thread's looper, here the main thread, so the check starts
    // there after 1000 ms.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        viewModel.checkLoginStatus();
      }
    }, 1000L);
  }

  /**
   * Observers are registered before the delayed check is posted, so no answer arrives before they
   * are in place.
   */
  private void setupObservers() {
    viewModel = ViewModelProviders.of(this).get(SplashViewModel.class);
    viewModel.getMainEvent().observe(this, new Observer<Void>() {
      @Override
      public void onChanged(Void o) {
        startActivity(MainActivity.createIntent(SplashActivity.this));
      }
    });
    viewModel.getOnboardingEvent().observe(this, new Observer<Void>() {
      @Override
      public void onChanged(Void o) {
        startActivity(OnboardingActivity.newIntent(SplashActivity.this));
      }
    });
    viewModel.getFailureEvent().observe(this, new Observer<Void>() {
      @Override
      public void onChanged(Void o) {
        AppUtils.handleStartupFailure(SplashActivity.this);
      }
    });
    if (new RootBeer(getApplicationContext()).isRooted()) {
      AppUtils.showRootedDeviceDialog(SplashActivity.this, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          finish();
        }
      });
    } else {
      delayedSessionCheck();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    setupObservers();
  }
}
