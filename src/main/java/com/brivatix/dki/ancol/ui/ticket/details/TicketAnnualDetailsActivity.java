/*
 * Shows one annual ticket by id. The id from the intent goes to a TicketDetailViewModel, which
 * loads the ticket and publishes it, and bindTicket fills the logo, titles, holder, fingerprint
 * notice and QR code from it. The content layout stays hidden until the first ticket arrives.
 * Pull-to-refresh reloads through the same view model, whose loading state drives the refresh
 * spinner. The last bound ticket is kept for the how-to-use link, and the member detail event
 * opens TicketMemberActivity.
 */
package com.brivatix.dki.ancol.ui.ticket.details;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.google.zxing.WriterException;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.model.ticket.TicketInfo;
import com.brivatix.dki.ancol.qris.AppUtils;

public class TicketAnnualDetailsActivity extends AppCompatActivity {
    /**
     * Computed once, when the class loads, from the system display width using integer division; a
     * 1080 px wide screen gives 360 px QR codes.
     */
    private static final int qrSize = Resources.getSystem().getDisplayMetrics().widthPixels / 3;

    Toolbar mToolbar;
    SwipeRefreshLayout swipeRefreshLayout;
    View vLayout;
    ImageView ivLogo;
    TextView tvSubtitle;
    TextView tvTitle;
    TextView tvDate;
    View vFingerprint;
    TextView tvFingerprintSubtitle;
    CircularImageView ivCustomer;
    TextView tvCustomer;
    TextView tvQrId;
    ImageView ivQr;
    TextView tvQrStatus;
    ImageView ivQrOverlay;

    private static final String EXTRA_ID = "extra_id";

    /**
     * Stays 0 when the intent has no extras, and that 0 is still passed to the view model.
     */
    private int ticketId;

    private TicketInfo ticket;
    private TicketDetailViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_annual_ticket);

        ButterKnife.bind(this);

        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            ticketId = extras.getInt(EXTRA_ID);
        }

        setSupportActionBar(mToolbar);

        // Hidden until the ticket observer receives data, so no empty card appears while loading.
        vLayout.setVisibility(View.GONE);

        observeViewModel();

        // Refresh reuses the id that observeViewModel already set on the view model.
        swipeRefreshLayout.setOnRefreshListener(() -> viewModel.loadTicket());
    }

    private void observeViewModel() {
        viewModel = ViewModelProviders.of(this).get(TicketDetailViewModel.class);

        viewModel.getLoading().observe(this, isLoading -> swipeRefreshLayout.setRefreshing(isLoading));

        viewModel.getErrorMessage().observe(this, message -> AppUtils.showToast(TicketAnnualDetailsActivity.this, message));

        viewModel.getTicket().observe(this, item -> {
            vLayout.setVisibility(View.VISIBLE);

            bindTicket(item);
        });

        viewModel.getMemberDetailEvent().observe(this, item -> startActivity(TicketMemberActivity.newIntent(TicketAnnualDetailsActivity.this, item)));

        // The id must be set before loadTicket, which loads by it.
        viewModel.setTicketId(ticketId);
        viewModel.loadTicket();
    }

    void onHowToUseClick() {
        // Reads the ticket stored by bindTicket, so this depends on a ticket having been bound
        // first.
        AppUtils.openWebView(this, "Cara Menggunakan Tiket", ticket.usageLink);
    }

    void onDetailMemberClick() {
        viewModel.openMemberDetail();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static Intent createIntent(Context context, int ticketId) {
        Intent intent = new Intent(context, TicketAnnualDetailsActivity.class);
        intent.putExtra(EXTRA_ID, ticketId);
        return intent;
    }

    /**
     * Runs for every published ticket, including refreshes, so each call overwrites every bound
     * view.
     */
    private void bindTicket(TicketInfo item) {
        ticket = item;

        setTitle(item.unitName + " - " + item.ticketName);

        // unitIcon holds Base64 image data and is decoded to bytes only when it is non-empty; the
        // result is shown circle-cropped.
        Glide.with(this)
                .load(!TextUtils.isEmpty(item.unitIcon) ? Base64.decode(item.unitIcon, Base64.DEFAULT) : "")
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(R.drawable.ic_ticket_accent)
                .circleCrop()
                .into(ivLogo);

        tvSubtitle.setText(item.unitName);
        tvTitle.setText(item.ticketName);
        tvDate.setText(item.note);
        // The note shows in only one place. It appears under the date when the fingerprint is
        // registered and the note is non-empty. Otherwise it is the subtitle of the fingerprint
        // notice, which is visible only while no fingerprint is registered.
        tvDate.setVisibility(TextUtils.isEmpty(item.note) || !item.fingerprintRegistered ? View.GONE : View.VISIBLE);

        vFingerprint.setVisibility(item.fingerprintRegistered ? View.GONE : View.VISIBLE);
        tvFingerprintSubtitle.setText(item.note);

        tvCustomer.setText(item.name);
        Glide.with(this)
                .load(item.photoUrl)
                .placeholder(R.drawable.placeholder_profile)
                .into(ivCustomer);

        tvQrId.setText(item.number);

        // The overlay and status label are visible only for expired tickets; the status text is
        // set in both cases but is shown only then.
        ivQrOverlay.setVisibility(item.isExpired() ? View.VISIBLE : View.GONE);
        tvQrStatus.setVisibility(item.isExpired() ? View.VISIBLE : View.GONE);
        tvQrStatus.setText(item.isExpired() ? "Kedaluwarsa" : "Telah Digunakan");
        // The QR code encodes the ticket number at qrSize; an encoding failure is only printed to
        // the log, and the rest of the screen stays bound.
        try {
            AppUtils.generateQrCode(item.number, ivQr, qrSize);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
