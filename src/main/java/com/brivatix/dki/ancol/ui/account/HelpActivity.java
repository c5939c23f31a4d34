/*
 * Shows the help screen and turns each tap on its contact or info rows into an outside action: an
 * email draft, a phone dial behind a runtime permission, an SMS, or an in-app web page. onCreate
 * inflates the layout, then binds the views and click handlers through the generated binding, then
 * registers one anonymous listener on the contact view. Dialing runs only after the permission
 * library reports CALL_PHONE granted. A denial shows a toast, and a rationale dialog lets the user
 * continue or cancel the pending request.
 */
package com.brivatix.dki.ancol.ui.account;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import butterknife.ButterKnife;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.qris.AppUtils;
import com.brivatix.dki.ancol.ui.component.CustomerInformationView;

import timber.log.Timber;

public class HelpActivity extends AppCompatActivity {

    /**
     * Builds an explicit intent to this screen; no extras are read, so callers need to add none.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, HelpActivity.class);
    }

    Toolbar mToolbar;
    CustomerInformationView civCs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the binding searches the inflated content
        // for the toolbar and contact view and throws if a required view is absent.
        setContentView(R.layout.activity_help);

        // Fills mToolbar and civCs and wires the four info rows to onFaqClick, onPrivacyClick,
        // onTncClick and onFeedbackClick through HelpActivity_ViewBinding.
        ButterKnife.bind(this);

        mToolbar.setTitle(R.string.help);
        // Installing the toolbar as the action bar is what routes its home item to
        // onOptionsItemSelected below.
        setSupportActionBar(mToolbar);

        civCs.setClickListener(new CustomerInformationView.ClickListener() {
            @Override
            public void onEmailClick(String email) {
                // Opens an email draft through AppUtils with a fixed recipient and a fixed opening
                // line.
                AppUtils.sendEmail(HelpActivity.this, "customercare@company.example", "Hi, saya ingin bertanya");
            }

            @Override
            public void onPhoneClick(String phone) {
                // Dexter checks CALL_PHONE and asks the system if it is not yet granted. The
                // listener below receives the outcome, and the error listener receives failures of
                // the request itself.
                Dexter.withActivity(HelpActivity.this)
                    .withPermission(Manifest.permission.CALL_PHONE)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            // An empty or null number from the view skips dialing silently, even
                            // after the grant.
                            if (!TextUtils.isEmpty(phone)) {
                                AppUtils.dialPhone(HelpActivity.this, phone);
                            }
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            AppUtils.showToast(HelpActivity.this, "Call permission denied");
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, final PermissionToken token) {
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(HelpActivity.this);
                            builder.setTitle("Call Permission");
                            builder.setMessage("This permission is needed for call this number");
                            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    token.cancelPermissionRequest();
                                }
                            });
                            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Continuing shows the system permission prompt, and its
                                    // result arrives in onPermissionGranted or onPermissionDenied.
                                    token.continuePermissionRequest();
                                }
                            });
                            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // Closing the dialog any other way, such as with back or a tap
                                    // outside it, also cancels the pending request.
                                    token.cancelPermissionRequest();
                                }
                            });
                            builder.show();
                        }
                    }).withErrorListener(new PermissionRequestErrorListener() {
                    @Override public void onError(DexterError error) {
                        // Only logs the error; the user sees nothing when the request itself
                        // fails.
                        Timber.e("There was an error: " + error.toString());
                    }
                }).check();
            }

            @Override
            public void onMessageClick() {
                // Opens an SMS to a fixed number with a fixed opening line.
                AppUtils.sendSmsTo(HelpActivity.this, "081234567890", "Hi, saya ingin bertanya");
            }
        });
    }

    /**
     * Bound to the FAQ row by the generated binding; opens the page inside the app, using the FAQ
     * string as its title.
     */
    void onFaqClick() {
        AppUtils.openWebView(this, getString(R.string.faq), "https://cashless.example/faq");
    }

    /**
     * Same pattern as onFaqClick, for the privacy policy page.
     */
    void onPrivacyClick() {
        AppUtils.openWebView(this, getString(R.string.privacy_policy), "https://cashless.example/kp");
    }

    /**
     * Same pattern as onFaqClick, for the terms page.
     */
    void onTncClick() {
        AppUtils.openWebView(this, getString(R.string.tnc), "https://cashless.example/sk");
    }

    /**
     * Reuses the customer-care address from the email row, but with a different fixed text.
     */
    void onFeedbackClick() {
        AppUtils.sendEmail(this, "customercare@company.example", "I Have feedback");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // navigateUpFromSameTask goes to the parent activity declared in the manifest and
            // finishes this one. Returning true marks the home press as handled.
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
