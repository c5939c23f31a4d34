/*
 * Builds the about screen: after the layout is set, ButterKnife fills the toolbar and title
 * fields, the toolbar becomes the action bar, and the title line formats the app name into the
 * version string.
 */
package com.brivatix.dki.ancol.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import butterknife.ButterKnife;

import com.brivatix.dki.ancol.R;

/**
 * Screen about the application, opened from the settings screen; it shows the app name and
 * version.
 */
public class AboutActivity extends AppCompatActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, AboutActivity.class);
    }

    Toolbar mToolbar;
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // Must follow setContentView, since binding looks up views in the layout just set.
        ButterKnife.bind(this);

        mToolbar.setTitle(R.string.about);
        setSupportActionBar(mToolbar);

        // The app name is passed as the format argument of about_app_version.
        tvTitle.setText(getString(R.string.about_app_version, getString(R.string.app_name)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Returns to this screen's declared parent activity rather than simply finishing.
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
