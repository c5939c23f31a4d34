/*
 * Shows the terms page in a WebView and records the user's agreement. The WebView stays hidden
 * behind a progress bar until a page finishes loading. Every link is handled by the activity. tel:
 * links go through a CALL_PHONE runtime permission request with Dexter before dialling, and
 * mailto: and sms: links go to AppUtils helpers. Any other URL loads in the same WebView. The
 * agree button clears the first-time flag in SessionPrefs and opens MainActivity.
 */
package com.brivatix.dki.ancol.ui.welcome;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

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
import com.brivatix.dki.ancol.data.SessionPrefs;
import com.brivatix.dki.ancol.ui.MainActivity;
import com.brivatix.dki.ancol.qris.AppUtils;

import timber.log.Timber;

public class TermsConditionsActivity extends AppCompatActivity {
    /**
     * Hidden in onPageFinished, when the WebView is shown in its place.
     */
    ProgressBar mProgressBar;
    WebView mWebView;

    public static Intent createIntent(Context context) {
        return new Intent(context, TermsConditionsActivity.class);
    }

    /**
     * The flag is written before MainActivity starts, so the stored state already reflects
     * agreement when it opens.
     */
    void onAgreeClick() {
        SessionPrefs.getInstance().setFirstTime(false);
        startActivity(MainActivity.createIntent(this));
    }

    /**
     * Suppresses the lint warning about the setJavaScriptEnabled call below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tnc);

        ButterKnife.bind(this);

        // Starts hidden so a partly loaded page is not shown; onPageFinished reverses this.
        mWebView.setVisibility(View.GONE);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                if (url.startsWith("tel:")) {
                    // Dexter checks CALL_PHONE and requests it if needed. The listener fires
                    // later, after this method has already returned.
                    Dexter.withActivity(TermsConditionsActivity.this)
                          .withPermission(Manifest.permission.CALL_PHONE)
                          .withListener(new PermissionListener() {
                              @Override
                              public void onPermissionDenied(PermissionDeniedResponse response) {
                                  AppUtils.showToast(TermsConditionsActivity.this,
                                                     "Call permission denied");
                              }

                              @Override
                              public void onPermissionGranted(PermissionGrantedResponse response) {
                                  AppUtils.dialUri(TermsConditionsActivity.this, Uri.parse(url));
                              }

                              // Called when a rationale should be shown before the request. Dexter
                              // waits for the token to be answered, so every way out of the dialog
                              // either continues or cancels the request.
                              @Override
                              public void onPermissionRationaleShouldBeShown(
                                      PermissionRequest permission, final PermissionToken token
                              ) {
                                  AlertDialog.Builder builder =
                                      new AlertDialog.Builder(TermsConditionsActivity.this);
                                  builder.setTitle("Call Permission");
                                  builder.setMessage("This permission is needed for call this number");
                                  builder.setNegativeButton(android.R.string.cancel,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    dialog.dismiss();
                                                    token.cancelPermissionRequest();
                                                }
                                            });
                                  builder.setPositiveButton(android.R.string.ok,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    dialog.dismiss();
                                                    token.continuePermissionRequest();
                                                }
                                            });
                                  // Covers dismissal without a button, such as the back key or a
                                  // tap outside, so the token is still answered.
                                  builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                      @Override
                                      public void onDismiss(DialogInterface dialog) {
                                          token.cancelPermissionRequest();
                                      }
                                  });
                                  builder.show();
                              }
                          })
                          .withErrorListener(new PermissionRequestErrorListener() {
                              @Override
                              public void onError(DexterError error) {
                                  Timber.e("There was an error: " + error.toString());
                              }
                          })
                          .check();

                    // Runs straight away without waiting for the permission result, and keeps the
                    // current page in place after the intercepted link.
                    view.reload();
                    return true;
                } else if (url.startsWith("mailto:")) {
                    AppUtils.sendEmailUri(TermsConditionsActivity.this, Uri.parse(url), "");
                    view.reload();
                    return true;
                } else if (url.startsWith("sms:")) {
                    AppUtils.sendSms(TermsConditionsActivity.this, Uri.parse(url), "");
                    view.reload();
                    return true;
                }
                // Non-special links load in this WebView rather than in an external app, so the
                // user stays on this screen.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.loadUrl("https://cashless.example/sk");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    }
}
