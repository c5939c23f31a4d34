/*
 * Looks up every view TicketAnnualDetailsActivity declares and assigns it directly to the
 * activity's package-private fields. It then attaches click handlers to the how-to-use button and
 * the customer area. It is created when ButterKnife.bind runs in onCreate, before any field is
 * read.
 */
package com.brivatix.dki.ancol.ui.ticket.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.brivatix.dki.ancol.R;

public class TicketAnnualDetailsActivity_ViewBinding implements Unbinder {
  public TicketAnnualDetailsActivity_ViewBinding(final TicketAnnualDetailsActivity target,
      View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.detail_annual_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // vLayout and vFingerprint are looked up as plain Views because only their visibility changes;
    // the other lookups are type-checked against their fields and throw if the layout uses a
    // different class.
    target.vLayout = Utils.findRequiredView(source, R.id.detail_annual_layout, "field 'vLayout'");
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.detail_annual_icon_img, "field 'ivLogo'", ImageView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.detail_annual_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.detail_annual_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.detail_annual_date, "field 'tvDate'", TextView.class);
    target.vFingerprint = Utils.findRequiredView(source, R.id.detail_annual_fingerprint_layout, "field 'vFingerprint'");
    target.tvFingerprintSubtitle = Utils.findRequiredViewAsType(source, R.id.detail_annual_fingerprint_subtitle, "field 'tvFingerprintSubtitle'", TextView.class);
    // The layout must declare this view as a CircularImageView, or binding fails as soon as the
    // activity starts.
    target.ivCustomer = Utils.findRequiredViewAsType(source, R.id.detail_annual_customer_img, "field 'ivCustomer'", CircularImageView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.detail_annual_customer_name, "field 'tvCustomer'", TextView.class);
    target.tvQrId = Utils.findRequiredViewAsType(source, R.id.detail_annual_qr_id, "field 'tvQrId'", TextView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.detail_annual_qr, "field 'ivQr'", ImageView.class);
    target.tvQrStatus = Utils.findRequiredViewAsType(source, R.id.detail_annual_qr_status, "field 'tvQrStatus'", TextView.class);
    target.ivQrOverlay = Utils.findRequiredViewAsType(source, R.id.detail_annual_qr_overlay, "field 'ivQrOverlay'", ImageView.class);
    // One local is reused for both click targets, and each gets its own listener.
    View view;
    view = Utils.findRequiredView(source, R.id.detail_annual_how_to_use_btn, "method 'onHowToUseClick'");
    // Debounced, so a double tap opens the how-to-use page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHowToUseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_annual_customer_layout, "method 'onDetailMemberClick'");
    // Tapping the customer section asks the view model to open member detail instead of starting
    // an activity directly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailMemberClick();
      }
    });
  }

  /**
   * Empty, so listeners and field references stay in place for the activity's whole life.
   */
  @Override
  public void unbind() {
  }
}
