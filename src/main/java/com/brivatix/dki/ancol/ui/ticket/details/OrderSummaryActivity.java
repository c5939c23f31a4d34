/*
 * Shows the order summary for a ticket purchase. It reads an order, an order list string and a
 * date from the launching intent and hands the order and list to a CheckoutViewModel. It then
 * renders what the view model publishes through LiveData: items go to an Epoxy controller, summary
 * figures fill the subtotal, fee and total views, and one-off events open payment, open the terms
 * page or close the screen. Row button clicks come back through OrderSummaryController.Callbacks
 * and are forwarded to the view model by position. Checkout is requested only after the terms web
 * view returns RESULT_OK.
 */
package com.brivatix.dki.ancol.ui.ticket.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.TaskStackBuilder;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.model.order.OrderSummary;
import com.brivatix.dki.ancol.ui.component.WebViewActivity;
import com.brivatix.dki.ancol.ui.ticket.payment.PaymentActivity;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import com.brivatix.dki.ancol.qris.AppUtils;
import com.brivatix.dki.ancol.qris.FormatUtils;

import java.util.Locale;

public class OrderSummaryActivity extends AppCompatActivity implements OrderSummaryController.Callbacks {
    /**
     * Request code that ties the terms web view result back to onActivityResult; it only has to
     * differ from this activity's other request codes.
     */
    private static final int TNC_REQ = 7721;
    /**
     * These keys are shared by createIntent and onCreate; both sides must use the same constants,
     * or the extras read back as null.
     */
    private static final String EXTRA_ORDER = "extra_order";
    private static final String EXTRA_ORDER_LIST = "extra_order_list";
    private static final String EXTRA_ORDER_DATE = "extra_order_date";

    /**
     * These fields are assigned by OrderSummaryActivity_ViewBinding, which writes them directly,
     * so they stay package-private and are null until ButterKnife.bind runs in onCreate.
     */
    Toolbar mToolbar;
    EpoxyRecyclerView ervList;
    TextView tvSubtotalCaption;
    TextView tvSubtotal;
    TextView tvAdminFeeCaption;
    TextView tvAdminFee;
    TextView tvTotal;
    TextView tvDate;

    private OrderSummaryController controller;
    private CheckoutViewModel viewModel;

    private OrderSummary order;
    private String orderList;
    private String orderDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_summary);

        // Must run before any view field is touched, including tvDate just below.
        ButterKnife.bind(this);

        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            order = extras.getParcelable(EXTRA_ORDER);
            orderList = extras.getString(EXTRA_ORDER_LIST);
            orderDate = extras.getString(EXTRA_ORDER_DATE);
            // orderDate is kept in a field because checkout uses it again after the terms page
            // returns.
            tvDate.setText("Tiket untuk tanggal " + FormatUtils.formatIndonesianDate(orderDate));
        } else {
            AppUtils.showToast(this, "Detail pesanan tidak ditemukan");
            finish();
            return;
        }

        mToolbar.setTitle("Ringkasan Pemesanan");
        setSupportActionBar(mToolbar);

        // The controller must exist before observeViewModel, because the items observer calls
        // controller.setItems.
        setupList();
        observeViewModel();

        AnalyticsTracker.getInstance().init(this);
    }

    private void setupList() {
        // The activity itself receives the row clicks as the controller's Callbacks.
        controller = new OrderSummaryController(this);

        ervList.setController(controller);
        ervList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    private void observeViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this activity, so the same instance
        // comes back after a configuration change.
        viewModel = ViewModelProviders.of(this).get(CheckoutViewModel.class);

        viewModel.getLoading().observe(this, isLoading -> AppUtils.showProgress(OrderSummaryActivity.this, isLoading));

        viewModel.getErrorMessage().observe(this, message -> AppUtils.showToast(OrderSummaryActivity.this, message));

        viewModel.getItemList().observe(this, items -> {
            controller.setItems(items);
        });

        viewModel.getSummary().observe(this, summary -> {
            // For example, a ticketCount of 3 gives "Subtotal (3 tiket)"; the other summary fields
            // arrive as ready-made strings.
            tvSubtotalCaption.setText(String.format(Locale.getDefault(), "Subtotal (%d tiket)", summary.ticketCount));
            tvSubtotal.setText(summary.subtotal);
            tvTotal.setText(summary.totalPrice);

            tvAdminFee.setText(summary.serviceFee);
            tvAdminFeeCaption.setText(summary.feeLabel);
        });

        // TaskStackBuilder starts PaymentActivity together with its declared parent stack as a new
        // task, so back from payment leads to that parent instead of to this summary.
        viewModel.getCheckoutResult().observe(this, item -> {
            Intent intent = PaymentActivity.createIntent(OrderSummaryActivity.this, item);
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(OrderSummaryActivity.this);
            taskStackBuilder.addNextIntentWithParentStack(intent);
            taskStackBuilder.startActivities();
        });

        viewModel.getEmptyEvent().observe(this, aVoid -> finish());

        // Opens the terms page for a result; the user's answer arrives in onActivityResult under
        // TNC_REQ.
        viewModel.getTermsEvent().observe(this, aVoid -> {
            AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.TNC_VIEW, null);
            Intent intent = new Intent(OrderSummaryActivity.this, WebViewActivity.class);
            intent.putExtra("url", "https://booking.example/concern");
            intent.putExtra("title", "Pernyataan dan Ketentuan");
            startActivityForResult(intent, TNC_REQ);
        });

        // Called last, after every observer is registered, so everything the view model publishes
        // from this order reaches the views.
        viewModel.loadItems(order, orderList);
    }

    /**
     * The row callbacks map as follows: remove calls decrementItem, add calls incrementItem, and
     * delete calls removeItem. The position passed is the row's adapter position, as reported by
     * the controller.
     */
    @Override
    public void onItemRemove(int position) {
        viewModel.decrementItem(position);
    }

    @Override
    public void onItemAdd(int position) {
        viewModel.incrementItem(position);
    }

    @Override
    public void onItemDelete(int position) {
        viewModel.removeItem(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the terms page starts checkout, using the intent's date; a cancel
        // or back press leaves the summary unchanged.
        if (requestCode == TNC_REQ) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.checkout(orderDate);
            }
        }
    }

    /**
     * Bound to the order_summary_button click by the view binding; the view model decides what
     * follows.
     */
    void onBtnClick() {
        viewModel.openTerms();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow just finishes, returning to whatever screen lies below in the task.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The order must be Parcelable, because onCreate reads it back with getParcelable.
     */
    public static Intent createIntent(Context context, OrderSummary order, String list, String date) {
        Intent intent = new Intent(context, OrderSummaryActivity.class);
        intent.putExtra(EXTRA_ORDER, order);
        intent.putExtra(EXTRA_ORDER_LIST, list);
        intent.putExtra(EXTRA_ORDER_DATE, date);
        return intent;
    }
}
