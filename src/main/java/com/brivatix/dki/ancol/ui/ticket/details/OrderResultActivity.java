/*
 * Shows the result of an order after payment. The order number comes from an extra or a deep-link
 * query, and OrderDetailViewModel reloads the order on every resume and on pull-to-refresh.
 * LiveData observers switch the screen between the issued and cancelled layouts. Issued orders
 * fill OrderResultController's ticket list, whose row clicks come back through onActionClick to
 * open the item's link. Cancelled orders show the help view with email, phone and SMS contacts,
 * and a details button opens OrderDetailsActivity once the view model emits orderDetailsEvent.
 */
package com.brivatix.dki.ancol.ui.ticket.details;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.bumptech.glide.Glide;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.model.order.Order;
import com.brivatix.dki.ancol.qris.AppUtils;
import com.brivatix.dki.ancol.ui.component.CustomerInformationView;

public class OrderResultActivity extends AppCompatActivity implements OrderResultController.OrderResultCallbacks {

  Toolbar mToolbar;
  SwipeRefreshLayout swipeRefreshLayout;
  ImageView ivLogo;
  TextView tvSubtitle;
  TextView tvTitle;
  TextView tvOrderNumber;
  CustomerInformationView civHelp;
  EpoxyRecyclerView ervList;


  private OrderDetailViewModel viewModel;
  private OrderResultController controller;
  private String orderNumber;



  /**
   * Used for in-app launches; deep links carry the number in the data URI instead.
   */
  public static Intent createIntent(Context context, String orderNumber) {
    Intent intent = new Intent(context, OrderResultActivity.class);
    intent.putExtra("extra_order_number", orderNumber);
    return intent;
  }



  private void setupList() {
    controller = new OrderResultController(this);
    ervList.setController(controller);
    ervList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
  }


  /**
   * Bound to the details button. It only notifies the view model, and navigation waits for
   * getOrderDetailsEvent to emit.
   */
  void onDetailsClick() {
    viewModel.openOrderDetails();
  }

