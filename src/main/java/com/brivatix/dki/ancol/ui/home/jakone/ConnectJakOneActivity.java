/*
 * PIN entry screen that links the JakOne account. onCreate binds the views, then observeViewModel
 * wires HistoryViewModel's loading, error, account and accepted-PIN streams and starts the account
 * load. A six-digit PIN reaches onConnectClick either from the button or as soon as the sixth
 * digit is typed, and goes on to loadMutations; an accepted PIN moves on to
 * MutationJakOneActivity. Binding must come before observeViewModel, and observeViewModel before
 * the text watcher, because the observers write to views and onConnectClick uses viewModel.
 */
package com.brivatix.dki.ancol.ui.home.jakone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.chaos.view.PinView;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.model.UserProfile;
import com.brivatix.dki.ancol.qris.AppUtils;

public class ConnectJakOneActivity extends AppCompatActivity {

    /**
     * Package-private so ConnectJakOneActivity_ViewBinding can assign them; they stay null until
     * ButterKnife.bind runs in onCreate.
     */
    Toolbar mToolbar;
    TextView tvPhone;
    PinView pvPin;

    /**
     * Carries no extras; the phone number shown comes from the view model's account load.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, ConnectJakOneActivity.class);
    }

    private HistoryViewModel viewModel;

    private void observeViewModel() {
        // Scoped to this activity, so the same view model instance is returned after a
        // configuration change.
        viewModel = ViewModelProviders.of(this).get(HistoryViewModel.class);
        viewModel.isLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                AppUtils.showProgress(ConnectJakOneActivity.this, isLoading);
            }
        });
        viewModel.error().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String err) {
                AppUtils.showCustomToast(ConnectJakOneActivity.this, err);
            }
        });
        viewModel.account().observe(this, new Observer<UserProfile>() {
            @Override
            public void onChanged(UserProfile profile) {
                // A null profile leaves the phone text as it was.
                if (profile != null) {
                    tvPhone.setText(profile.phone);
                }
            }
        });
        // Each accepted PIN opens MutationJakOneActivity with that value and finishes this
        // screen, so back does not return to the PIN entry.
        viewModel.acceptedPin().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                startActivity(MutationJakOneActivity.newIntent(ConnectJakOneActivity.this, s));
                finish();
            }
        });

        // Started only after every observer is registered.
        viewModel.loadAccount();
    }

    // Bound to R.id.jakone_connect_btn in ConnectJakOneActivity_ViewBinding.
    void onConnectClick() {
        String pin = pvPin.getText().toString();

        // Only exactly six characters pass; for example "12345" shows a toast and sends nothing.
        if (pin.isEmpty() || pin.length() != 6) {
            AppUtils.showToast(this, "Pin wajib diisi");
        } else {
            viewModel.loadMutations(pin);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jakone_connect);
        ButterKnife.bind(this);

        mToolbar.setTitle("PIN JakOne Mobile");
        setSupportActionBar(mToolbar);

        observeViewModel();

        pvPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Submits as soon as the text reaches six characters; deleting a digit and typing
                // it again submits again.
                if (editable.toString().length() == 6) {
                    onConnectClick();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
