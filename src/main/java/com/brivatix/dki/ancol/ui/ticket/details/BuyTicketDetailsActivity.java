/*
 * Shows one ticket type passed in through the intent: its name, unit, price in rupiah, HTML
 * description and unit image. onCreate reads the ticket, titles the toolbar with unit and ticket
 * name, and calls bindTicket. The screen is read-only and finishes when the home button is
 * pressed.
 */
package com.brivatix.dki.ancol.ui.ticket.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.model.order.TicketType;
import com.brivatix.dki.ancol.qris.AppUtils;
import com.brivatix.dki.ancol.qris.FormatUtils;

public class BuyTicketDetailsActivity extends AppCompatActivity {

    Toolbar mToolbar;
    TextView tvTitle;
    TextView tvSubtitle;
    TextView tvPrice;
    TextView tvDescription;
    TextView tvDescriptionCaption;

    ImageView ivRecreation;

    private TicketType ticket;

    public static Intent createIntent(Context context, TicketType ticket) {
        Intent intent = new Intent(context, BuyTicketDetailsActivity.class);
        // The ticket goes in as a Parcelable under the key that onCreate reads back.
        intent.putExtra("extra_ticket", ticket);

        return intent;
    }

    private void bindTicket() {
        tvTitle.setText(ticket.name);
        tvSubtitle.setText(ticket.unitName);
        tvPrice.setText(FormatUtils.formatRupiah(ticket.price));

        // An empty or null description hides the text and its caption together, so no orphan
        // heading is left.
        if (TextUtils.isEmpty(ticket.description)) {
            tvDescription.setVisibility(View.GONE);
            tvDescriptionCaption.setVisibility(View.GONE);
        } else {
            // The description is rendered as HTML, so its markup shows as formatting, not as tags.
            tvDescription.setText(Html.fromHtml(ticket.description));
        }

        // unitLabel holds Base64 image bytes, decoded here and loaded with no disk or memory
        // cache, so each opening decodes the image again; the placeholder shows while loading.
        Glide.with(ivRecreation)
                .load(!TextUtils.isEmpty(ticket.unitLabel) ? Base64.decode(ticket.unitLabel, Base64.DEFAULT) : "")
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(R.drawable.ic_ticket_accent)
                .centerCrop()
                .into(ivRecreation);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_buy_details);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The toolbar title and bindTicket both read this parcel's fields.
            ticket = extras.getParcelable("extra_ticket");

            mToolbar.setTitle(ticket.unitName + " - " + ticket.name);
            setSupportActionBar(mToolbar);

            bindTicket();
        } else {
            AppUtils.showToast(this, "Detail tiket tidak ditemukan");
            finish();
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
