/*
 * Shows the registration data passed in through createIntent for review, with an optional referral
 * field, and submits through WelcomeVerifyViewModel. onCreate binds the views, reads the
 * RegistrationData extra and fills the read-only text views. It then observes the view model's
 * loading, error and done LiveData, and done opens MainActivity. The submit tap passes
 * only the referral text to viewModel.applyReferralCode.
 */
package com.brivatix.dki.ancol.ui.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.model.RegistrationData;
import com.brivatix.dki.ancol.ui.MainActivity;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import com.brivatix.dki.ancol.qris.AppUtils;

import java.util.Objects;

public class ReviewAccountActivity extends AppCompatActivity {
    Toolbar mToolbar;
    TextView tvPhone;
    TextView tvName;
    TextView tvEmail;
    TextView tvBirthPlace;
    TextView tvBirthDate;
    TextView tvGender;
    TextView tvGenderCaption;

    TextInputLayout tilReferral;
    TextInputEditText tietReferral;

    /**
     * Set only from the intent extra in onCreate. It stays null when the activity was started
     * without extras.
     */
    private RegistrationData registrationData;
    private WelcomeVerifyViewModel viewModel;

    /**
     * The key "extra_data" must match the one read in onCreate. Because onCreate uses
     * getParcelable, the data has to arrive as a Parcelable.
     */
    public static Intent createIntent(Context context, RegistrationData data) {
        Intent i = new Intent(context, ReviewAccountActivity.class);
        i.putExtra("extra_data", data);

        return i;
    }

    /**
     * Must run after the extra is read, because every line dereferences registrationData.
     * TextUtils.isEmpty covers both null and empty gender, and in that case the value and its
     * caption are both hidden.
     */
    private void populateViews() {
        tvPhone.setText(registrationData.phone);
        tvName.setText(registrationData.name);
        tvEmail.setText(registrationData.email);
        tvBirthPlace.setText(registrationData.birthPlace);
        tvBirthDate.setText(registrationData.birthDate);
        tvGender.setText(!TextUtils.isEmpty(registrationData.gender) ? registrationData.getGenderLabel()
                                                                     : "Undefined");
        tvGender.setVisibility(!TextUtils.isEmpty(registrationData.gender) ? View.VISIBLE : View.GONE);
        tvGenderCaption.setVisibility(!TextUtils.isEmpty(registrationData.gender) ? View.VISIBLE
                                                                                  : View.GONE);
        // new Handler() binds to the calling thread's looper, here the main one from onCreate. The
        // 100 ms delay hides the keyboard after the current creation pass rather than during it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.hideKeyboard(ReviewAccountActivity.this);
            }
        }, 100);
    }

    /**
     * Each observer is tied to this activity's lifecycle, so callbacks stop when it is destroyed.
     * The view model is scoped to the activity and is kept across configuration changes.
     */
    private void observeViewModel() {
        viewModel = ViewModelProviders.of(this).get(WelcomeVerifyViewModel.class);
        viewModel.getLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean visible) {
                AppUtils.showProgress(ReviewAccountActivity.this, visible);
            }
        });
        viewModel.getError().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                AppUtils.showToast(ReviewAccountActivity.this, msg);
            }
        });
        // The Void value carries nothing; only the emission itself matters.
        viewModel.getDone().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                startActivity(MainActivity.createIntent(ReviewAccountActivity.this));
            }
        });
    }

    /**
     * An empty referral is passed as an empty string, not null. viewModel is assigned by
     * observeViewModel in onCreate, before any tap can reach here.
     */
    void onButtonClick() {
        String referral = Objects.requireNonNull(tietReferral.getText()).toString();
        viewModel.applyReferralCode(referral);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_account);
        ButterKnife.bind(this);

        // getExtras returns null when the intent carries no extras at all, which leaves
        // registrationData null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            registrationData = extras.getParcelable("extra_data");
        }

        // The title is set before setSupportActionBar, so the toolbar already carries it when it
        // becomes the action bar.
        mToolbar.setTitle("Review Akun");
        setSupportActionBar(mToolbar);

        populateViews();
        observeViewModel();

        // init is called before logEvent on the shared tracker instance. The event logged here is
        // LOGIN_SUCCESS with no parameters.
        AnalyticsTracker.getInstance().init(this);
        AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.LOGIN_SUCCESS, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's home button. It finishes this activity, and every
        // other item goes to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
