/*
 * Shows the breakdown of a finished order. The activity reads the Order passed by newIntent, hands
 * its items to OrderDetailsController for the list, and fills the subtotal, admin fee, total and
 * date views directly. The subtotal is summed here from the order lines, while the total is shown
 * as the order gives it, so the two are never checked against each other. Opening the screen with
 * an order logs a view event carrying the order number.
 */
package com.brivatix.dki.ancol.ui.ticket.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.model.order.Order;
import com.brivatix.dki.ancol.model.order.OrderItem;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import com.brivatix.dki.ancol.qris.AppUtils;
import com.brivatix.dki.ancol.qris.FormatUtils;

import java.util.Date;
import java.util.Locale;

public class OrderDetailsActivity extends AppCompatActivity {

  Toolbar mToolbar;
  EpoxyRecyclerView ervList;
  TextView tvSubtotalCaption;
  TextView tvSubtotal;
  TextView tvAdminFeeCaption;
  TextView tvAdminFee;
  TextView tvTotal;
  TextView tvDate;
  TextView tvItemDate;

  private Order order;
  private OrderDetailsController controller;



  /**
   * The order travels as a parcelable under the same key that onCreate reads back.
   */
  public static Intent newIntent(Context context, Order order) {
    Intent intent = new Intent(context, OrderDetailsActivity.class);
    intent.putExtra("extra_order", order);
    return intent;
  }



  /**
   * Requires order to be set and the views to be bound; it is called only from onCreate, after
   * both have happened.
   */
  private void setupContent() {
    controller = new OrderDetailsController();
    ervList.setController(controller);
    ervList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    controller.setItems(order.items);

    tvSubtotalCaption.setText(String.format(Locale.getDefault(), "Subtotal (%d tiket)", order.ticketCount));
    tvTotal.setText(FormatUtils.formatRupiah(order.totalPrice));

    long subtotal = 0;

    // If there are several extra-fee lines, the last one fills the admin caption and amount. If
    // there are none, those two views keep their layout text.
    for (OrderItem item : order.items) {
      if (item.category.equalsIgnoreCase("biaya_tambahan")) {
        tvAdminFeeCaption.setText(item.name);
        tvAdminFee.setText(FormatUtils.formatRupiah(item.price));
      } else if (item.category.equalsIgnoreCase("item_pesanan")) {
        // The subtotal adds unit price times quantity, so 50000 × 3 plus 25000 × 2 gives 200000.
        // Lines of any other category are ignored.
        subtotal += item.price * item.totalItems;
      }
    }

    tvSubtotal.setText(FormatUtils.formatRupiah(subtotal));

    String dateOrderString = FormatUtils.formatDateWithPattern(new Date(order.createdAt), "dd MMMM yyyy");

    tvDate.setText(Html.fromHtml(String.format("Tanggal Pemesanan: <b>%s</b>", dateOrderString)));
    tvItemDate.setText("Tiket untuk tanggal " + FormatUtils.formatIndonesianDate(order.date));
  }



  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_details);
    ButterKnife.bind(this);

    Intent intent = getIntent();
    Bundle extras = intent.getExtras();
    // Without extras the screen has nothing to show, so it toasts and closes before any view is
    // filled.
    if (extras != null) {
      order = extras.getParcelable("extra_order");

      mToolbar.setTitle("Detail Pemesanan");
      setSupportActionBar(mToolbar);
      setupContent();

      AnalyticsTracker.getInstance().init(this);
      Bundle bundle = new Bundle();
      bundle.putString("order_number", order.orderNumber);
      AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.VIEW_ORDER_DETAIL, bundle);
    } else {
      AppUtils.showToast(this, "Detail pesanan tidak ditemukan");
      finish();
    }
  }



  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }
}
