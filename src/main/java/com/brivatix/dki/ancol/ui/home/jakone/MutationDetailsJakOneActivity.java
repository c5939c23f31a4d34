/*
 * Shows one account mutation read-only: newIntent puts a Transaction parcel in the extras, and
 * onCreate reads it back, fills the bound text views and logs a view event to AnalyticsTracker.
 * Callers must launch it through newIntent with a non-null transaction, because onCreate reads its
 * fields without a check.
 */
package com.brivatix.dki.ancol.ui.home.jakone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.model.Transaction;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import com.brivatix.dki.ancol.qris.FormatUtils;

public class MutationDetailsJakOneActivity extends AppCompatActivity {

    /**
     * Set once in onCreate from the parcelable extra.
     */
    private Transaction transaction;

    public static Intent newIntent(Context context, Transaction transaction) {
        Intent intent = new Intent(context, MutationDetailsJakOneActivity.class);
        intent.putExtra("extra_transaction", transaction);
        return intent;
    }

    Toolbar mToolbar;
    TextView tvTitle;
    TextView tvRefNo;
    TextView tvStatus;
    TextView tvStatusDate;
    TextView tvDescription;
    TextView tvAmount;
    TextView tvAdminFee;
    TextView tvTotal;
    TextView tvSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jakone_mutation_details);
        ButterKnife.bind(this);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            transaction = b.getParcelable("extra_transaction");
        }

        mToolbar.setTitle("Detail Mutasi");
        setSupportActionBar(mToolbar);

        // The reference number gets a # prefix; the status view shows type, the description view
        // shows origin, and the title shows description.
        tvRefNo.setText("#" + transaction.referenceNumber);
        tvStatus.setText(transaction.type);
        tvStatusDate.setText(transaction.transactionTime);
        // amount, charge and total are each formatted with formatRupiah.
        tvAmount.setText(FormatUtils.formatRupiah(transaction.amount));
        tvAdminFee.setText(FormatUtils.formatRupiah(transaction.charge));
        tvTotal.setText(FormatUtils.formatRupiah(transaction.total));
        tvSource.setText(transaction.originName);
        tvDescription.setText(transaction.origin);
        tvTitle.setText(transaction.description);

        // init runs before logEvent on every creation; the event carries no extra parameters.
        AnalyticsTracker.getInstance().init(this);
        AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.VIEW_MUTATION_DETAIL,
                null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
