/*
 * Shows a static JakOne Pay information page under a toolbar whose title is set in code, and
 * closes the page when the toolbar's home button is pressed.
 */
package com.brivatix.dki.ancol.ui.home.jakone;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.brivatix.dki.ancol.R;

/**
 * Read-only page that explains paying with JakOne Pay; the text is in the layout.
 */
public class DetailJakOnePayActivity extends AppCompatActivity {

    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_jakone_pay);
        // Binding must come after setContentView so that the views it looks up already exist.
        ButterKnife.bind(this);

        mToolbar.setTitle("JakOne Pay");
        setSupportActionBar(mToolbar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow finishes this screen, which returns to whatever started it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
