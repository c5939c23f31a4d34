/*
 * Shows one member ticket's details in a read-only screen, taking the ticket as a parcelable
 * extra. Callers build the launch intent with newIntent, which stores the ticket under the same
 * key that onCreate reads back. onCreate inflates the layout and lets ButterKnife fill the view
 * fields. If no ticket arrived, it shows a message and closes; otherwise it sets the toolbar and
 * calls populateViews. populateViews only copies ticket fields into views, so every view field
 * must be bound before it runs.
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

import com.mikhaellopez.circularimageview.CircularImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.model.ticket.TicketInfo;
import com.brivatix.dki.ancol.qris.AppUtils;

public class TicketMemberActivity extends AppCompatActivity {

  Toolbar mToolbar;

  // ticket info
  View vLayout;
  ImageView ivLogo;
  TextView tvSubtitle;
  TextView tvTitle;
  TextView tvDate;
  View vFingerprint;
  TextView tvFingerprintSubtitle;

  // customer info
  CircularImageView ivCustomer;
  TextView tvCustomer;
  TextView tvCustomerNumber;
  TextView tvCustomerPhone;
  TextView tvCustomerEmail;
  TextView tvCustomerId;
  TextView tvCustomerBirth;
  TextView tvCustomerGender;
  TextView tvCustomerLocationCode;
  TextView tvCustomerAddress;

  /**
   * Set once in onCreate. It is never null by the time populateViews runs, because onCreate exits
   * early otherwise.
   */
  private TicketInfo ticket;

  /**
   * The extra key here must match the one onCreate reads.
   */
  public static Intent newIntent(Context context, TicketInfo ticket) {
    Intent intent = new Intent(context, TicketMemberActivity.class);
    intent.putExtra("extra_ticket", ticket);
    return intent;
  }

  private void populateViews() {
    setTitle("Detail Member");

    // The unit icon arrives as Base64 image bytes. An empty value loads an empty string instead,
    // so the placeholder stays. A malformed non-empty value makes Base64.decode throw
    // IllegalArgumentException.
    Glide.with(this)
        .load(TextUtils.isEmpty(ticket.unitIcon) ? "" : Base64.decode(ticket.unitIcon, Base64.DEFAULT))
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .placeholder(R.drawable.ic_ticket_accent)
        .skipMemoryCache(true)
        .into(ivLogo);
    tvSubtitle.setText(ticket.unitName);
    tvTitle.setText(ticket.ticketName);
    tvDate.setText(ticket.note);
    // The note shows as the date line only when it is non-empty and a fingerprint is registered.
    // With no fingerprint registered, the fingerprint panel appears instead and carries the same
    // note.
    tvDate.setVisibility(TextUtils.isEmpty(ticket.note) || !ticket.fingerprintRegistered ? View.GONE : View.VISIBLE);
    vFingerprint.setVisibility(ticket.fingerprintRegistered ? View.GONE : View.VISIBLE);
    tvFingerprintSubtitle.setText(ticket.note);

    tvCustomer.setText(ticket.name);
    Glide.with(this)
        .load(ticket.photoUrl)
        .placeholder(R.drawable.placeholder_profile)
        .into(ivCustomer);
    // The member number follows the caption inside bold, enlarged HTML markup, so this view gets
    // styled text rather than a bare value.
    tvCustomerNumber.setText(Html.fromHtml("No. Member: <b><big>"+ticket.number+"</big></b>"));
    tvCustomerPhone.setText(ticket.phone);
    tvCustomerEmail.setText(ticket.email);
    tvCustomerId.setText(ticket.idNumber);
    tvCustomerBirth.setText(ticket.birthDate);
    tvCustomerGender.setText(ticket.gender);
    tvCustomerLocationCode.setText(ticket.locationCode);
    tvCustomerAddress.setText(ticket.address);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_details_member);

    ButterKnife.bind(this);

    // A missing extras bundle and a missing ticket extra both leave ticket null and take the early
    // exit below.
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      ticket = extras.getParcelable("extra_ticket");
    }
    if (ticket == null) {
      AppUtils.showToast(this,  "Please pass ticket data to this page");
      finish();
      // The return is needed because finish does not stop onCreate. Without it, populateViews
      // would dereference the null ticket.
      return;
    }

    // Set Toolbar
    setSupportActionBar(mToolbar);

    // Populate data
    populateViews();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar's home button closes this screen and returns to whatever opened it.
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

}
