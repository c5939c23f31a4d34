/*
 * Payment screen for one ticket order. It takes the order from an intent extra or, for a deep
 * link, an order number, then wires the views to PaymentViewModel's live data. The order observer
 * fills in the order number, ticket count and total and starts the countdown. The balance observer
 * compares the wallet balance with the total to enable or grey the pay button, and the countdown
 * observer shows the hours and minutes left. Paying logs an analytics event and hands the phone
 * number and order number to the PIN screen.
 */
package com.brivatix.dki.ancol.ui.ticket.payment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.model.UserProfile;
import com.brivatix.dki.ancol.model.order.Order;
import com.brivatix.dki.ancol.model.order.OrderItem;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import com.brivatix.dki.ancol.qris.AppUtils;
import com.brivatix.dki.ancol.qris.FormatUtils;
import com.brivatix.dki.ancol.ui.ticket.details.OrderDetailsActivity;
import com.brivatix.dki.ancol.ui.welcome.PinActivity;

import java.util.Date;
import java.util.Locale;

public class PaymentActivity extends androidx.appcompat.app.AppCompatActivity {
  Toolbar mToolbar;

  TextView tvSubtotalCaption;
  TextView tvTimer;
  TextView tvOrderNumber;
  TextView tvTotal;
  TextView tvJakOneError;
  TextView tvJakOneBalance;
  SwipeRefreshLayout swipeRefreshLayout;

  MaterialButton mbPay;

  private PaymentViewModel viewModel;

  /**
   * Latest order from the view model. The balance observer and onPayClick read its total, and the
   * refresh listener reads its number.
   */
  private Order order;
  /**
   * Set only on the deep-link path, where order stays null until loadOrder delivers one.
   */
  private String pendingOrderNumber;
  /**
   * Null until the first balance arrives, so onPayClick does nothing before then.
   */
  private UserProfile balance;

  public static Intent createIntent(Context context, Order order) {
    Intent intent = new Intent(context, PaymentActivity.class);
    intent.putExtra("extra_order", order);
    return intent;
  }

