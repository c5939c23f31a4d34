package com.brivatix.dki.ancol.ui.home.jakone;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.qris.AppUtils;
import com.brivatix.dki.ancol.ui.welcome.WelcomeActivity;

/**
 * Explains JakOne Mobile and offers to download the JakOne app or to create a JakOne account.
 */
public class DetailJakOneActivity extends AppCompatActivity {

    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_jakone);
        ButterKnife.bind(this);

        mToolbar.setTitle("JakOne Mobile");
        setSupportActionBar(mToolbar);
    }

    // Bound to R.id.details_jakone_button in DetailJakOneActivity_ViewBinding.
    void onDownloadJakoneClick() {
        AppUtils.openPlayStore(this, getString(R.string.jakone_app_package));
    }

    // Bound to R.id.details_jakone_create_button; destination 1 opens the registration screen.
    void onCreateJakoneClick() {
        startActivity(WelcomeActivity.createIntent(this, 1));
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
