/*
 * Account tab that shows the signed-in user's profile from an activity-wide HomeViewModel and
 * offers profile editing, email verification, settings and help. Views are bound in onCreateView.
 * onActivityCreated then attaches observers for errors, loading, profile data and the verification
 * success event, plus a pull-to-refresh that refetches. A verify click sends the stored phone to
 * the view model, and the success event opens the OTP screen for that phone and email.
 */
package com.brivatix.dki.ancol.ui.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.bumptech.glide.Glide;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.auth.AuthManager;
import com.brivatix.dki.ancol.model.RegistrationData;
import com.brivatix.dki.ancol.model.UserProfile;
import com.brivatix.dki.ancol.qris.AppUtils;
import com.brivatix.dki.ancol.qris.FormatUtils;
import com.brivatix.dki.ancol.ui.home.HomeViewModel;
import com.brivatix.dki.ancol.ui.otp.OTPActivity;
import com.brivatix.dki.ancol.ui.welcome.WelcomeActivity;

public class AccountFragment extends Fragment {
  CircularImageView civImage;
  TextView tvName;
  TextView tvLastLogin;
  TextView tvPhone;
  TextView tvEmail;
  TextView tvVerification;
  MaterialButton mbVerification;
  MaterialButton mbProfile;
  SwipeRefreshLayout mSwipeRefresh;

  /**
   * Taken from the activity, so it is the same instance any other fragment in this activity gets
   * for HomeViewModel.
   */
  private HomeViewModel profileViewModel;
  /**
   * Last profile shown for a signed-in user. It stays null until such data arrives, so the verify
   * click does nothing before then.
   */
  private UserProfile profile;

  public static AccountFragment newInstance() {
    return new AccountFragment();
  }

  void onEditProfileClick() {
    // With no session the button reads Login and leads to the welcome screen instead of editing.
    if (AuthManager.getInstance().isSessionEmpty()){
      startActivity(WelcomeActivity.createIntent(getActivity(),0));
    } else {
      startActivity(EditProfileActivity.createIntent(getActivity()));
    }
  }

  void onHelpClick() {
    startActivity(HelpActivity.newIntent(getActivity()));
  }

  void onSettingsClick() {
    startActivity(SettingsActivity.newIntent(getActivity()));
  }

  void onVerifyEmailClick() {
    if (profile != null) {
      profileViewModel.requestEmailVerification(profile.phone);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Only the placeholder image is loaded; the data observer never changes it.
    Glide.with(this).load(R.drawable.placeholder_profile).into(civImage);
    profileViewModel = ViewModelProviders.of(getActivity()).get(HomeViewModel.class);
    profileViewModel.getErrorMessage().observe(this, new Observer<String>() {
      @Override
      public void onChanged(String errorMessage) {
        AppUtils.showToast(getActivity(), errorMessage);
      }
    });
    profileViewModel.getLoading().observe(this, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean isLoading) {
        mSwipeRefresh.setRefreshing(isLoading);
      }
    });
    // Tied to the view lifecycle rather than the fragment, so updates stop once the view is
    // destroyed.
    profileViewModel.getData().observe(getViewLifecycleOwner(), new Observer<UserProfile>() {
      @Override
      public void onChanged(UserProfile userProfile) {
        if (userProfile != null) {
          // A session-less user still gets a profile object here, but it is not stored; the screen
          // shows the not-logged-in text with a Login button.
          if (AuthManager.getInstance().isSessionEmpty()){
            tvName.setText("Anda Belum Login");
            tvEmail.setVisibility(View.GONE);
            tvPhone.setVisibility(View.GONE);
            tvVerification.setVisibility(View.GONE);
            mbVerification.setVisibility(View.GONE);
            mbProfile.setText("Login");
          } else {
            profile = userProfile;
            tvName.setText(userProfile.name);
            tvEmail.setText(userProfile.email);
            tvPhone.setText(userProfile.phone);
            // All the verification styling follows emailVerified. Verified means white text, a
            // green background, a check icon and a hidden verify button. Unverified means grey
            // text and background, no icon (0 clears it) and a visible button.
            tvVerification.setText(userProfile.emailVerified ? "Terverifikasi"
                    : "Belum Terverifikasi");
            tvVerification.setTextColor(ContextCompat.getColor(getActivity(), userProfile.emailVerified ? android.R.color.white
                    : R.color.textColorGrey));
            tvVerification.setBackground(ContextCompat.getDrawable(getActivity(), userProfile.emailVerified ? R.drawable.bg_green_rounded
                    : R.drawable.bg_grey_rounded));
            tvVerification.setCompoundDrawablesWithIntrinsicBounds(userProfile.emailVerified ?
                    R.drawable.ic_verified : 0, 0, 0, 0);
            mbVerification.setVisibility(userProfile.emailVerified ? View.GONE : View.VISIBLE);
            // lastAccess is rendered with the pattern dd MMM yyyy, HH:mm and placed inside the WIB
            // sentence.
            tvLastLogin.setText(String.format("Login terakhir pada %s WIB", FormatUtils
                    .formatTimestamp(userProfile.lastAccess, "dd MMM yyyy, HH:mm")));
          }
        }
      }
    });
    profileViewModel.getSuccessEvent().observe(this, new Observer<Void>() {
      @Override
      public void onChanged(Void emptyResult) {
        // Only phone and email are passed on, and every other registration field is empty. This
        // reads profile, so profile must already be set when the event fires.
        RegistrationData data = new RegistrationData();
        data.setDetails(profile.phone, "", profile.email, "",
                "", "", "", "");
        startActivity(OTPActivity.newIntent(getActivity(), "Verifikasi Email",
                5, data));
      }
    });
    mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // The spinner follows the view model's loading value, so it stops only when that value
        // turns false.
        profileViewModel.fetchData();
      }
    });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.home_account_fragment, container, false);
    ButterKnife.bind(this, view);
    return view;
  }
}