  private void observeViewModel() {
    // Scoped to this activity, so the same view model and its countdown are kept across
    // configuration changes.
    viewModel = ViewModelProviders.of(this).get(PaymentViewModel.class);
    viewModel.getLoadingItems().observe(this, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
      }
    });
    viewModel.getLoadingBalance().observe(this, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean loading) {
        AppUtils.showProgress(PaymentActivity.this, loading);
      }
    });
    viewModel.getError().observe(this, new Observer<String>() {
      @Override
      public void onChanged(String error) {
        AppUtils.showCustomToast(PaymentActivity.this, error);
      }
    });
    viewModel.getOrder().observe(this, new Observer<Order>() {
      @Override
      public void onChanged(Order order) {
        PaymentActivity.this.order = order;
        tvOrderNumber.setText(Html.fromHtml(String.format("Pesanan: <b>%s</b>", order.orderNumber)));
        // Shows the raw expiry value only until the countdown observer's first update replaces it.
        tvTimer.setText(String.valueOf(order.expiredAt));
        tvSubtotalCaption.setText(String.format(Locale.getDefault(),"Subtotal (%d tiket)", order.ticketCount));
        tvTotal.setText(FormatUtils.formatRupiah(order.totalPrice));

        // Runs after the order is delivered, so startCountdown finds a value in orderData. Each
        // new order restarts the timer.
        viewModel.startCountdown();
      }
    });

    viewModel.getBalance().observe(this, new Observer<UserProfile>() {
      @Override
      public void onChanged(UserProfile userProfile) {
        PaymentActivity.this.balance = userProfile;
        tvJakOneBalance.setText(FormatUtils.formatRupiah(userProfile.amount));
        // Example: a balance of 50000 against a total of 75000 shows the error and greys the
        // button. A balance of 75000 or more hides the error and uses the accent colour.
        tvJakOneError.setVisibility(userProfile.amount < order.totalPrice ? View.VISIBLE : View.GONE);
        tvJakOneError.setText(userProfile.amount < order.totalPrice ? "Saldo JakOne Pay tidak cukup.\n" +
                "Silahkan lakukan top up saldo JakOne Pay Anda." : "");
        mbPay.setBackgroundTintList(ContextCompat.getColorStateList(PaymentActivity.this, userProfile.amount < order.totalPrice ? R.color.white_five : R.color.colorAccent));
        mbPay.setTextColor(ContextCompat.getColor(PaymentActivity.this, userProfile.amount < order.totalPrice ? R.color.colorBorderGrey : android.R.color.white));

      }
    });

    viewModel.getRemainingSeconds().observe(this, new Observer<Integer>() {
      @Override
      public void onChanged(Integer remainingSeconds) {
        // Example: 3725 seconds gives hour = 3725 / 3600 = 1 and minutes = 125 / 60 = 2, shown as
        // "1 Jam 2 Menit".
        int hour = remainingSeconds / 3600;
        int minutes = remainingSeconds % 3600 / 60;

        // A negative count from the last tick is shown as 0. Red appears once less than a minute
        // remains, when both hour and minutes are below 1.
        tvTimer.setText(String.format(Locale.getDefault(),"%d Jam %d Menit", hour < 1 ? 0 : hour, minutes < 1 ? 0 : minutes));
        tvTimer.setTextColor(ContextCompat.getColor(PaymentActivity.this, (hour < 1 && minutes < 1) ?
            R.color.dustyRed : R.color.green));
      }
    });
    viewModel.getOrderDetailsEvent().observe(this, new Observer<Order>() {
      @Override
      public void onChanged(Order order) {
        startActivity(OrderDetailsActivity.newIntent(PaymentActivity.this, order));
      }
    });
    // With an order passed in, the units and balance load directly. Otherwise loadOrder fetches
    // the order and then loads both in turn.
    if (order != null) {
      viewModel.setOrder(order);
      viewModel.loadUnits();
      viewModel.loadBalance();
    } else {
      viewModel.loadOrder(pendingOrderNumber);
    }

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_payment);
    ButterKnife.bind(this);

    final Intent callingIntent = getIntent();
    final Bundle extras = callingIntent.getExtras();
    // A deep link carries the order number in its URI, whatever extras the launching app adds.
    if (extras != null && callingIntent.getData() == null) {
      // An intent built by createIntent carries the order as a parcelable under extra_order.
      order = extras.getParcelable("extra_order");
    } else {
      final Uri data = callingIntent.getData();
      if (data != null) {
        pendingOrderNumber = data.getQueryParameter("nomor_pesanan");
      } else {
        // With neither extras nor a URI there is nothing to load, so the screen closes before any
        // view is set up.
        AppUtils.showToast(this, getString(R.string.order_number_not_found));
        finish();
        return;
      }
    }


    mToolbar.setTitle("Pembayaran");
    setSupportActionBar(mToolbar);

    // The button starts greyed. The balance observer recolours it once the balance is known.
    mbPay.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.white_five));
    mbPay.setTextColor(ContextCompat.getColor(this, R.color.colorBorderGrey));

    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // A loaded order's number takes precedence over the deep-link number.
        viewModel.loadOrder(order != null ? order.orderNumber : pendingOrderNumber);
      }
    });

    // Called last because it reads order and pendingOrderNumber, set above, to choose the first
    // load.
    observeViewModel();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onResume() {
    super.onResume();

    AnalyticsTracker.getInstance().init(this);
  }

  void onDetailsClick() {
    viewModel.openOrderDetails();
  }

  void onPayClick() {
    // Uses the same comparison as the balance observer, so taps on a greyed button are ignored.
    if (balance == null || balance.amount < order.totalPrice) {
      return;
    }
    Bundle analyticsBundle = new Bundle();
    analyticsBundle.putString("payment_datetime", FormatUtils.formatDateWithPattern(new Date(), "yyyy-MM-dd HH:mm:ss"));
    analyticsBundle.putString("buyer_name", balance.name);
    analyticsBundle.putString("buyer_email", balance.email);
    analyticsBundle.putInt("ticket_amount", order.ticketCount);
    analyticsBundle.putString("arrival_date", order.date);
    analyticsBundle.putString("order_number", order.orderNumber);
    // The subtotal sums price times quantity of the items whose category matches "item_pesanan",
    // ignoring case; other items are excluded.
    long subtotal = 0;
    for (OrderItem item : order.items) {
      if (item.category.equalsIgnoreCase("item_pesanan")) {
        // Example: an item_pesanan line of 50000 x 2 plus a 5000 x 1 line in another category
        // gives a subtotal of 100000.
        subtotal += item.price * item.totalItems;
      }
    }

    analyticsBundle.putLong("subtotal", subtotal);
    AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.MAKE_PAYMENT, analyticsBundle);

    // The PIN screen receives the buyer's phone number from the balance profile and the order
    // number to pay.
    startActivity(PinActivity.createPaymentPinIntent(
        this,
        balance.phone,
        order.orderNumber));
  }

  void onBalanceRefresh() {
    viewModel.loadBalance();
  }
}
