/*
 * Shows the settings screen with an about row and a logout row, and drives logout through
 * LogoutViewModel. onCreate binds views and handlers, subscribes to the view model's events, then
 * hides the logout row and its divider when AuthManager reports no session. A logout tap starts
 * the request. The loading event toggles a progress indicator, a message becomes a toast, and the
 * completion event opens the main screen.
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.auth.AuthManager;
import com.brivatix.dki.ancol.qris.AppUtils;
import com.brivatix.dki.ancol.ui.MainActivity;

public class SettingsActivity extends AppCompatActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    Toolbar mToolbar;
    TextView tvLogout;
    View vLogout;

    private LogoutViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Fills mToolbar, tvLogout and vLogout and wires the about and logout rows; this must
        // follow setContentView.
        ButterKnife.bind(this);

        mToolbar.setTitle(R.string.application_settings);
        setSupportActionBar(mToolbar);

        observeViewModel();
        hideLogoutIfLoggedOut();
    }

    /**
     * The rows are hidden when the session is empty, that is when no one is logged in.
     */
    private void hideLogoutIfLoggedOut() {
        if (AuthManager.getInstance().isSessionEmpty()) {
            tvLogout.setVisibility(View.GONE);
            vLogout.setVisibility(View.GONE);
        }
    }

    private void observeViewModel() {
        // ViewModelProviders scopes the model to this activity, so the same instance survives a
        // configuration change and a logout in progress keeps reporting to the recreated activity.
        viewModel = ViewModelProviders.of(this).get(LogoutViewModel.class);
        viewModel.getLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The value is true from the start of logout until its callback, so the progress
                // indicator shows and then hides.
                AppUtils.showProgress(SettingsActivity.this, aBoolean);
            }
        });
        viewModel.getErrorMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                AppUtils.showToast(SettingsActivity.this, s);
            }
        });
        viewModel.getLogoutSuccess().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                startActivity(MainActivity.createIntent(SettingsActivity.this));
            }
        });
    }

    void onAboutClick() {
        startActivity(AboutActivity.newIntent(this));
    }

    void onLogoutClick() {
        // Runs on a tap of the logout row, which the generated binding wires up; the results come
        // back through the observers set in observeViewModel.
        viewModel.logout();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Same up navigation as the help screen: it goes to the manifest parent and finishes
            // this activity.
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
