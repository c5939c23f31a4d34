/*
 * Runs a QRIS payment as a three-stage screen held in step: 0 takes the amount, 1 takes the PIN, 2
 * shows the result. onBtnClick validates input for the current stage, changeStep moves step within
 * 0 to 2, and updateUi swaps which layouts and buttons are visible. When the caller supplies a
 * fixed amount, setupPinInput jumps straight to stage 1. In stage 1 a six-digit PIN goes to
 * TransferViewModel.transfer, and only a true success value from the view model moves the screen
 * to stage 2; loading, errors and the reference also come back through that view model.
 */
package com.brivatix.dki.ancol.ui.home.jakone;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.chaos.view.PinView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.bumptech.glide.Glide;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.qris.AppUtils;
import com.brivatix.dki.ancol.qris.FormatUtils;
import com.brivatix.dki.ancol.ui.component.CustomerInformationView;

import timber.log.Timber;

public class MerchantActivity extends AppCompatActivity {

    /**
     * Package-private so MerchantActivity_ViewBinding can assign them; all are null before
     * ButterKnife.bind runs in onCreate.
     */
    Toolbar mToolbar;
    ConstraintLayout clPin;
    ConstraintLayout clTotal;
    ConstraintLayout clResult;

    TextView tvMerchantName;
    TextView tvAmount;
    TextView tvPinCaption;
    PinView pvPin;
    MaterialButton mbBtn;
    MaterialButton mbBtnResult;
    ImageView ivResult;
    TextView tvTitle;
    TextView tvSubtitle;
    CustomerInformationView civHelp;
    TextInputEditText tietTotal;

    /**
     * transactionAmount may be null, meaning the user types the amount; when given it must parse
     * as a double, for example "15000".
     */
    public static Intent newIntent(Context context, String qrisCode, String merchantName,
                                   String transactionAmount) {
        Intent intent = new Intent(context, MerchantActivity.class);
        intent.putExtra("extra_qris", qrisCode);
        intent.putExtra("extra_merchant_name", merchantName);
        intent.putExtra("extra_transaction_amount", transactionAmount);
        return intent;
    }

    /**
     * Current stage: 0 amount, 1 PIN, 2 result. Only changeStep changes it, and it keeps the value
     * between 0 and 2.
     */
    private int step = 0;
    /**
     * Read from the launch extras in onCreate; each stays null when its extra or the whole bundle
     * is absent.
     */
    private String qrisCode;
    private String merchantName;
    private String transactionAmount;

