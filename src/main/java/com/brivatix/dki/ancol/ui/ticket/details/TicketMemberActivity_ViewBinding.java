/*
 * Connects the member detail layout to the package-private view fields of TicketMemberActivity,
 * which is why it shares their package. The constructor is called with the activity and its root
 * view after setContentView. Every lookup is required, so ButterKnife's Utils throws
 * IllegalStateException when an id is absent or its view has the wrong type. The description
 * string naming the field goes into that error message.
 */
package com.brivatix.dki.ancol.ui.ticket.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.brivatix.dki.ancol.R;

public class TicketMemberActivity_ViewBinding implements Unbinder {
  private TicketMemberActivity target;

  public TicketMemberActivity_ViewBinding(TicketMemberActivity activity, View v) {
    this.target = activity;
    // The toolbar must be bound here before onCreate passes it to setSupportActionBar.
    activity.mToolbar = Utils.findRequiredViewAsType(v, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);

    // tickets info
    activity.vLayout = Utils.findRequiredView(v, R.id.detail_member_layout, "field 'vLayout'");
    activity.ivLogo = Utils.findRequiredViewAsType(v, R.id.detail_member_icon_img, "field 'ivLogo'", ImageView.class);
    activity.tvSubtitle = Utils.findRequiredViewAsType(v, R.id.detail_member_subtitle, "field 'tvSubtitle'", TextView.class);
    activity.tvTitle = Utils.findRequiredViewAsType(v, R.id.detail_member_title, "field 'tvTitle'", TextView.class);
    activity.tvDate = Utils.findRequiredViewAsType(v, R.id.detail_member_date, "field 'tvDate'", TextView.class);
    // The fingerprint panel is also a plain View, because the activity only toggles its
    // visibility.
    activity.vFingerprint = Utils.findRequiredView(v, R.id.detail_member_fingerprint_layout, "field 'vFingerprint'");
    activity.tvFingerprintSubtitle = Utils.findRequiredViewAsType(v, R.id.detail_member_fingerprint_subtitle, "field 'tvFingerprintSubtitle'", TextView.class);

    // customer info
    activity.ivCustomer = Utils.findRequiredViewAsType(v, R.id.detail_member_customer_img, "field 'ivCustomer'", CircularImageView.class);
    activity.tvCustomer = Utils.findRequiredViewAsType(v, R.id.detail_member_customer_name, "field 'tvCustomer'", TextView.class);
    // This caption later receives the HTML-formatted member number.
    activity.tvCustomerNumber = Utils.findRequiredViewAsType(v, R.id.detail_member_customer_number_caption, "field 'tvCustomerNumber'", TextView.class);
    activity.tvCustomerPhone = Utils.findRequiredViewAsType(v, R.id.detail_member_customer_phone, "field 'tvCustomerPhone'", TextView.class);
    activity.tvCustomerEmail = Utils.findRequiredViewAsType(v, R.id.detail_member_customer_email, "field 'tvCustomerEmail'", TextView.class);
    activity.tvCustomerId = Utils.findRequiredViewAsType(v, R.id.detail_member_customer_id, "field 'tvCustomerId'", TextView.class);
    activity.tvCustomerBirth = Utils.findRequiredViewAsType(v, R.id.detail_member_customer_birth, "field 'tvCustomerBirth'", TextView.class);
    activity.tvCustomerGender = Utils.findRequiredViewAsType(v, R.id.detail_member_customer_gender, "field 'tvCustomerGender'", TextView.class);
    activity.tvCustomerLocationCode = Utils.findRequiredViewAsType(v, R.id.detail_member_customer_location_code, "field 'tvCustomerLocationCode'", TextView.class);
    // Fields keep the same order and grouping as in the activity, ticket info first, then customer
    // info.
    activity.tvCustomerAddress = Utils.findRequiredViewAsType(v, R.id.detail_member_customer_address, "field 'tvCustomerAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    TicketMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.vLayout = null;
    target.ivLogo = null;
    target.tvSubtitle = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.vFingerprint = null;
    target.tvFingerprintSubtitle = null;
    target.ivCustomer = null;
    target.tvCustomer = null;
    target.tvCustomerNumber = null;
    target.tvCustomerPhone = null;
    target.tvCustomerEmail = null;
    target.tvCustomerId = null;
    target.tvCustomerBirth = null;
    target.tvCustomerGender = null;
    target.tvCustomerLocationCode = null;
    target.tvCustomerAddress = null;
  }
}