  /**
   * The observers are registered in onCreate, but LiveData delivers values only once the activity
   * is started. By then setupList has already created controller.
   */
  private void observeViewModel() {
    viewModel = ViewModelProviders.of(this).get(OrderDetailViewModel.class);
    viewModel.getLoading().observe(this, new Observer<Boolean>() {
      @Override public void onChanged(Boolean loading) {
        swipeRefreshLayout.setRefreshing(loading);
      }
    });
    viewModel.getErrorMessage().observe(this, new Observer<String>() {
      @Override public void onChanged(String message) {
        AppUtils.showToast(OrderResultActivity.this, message);
      }
    });
    viewModel.getOrder().observe(this, new Observer<Order>() {
      @Override public void onChanged(Order order) {
        tvOrderNumber.setText(Html.fromHtml(String.format("Pesanan: <b>%s</b>", order.orderNumber)));

        // isIssued is tested first, so an order reporting both states gets the success layout.
        // Orders in neither state only update the order number, leaving the image, titles and
        // visibility as they were.
        if (order.isIssued()) {
          Glide.with(OrderResultActivity.this).load(R.drawable.ic_order_success).into(ivLogo);
          tvTitle.setText("Pembayaran Berhasil");
          tvSubtitle.setText("Tiket telah Terbit");
          civHelp.setVisibility(View.GONE);
          ervList.setVisibility(View.VISIBLE);
          controller.setItems(order.items);

        } else if (order.isCancelled()) {
          Glide.with(OrderResultActivity.this).load(R.drawable.ic_order_failed).into(ivLogo);
          tvTitle.setText("Pesanan Batal");
          tvSubtitle.setText("Pesanan dibatalkan otomatis\nkarena sistem belum menerima\npembayaran");
          civHelp.setTitle("Ada masalah dengan pemesanan Anda?");
          civHelp.setVisibility(View.VISIBLE);
          ervList.setVisibility(View.GONE);
        }
      }
    });
    // Each emitted order opens the details screen, passing the whole order as a parcelable.
    viewModel.getOrderDetailsEvent().observe(this, new Observer<Order>() {
      @Override public void onChanged(Order order) {
        startActivity(OrderDetailsActivity.newIntent(OrderResultActivity.this, order));
      }
    });
  }



  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_result);
    ButterKnife.bind(this);

    Intent intent = getIntent();
    Bundle bundle = intent.getExtras();
    // An intent with extras and no data URI is an in-app launch. Otherwise the nomor_pesanan query
    // parameter of the data URI supplies the number, whatever extras the launching app adds.
    if (bundle != null && intent.getData() == null) {
      orderNumber = bundle.getString("extra_order_number");
    } else {
      Uri data = intent.getData();
      if (data != null) {
        orderNumber = data.getQueryParameter("nomor_pesanan");
      } else {
        AppUtils.showToast(this, getString(R.string.order_number_not_found));
        finish();
        // Returning here skips the view setup below, which would otherwise run with no order
        // number.
        return;
      }
    }

    mToolbar.setTitle("Pemesanan");
    setSupportActionBar(mToolbar);
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Refreshing reloads the same order number that was read at creation.
        viewModel.loadOrder(orderNumber);
      }
    });

    // observeViewModel must run in onCreate because both the refresh listener and onResume use
    // viewModel.
    observeViewModel();
    setupList();


    civHelp.setClickListener(new CustomerInformationView.ClickListener() {
      @Override
      public void onEmailClick(String email) {
        AppUtils.sendEmail(OrderResultActivity.this, "customercare@company.example", "Hi, saya ingin bertanya");
      }

      @Override
      public void onPhoneClick(final String phone) {
        // Dialing needs CALL_PHONE at runtime, so Dexter checks it first and the call happens only
        // after a grant.
        Dexter.withActivity(OrderResultActivity.this)
                .withPermission(Manifest.permission.CALL_PHONE)
                .withListener(new PermissionListener() {
                  @Override
                  public void onPermissionGranted(PermissionGrantedResponse response) {
                    // An empty number is skipped without any message.
                    if (!TextUtils.isEmpty(phone)) {
                      AppUtils.dialPhone(OrderResultActivity.this, phone);
                    }
                  }
                  @Override
                  public void onPermissionDenied(PermissionDeniedResponse response) {
                    // Denial only shows a toast; nothing is dialed.
                    AppUtils.showToast(OrderResultActivity.this, "Call permission denied");
                  }
                  // Asks the user whether to go on. OK continues the pending request through the
                  // token, and Cancel cancels it.
                  @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission, final PermissionToken token) {

                    final AlertDialog.Builder builder = new AlertDialog.Builder(OrderResultActivity.this);
                    builder.setTitle("Call Permission");
                    builder.setMessage("This permission is needed for call this number");
                    builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        token.cancelPermissionRequest();
                      }
                    });
                    builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        token.continuePermissionRequest();
                      }
                    });
                    // Runs on every dismissal, so closing the dialog without a button also cancels
                    // the request.
                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                      @Override
                      public void onDismiss(DialogInterface dialog) {
                        token.cancelPermissionRequest();
                      }
                    });
                    builder.show();
                  }
                })
                .withErrorListener(new PermissionRequestErrorListener() {
                  @Override
                  public void onError(DexterError error) {
                    timber.log.Timber.e("There was an error: " + error.toString());
                  }
                })
                .check();
      }




      @Override
      public void onMessageClick() {
        AppUtils.sendSmsTo(OrderResultActivity.this, "081200000000", "Hi, saya ingin bertanya");
      }
    });
  }



  /**
   * Receives the action string of a tapped ticket row and opens it as a URL.
   */
  @Override
  public void onActionClick(String action) {
    AppUtils.openUrl(this, action);
  }



  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's up arrow closes this screen.
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }



  /**
   * Reloading on every resume refreshes the status after the user returns from another screen,
   * such as the page opened by onActionClick.
   */
  @Override
  protected void onResume() {
    super.onResume();

    AnalyticsTracker.getInstance().init(this);
    viewModel.loadOrder(orderNumber);
  }
}
