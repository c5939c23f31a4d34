/*
 * Profile detail screen that loads the user's profile through its own HomeViewModel. It shows
 * name, phone, email, birth details and email verification state. onCreate binds views and sets up
 * the toolbar and placeholder photo, then observeViewModel registers observers and starts the
 * fetch. A verify click sends the stored phone to the view model, and its success event opens the
 * OTP screen for email verification.
 */
package com.brivatix.dki.ancol.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.bumptech.glide.Glide;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.model.RegistrationData;
import com.brivatix.dki.ancol.model.UserProfile;
import com.brivatix.dki.ancol.qris.AppUtils;
import com.brivatix.dki.ancol.ui.home.HomeViewModel;
import com.brivatix.dki.ancol.ui.otp.OTPActivity;

public class EditProfileActivity extends AppCompatActivity {
  Toolbar mToolbar;
  CircularImageView civImage;
  TextView tvName;
  TextView tvPhone;
  TextView tvEmail;
  TextView tvVerification;
  MaterialButton mbVerification;
  TextView tvBirthPlace;
  TextView tvBirthDate;

  /**
   * Scoped to this activity, so it is a different instance from the one the account tab uses
   * inside MainActivity.
   */
  private HomeViewModel viewModel;
  /**
   * Set by the data observer on every non-null profile, and null until the first one arrives.
   */
  private UserProfile profile;

  public static Intent createIntent(Context context) {
    return new Intent(context, EditProfileActivity.class);
  }

  private void observeViewModel() {
    viewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
    viewModel.getErrorMessage().observe(this, new Observer<String>() {
      @Override
      public void onChanged(String errorMessage) {
        AppUtils.showToast(EditProfileActivity.this, errorMessage);
      }
    });
    viewModel.getLoading().observe(this, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean isLoading) {
        // Loading is shown through AppUtils.showProgress rather than a refresh spinner.
        AppUtils.showProgress(EditProfileActivity.this, isLoading);
      }
    });
    viewModel.getData().observe(this, new Observer<UserProfile>() {
      @Override
      public void onChanged(UserProfile userProfile) {
        // Uses the same verification styling as the account tab. There is no session check here,
        // so every non-null profile is shown and stored.
        if (userProfile != null) {
          profile = userProfile;
          tvName.setText(userProfile.name);
          tvPhone.setText(userProfile.phone);
          tvEmail.setText(userProfile.email);
          tvBirthPlace.setText(userProfile.birthPlace);
          tvBirthDate.setText(userProfile.birthDate);
          tvVerification.setText(userProfile.emailVerified ? "Terverifikasi"
                  : "Belum Terverifikasi");
          tvVerification.setTextColor(ContextCompat.getColor(EditProfileActivity.this, userProfile
                  .emailVerified ? android.R.color.white : R.color.textColorGrey));
          tvVerification.setBackground(ContextCompat.getDrawable(EditProfileActivity.this, userProfile
                  .emailVerified ? R.drawable.bg_green_rounded : R.drawable.bg_grey_rounded));
          tvVerification.setCompoundDrawablesWithIntrinsicBounds(userProfile.emailVerified ?
                  R.drawable.ic_verified : 0, 0, 0, 0);
          mbVerification.setVisibility(userProfile.emailVerified ? View.GONE : View.VISIBLE);
        }
      }
    });
    viewModel.getSuccessEvent().observe(this, new Observer<Void>() {
      @Override
      public void onChanged(Void emptyResult) {
        // Only phone and email reach the OTP screen; the other registration fields are empty
        // strings.
        RegistrationData data = new RegistrationData();
        data.setDetails(profile.phone, "", profile.email, "",
                "", "", "", "");
        startActivity(OTPActivity.newIntent(EditProfileActivity.this, "Verifikasi Email",
                5, data));
      }
    });
    // The fetch starts after every observer is attached, so its loading, error and data results
    // reach them.
    viewModel.fetchData();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_profile_edit);
    ButterKnife.bind(this);
    mToolbar.setTitle(R.string.edit_profile);
    setSupportActionBar(mToolbar);
    Glide.with(this).load(R.drawable.placeholder_profile).into(civImage);
    observeViewModel();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // The home item id is the toolbar's up action; NavUtils navigates to the parent activity
        // declared for this one.
        NavUtils.navigateUpFromSameTask(this);
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  void onVerifyEmailClick() {
    // Reads profile.phone, so it relies on the data observer having stored a profile first.
    viewModel.requestEmailVerification(profile.phone);
  }

  void onEditPhotoClick() {

  }

  void onEditPhoneClick() {

  }

  void onEditEmailClick() {

  }

  void onEditNameClick() {

  }
}