    /**
     * Needs merchantName and transactionAmount already read, so onCreate calls it after the
     * extras. With no fixed amount nothing calls updateUi here, so stage 0 shows whatever the
     * layout declares until the first changeStep.
     */
    private void setupPinInput() {
        pvPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reaching six characters acts like pressing the main button, so the PIN is
                // submitted without a tap.
                if (editable.toString().length() == 6) {
                    onBtnClick();
                }
            }
        });
        tvMerchantName.setText(merchantName);
        // A fixed amount skips amount entry: step goes from 0 to 1, and updateUi shows, say,
        // "15000" formatted by formatRupiah.
        if (transactionAmount != null) {
            changeStep(true);
        }
    }

    private TransferViewModel viewModel;

    private void observeViewModel() {
        // Scoped to this activity, so a configuration change returns the same view model.
        viewModel = ViewModelProviders.of(this).get(TransferViewModel.class);
        viewModel.loading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                AppUtils.showProgress(MerchantActivity.this, isLoading);
            }
        });
        viewModel.error().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String err) {
                AppUtils.showToast(MerchantActivity.this, err);
            }
        });
        viewModel.reference().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The reference is shown under the result title.
                tvSubtitle.setText(s);
            }
        });

        // Only a true value changes the screen: step moves to 2, the result image, title and
        // button text are set, and the result button gets its listener here rather than in the
        // binding. That button finishes this activity, returning to whatever launched it.
        viewModel.success().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(final Boolean isSuccess) {
                if (isSuccess) {
                    changeStep(true);
                    Glide.with(MerchantActivity.this)
                            .load(isSuccess ? R.drawable.ic_order_success :
                                    R.drawable.ic_failed)
                            .into(ivResult);
                    tvTitle.setText(isSuccess ? "Pembayaran Berhasil" : "Pembayaran Gagal");
                    mbBtnResult.setText(isSuccess ? "Kembali ke Home" : "Scan Ulang");
                    mbBtnResult.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isSuccess)
                                finish();
                            else {
                                MerchantActivity.this.startActivity(ScanToPayActivity.newIntent(MerchantActivity.this));
                                finish();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Help panel shown on the result stage: email and SMS open with a fixed greeting, and the
     * phone option asks for the CALL_PHONE permission through Dexter before dialing.
     */
    private void setupHelpView() {
        civHelp.setTitle("Ada masalah dengan pembayaran Anda?");
        civHelp.setClickListener(new CustomerInformationView.ClickListener() {
            @Override
            public void onEmailClick(String s) {
                AppUtils.sendEmail(MerchantActivity.this, "customercare@company.example", "Hi, saya ingin bertanya");
            }

            @Override
            public void onPhoneClick(final String phone) {
                // Granted dials the number only if it is not empty; denied shows a toast. When a
                // rationale is due, a dialog explains it: OK continues the request so the system
                // prompt appears, and Cancel or dismissing the dialog cancels it.
                Dexter.withActivity(MerchantActivity.this).withPermission("android.permission.CALL_PHONE")
                        .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        AppUtils.showToast(MerchantActivity.this, "Call permission denied");
                    }

                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        if (!TextUtils.isEmpty(phone)) {
                            AppUtils.dialPhone(MerchantActivity.this, phone);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest request,
                                                                   final PermissionToken token) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MerchantActivity.this);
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
                                token.continuePermissionRequest();
                            }
                        });
                        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                token.cancelPermissionRequest();
                            }
                        });
                        builder.show();
                    }
                }).withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        // Dexter request errors are only logged.
                        Timber.e("There was an error: " + error.toString());
                    }
                }).check();
            }

            @Override
            public void onMessageClick() {
                AppUtils.sendSmsTo(MerchantActivity.this, "081200000000",
                        "Hi, saya ingin bertanya");
            }
        });
    }

    /**
     * Called after bind, since mToolbar is null before it.
     */
    private void setupToolbar() {
        mToolbar.setTitle("Scan to Pay JakOne Mobile");
        setSupportActionBar(mToolbar);
    }

    private void updateUi() {
        // Applies the visibility for the current step. Stage 2 does not touch clTotal or clPin, so
        // they keep their stage 1 state while the PIN field, its caption and the main button are
        // hidden.
        switch (step) {
            case 0:
                clTotal.setVisibility(View.VISIBLE);
                clPin.setVisibility(View.GONE);
                mbBtn.setText("Lanjut");
                break;
            case 1:
                // The amount comes from the fixed extra, or else from the typed field; a typed
                // "2500.5" shows formatRupiah(2500.5). The text must parse as a number here.
                double amount = Double.parseDouble(transactionAmount == null ? tietTotal.getText().toString() : transactionAmount);
                tvAmount.setText(FormatUtils.formatRupiah(amount));
                mbBtn.setText("Bayar");

                mbBtn.setVisibility(View.VISIBLE);
                clTotal.setVisibility(View.GONE);
                clPin.setVisibility(View.VISIBLE);
                tvPinCaption.setVisibility(View.VISIBLE);
                pvPin.setVisibility(View.VISIBLE);

                clResult.setVisibility(View.GONE);
                break;
            case 2:
                // The keyboard is hidden because the PIN field it was serving disappears.
                AppUtils.hideKeyboard(this);

                mbBtn.setVisibility(View.GONE);
                tvPinCaption.setVisibility(View.GONE);
                pvPin.setVisibility(View.GONE);

                clResult.setVisibility(View.VISIBLE);
                civHelp.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen from stage 0 or 2, and from stage 1 when the amount was fixed,
        // since there is no amount stage to return to; otherwise stage 1 steps back to 0 and keeps
        // the typed amount.
        if (step == 0 || step == 2 || (step == 1 && transactionAmount != null)) {
            super.onBackPressed();
        } else {
            changeStep(false);
        }
    }

    // Bound to R.id.merchant_btn in MerchantActivity_ViewBinding.
    void onBtnClick() {
        // Stage 2 has no case because the main button is hidden there.
        switch (step) {
            case 0:
                String total = tietTotal.getText().toString();
                // An empty field shows a toast. A non-empty one must parse as a number, and a
                // value at or below zero, for example "0", leaves the stage unchanged with no
                // message.
                if (!total.isEmpty()) {
                    if (Double.valueOf(total) > 0) {
                        changeStep(true);
                        // Focus moves to the now visible PIN field so typing can go on.
                        pvPin.requestFocus();
                    }
                } else {
                    AppUtils.showToast(this, "Jumlah wajib diisi");
                }
                break;
            case 1:
                String pin = pvPin.getText().toString();
                // The PIN must be exactly six characters; a shorter one refocuses the field and
                // shows a toast.
                if (pin.length() != 6) {
                    pvPin.requestFocus();
                    AppUtils.showToast(this, "Pin wajib diisi");
                } else {
                    // The cast to int drops any fraction, so "15000.75" is sent as "15000"; the
                    // PIN is sent as typed.
                    int amount = (int) Double.parseDouble(transactionAmount == null ? tietTotal.getText().toString() : transactionAmount);
                    viewModel.transfer(qrisCode, String.valueOf(amount), pin);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant);
        // Binding runs first because every setup step below touches the bound views.
        ButterKnife.bind(this);

        setupToolbar();

        setupHelpView();

        // Extras are read before setupPinInput, which uses merchantName and transactionAmount.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            qrisCode = b.getString("extra_qris");
            merchantName = b.getString("extra_merchant_name");
            transactionAmount = b.getString("extra_transaction_amount");
        }

        setupPinInput();
        // Registered after setupPinInput; the view model is only needed once a PIN is submitted,
        // which cannot happen before onCreate returns.
        observeViewModel();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through onBackPressed, so it follows the same stage rules as the back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clamps step to 0..2. Next at stage 2 or back at stage 0 leaves it unchanged, yet updateUi
     * still runs and reapplies that stage.
     */
    void changeStep(boolean next) {
        if (next) {
            if (step < 2)
                step++;
        } else {
            if (step > 0)
                step--;
        }

        updateUi();
    }
}
