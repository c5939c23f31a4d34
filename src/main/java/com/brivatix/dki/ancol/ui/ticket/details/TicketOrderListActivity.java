/*
 * Lists either the user's tickets (type 0) or their orders (any other type), with the choice
 * arriving as an intent extra. onCreate reads the type and wires pull-to-refresh. It then builds
 * the Epoxy controller, subscribes to TicketListViewModel and starts the first load, and finally
 * builds the status filter sheet. The controller must exist first because the list observers write
 * into it. Row taps go back to the view model as positions, and the view model's selected ticket
 * or order then drives navigation. Filter choices store the chosen id, push it into the view model
 * and reload, updating the header and empty-state captions to match.
 */
package com.brivatix.dki.ancol.ui.ticket.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.model.CategorySelection;
import com.brivatix.dki.ancol.model.RecreationUnit;
import com.brivatix.dki.ancol.model.order.Order;
import com.brivatix.dki.ancol.model.ticket.TicketOrder;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import com.brivatix.dki.ancol.qris.AppUtils;
import com.brivatix.dki.ancol.ui.component.FilterBottomSheet;
import com.brivatix.dki.ancol.ui.ticket.model.AnnualTicketItem;
import com.brivatix.dki.ancol.ui.ticket.model.TicketItem;
import com.brivatix.dki.ancol.ui.ticket.payment.PaymentActivity;

import java.util.ArrayList;
import java.util.List;

public class TicketOrderListActivity extends AppCompatActivity implements TicketOrderController.Callbacks {
  private static final String TAG = TicketOrderListActivity.class.getSimpleName();

  Toolbar mToolbar;

  TextView tvFilterTitle;
  TextView tvFilterStatusTitle;
  TextView tvFilterStatusSubtitle;

  View vEmptyLayout;
  ImageView ivEmpty;
  TextView tvEmpty;
  SwipeRefreshLayout swipeRefreshLayout;
  EpoxyRecyclerView ervList;

  View vFilterRecreationLayout;
  View vFilterDivider;

  private TicketListViewModel viewModel;

  private TicketOrderController controller;
  /**
   * Built in the categories observer and rebuilt on every delivery; it stays null until the first
   * one.
   */
  private FilterBottomSheet ticketFilterSheet;
  private FilterBottomSheet statusFilterSheet;

  /**
   * Set in the same callback that builds ticketFilterSheet, so a non-null value means that sheet
   * exists.
   */
  private List<RecreationUnit> recreations;

  /**
   * 0 selects tickets mode and every other value selects orders mode. It must be set before
   * observeViewModel passes it to the view model and before setupFilters picks the filter set.
   */
  private int type = 0;
  /**
   * Both of these hold the selected filter id, not a position. They start at 0 and are compared
   * with new ids so that repeating a choice does not reload.
   */
  private int selectedRecreationId = 0;
  private int selectedStatusId = 0;

  void onTicketFilterClick() {
    // Checking recreations guards against a tap before categories arrive, since the sheet does not
    // exist until then.
    if (recreations != null) ticketFilterSheet.show(getSupportFragmentManager(), TAG);
  }

  void onTicketStatusFilterClick() {
    statusFilterSheet.show(getSupportFragmentManager(), TAG);
  }

  private void setupList() {
    controller = new TicketOrderController(this);
    ervList.setController(controller);
  }

  private void setupFilters() {
    // The recreation filter and its divider exist only in tickets mode.
    vFilterRecreationLayout.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
    vFilterDivider.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
    tvFilterStatusSubtitle.setText(type == 0 ? "Status Tiket" : "Status Pesanan");

    ArrayList<CategorySelection> filters = new ArrayList<>();
    // These ids go straight to viewModel.setStatus, so they must match what the view model
    // expects. The two modes both use id 5 but with different labels.
    if (type == 0) {
      CategorySelection cs = new CategorySelection();
      cs.setIdAndName(1, "Siap Digunakan");
      filters.add(cs);

      cs = new CategorySelection();
      cs.setIdAndName(5, "Telah Digunakan");
      filters.add(cs);

      cs = new CategorySelection();
      cs.setIdAndName(7, "Kedaluwarsa");
      filters.add(cs);
    } else {
      CategorySelection cs = new CategorySelection();
      cs.setIdAndName(2, "Belum Bayar");
      filters.add(cs);

      cs = new CategorySelection();
      cs.setIdAndName(4, "Tiket Terbit");
      filters.add(cs);

      cs = new CategorySelection();
      cs.setIdAndName(5, "Batal");
      filters.add(cs);
    }

    statusFilterSheet = FilterBottomSheet.newInstance(
        type == 0 ? "Lihat Tiket Berdasarkan Status" : "Lihat Pesanan Berdasarkan Status",
        "Semua", filters);
    // Passes the current status id, so a sheet built later starts from the existing choice.
    statusFilterSheet.setSelectedId(selectedStatusId);
    statusFilterSheet.setFilterListener(new FilterBottomSheet.FilterListener() {
      @Override
      public void onFilterSelected(int id) {
        onStatusFilterSelected(id);
      }
    });
  }

  private void observeViewModel() {
    // ViewModelProviders scopes the view model to this activity, so it survives configuration
    // changes. The type is set before any load runs.
    viewModel = ViewModelProviders.of(this).get(TicketListViewModel.class);
    viewModel.setType(type);

    viewModel.getErrorMessage().observe(this, new Observer<String>() {
      @Override
      public void onChanged(String message) {
        AppUtils.showToast(TicketOrderListActivity.this,  message);
      }
    });

    viewModel.getLoading().observe(this, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean isLoading) {
        // The loading flag drives the refresh spinner for both the initial load and
        // pull-to-refresh.
        swipeRefreshLayout.setRefreshing(isLoading);
      }
    });

    viewModel.getOrders().observe(this, new Observer<List<AnnualTicketItem>>() {
      @Override
      public void onChanged(List<AnnualTicketItem> orders) {
        controller.setOrders(orders);
        // Each list observer sets the empty layout from its own list alone, so whichever list was
        // delivered last decides what is visible.
        vEmptyLayout.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
        ervList.setVisibility(orders.isEmpty() ? View.GONE : View.VISIBLE);
      }
    });

    viewModel.getTickets().observe(this, new Observer<List<TicketItem>>() {
      @Override
      public void onChanged(List<TicketItem> tickets) {
        controller.setTickets(tickets);
        vEmptyLayout.setVisibility(tickets.isEmpty() ? View.VISIBLE : View.GONE);
        ervList.setVisibility(tickets.isEmpty() ? View.GONE : View.VISIBLE);
      }
    });

    viewModel.getSelectedTicket().observe(this, new Observer<TicketOrder>() {
      @Override
      public void onChanged(TicketOrder ticket) {
        Bundle payload = new Bundle();
        payload.putString("order_number", ticket.orderNumber);
        AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.VIEW_TICKET_DETAILS, payload);
        // The ticket screen is not an activity here; the ticket's action is opened as a URL after
        // its order number is logged.
        AppUtils.openUrl(TicketOrderListActivity.this, ticket.action);
      }
    });

    viewModel.getSelectedOrder().observe(this, new Observer<Order>() {
      @Override
      public void onChanged(Order order) {
        Bundle payload = new Bundle();
        payload.putString("order_number", order.orderNumber);
        AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CLICK_PAYMENT_DETAIL, payload);

        // Cancelled or issued orders open the result screen, which gets only the order number. Any
        // other order still needs payment, so the payment screen receives the whole order.
        if (order.isCancelled() || order.isIssued()) {
          startActivity(OrderResultActivity.createIntent(TicketOrderListActivity.this, order.orderNumber));
        } else {
          startActivity(PaymentActivity.createIntent(TicketOrderListActivity.this, order));
        }
      }
    });

    viewModel.getCategories().observe(this, new Observer<List<RecreationUnit>>() {
      @Override
      public void onChanged(List<RecreationUnit> categories) {
        recreations = categories;

        ArrayList<CategorySelection> filters = new ArrayList<>();
        // Each unit becomes a filter entry; the sheet is recreated from scratch and re-selects
        // selectedRecreationId.
        for (RecreationUnit recreation : recreations) {
          CategorySelection cs = new CategorySelection();
          cs.selectCategory(recreation);
          filters.add(cs);
        }

        ticketFilterSheet = FilterBottomSheet.newInstance("Lihat Tiket Berdasarkan", "Semua Rekreasi", filters);
        ticketFilterSheet.setSelectedId(selectedRecreationId);
        ticketFilterSheet.setFilterListener(new FilterBottomSheet.FilterListener() {
          @Override
          public void onFilterSelected(int id) {
            onRecreationFilterSelected(id);
          }
        });
      }
    });

    // Starts the first load once every observer is attached.
    viewModel.loadData();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ticket_list);

    ButterKnife.bind(this);

    Bundle extras = getIntent().getExtras();
    // Without extras, type stays 0 and the screen shows tickets.
    if (extras != null) type = extras.getInt("extra_type");

    // Set toolbar
    mToolbar.setTitle(type == 0 ? "Daftar Tiket" : "Daftar Pesanan");
    setSupportActionBar(mToolbar);

    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // A refresh reloads with whatever type, status and category the view model currently
        // holds.
        viewModel.loadData();
      }
    });

    setupList();
    observeViewModel();
    // Runs after observeViewModel but still inside onCreate, so statusFilterSheet exists before
    // any tap can reach onTicketStatusFilterClick.
    setupFilters();

    AnalyticsTracker.getInstance().init(this); // init analytics tracker
  }

  public static Intent newIntent(Context context, int type) {
    Intent intent = new Intent(context, TicketOrderListActivity.class);
    intent.putExtra("extra_type", type);
    return intent;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onTicketClick(int position) {
    // The view model resolves this position against its own lists, so its lists must line up with
    // the controller's row order.
    viewModel.selectTicket(position);
  }

  @Override
  public void onOrderClick(int position) {
    viewModel.selectOrder(position);
  }

  private void onStatusFilterSelected(int id) {
    // Selecting the current id again does nothing, which avoids a redundant reload.
    if (selectedStatusId != id) {
      selectedStatusId = id;

      CategorySelection selected = statusFilterSheet.findFilterById(id);
      // An id with no matching entry falls back to the sheet's all title. For example, in tickets
      // mode id 7 finds its entry and shows that entry's name.
      String title = selected == null ? statusFilterSheet.getAllTitle() : selected.name;
      tvFilterStatusTitle.setText(title);
      tvEmpty.setText(type == 0 ?
          String.format("Tidak ada tiket yang\n%s", title) :
          String.format("Tidak ada pesanan yang\n%s", title)
      );

      viewModel.setStatus(id);
      viewModel.loadData();
    }
  }

  public void onRecreationFilterSelected(int id) {
    if (selectedRecreationId != id) {
      selectedRecreationId = id;

      String title = ticketFilterSheet.getAllTitle();
      int catId = 0;

      // In this code the method is reached only from ticketFilterSheet, which exists only after
      // recreations is set. An id matching no unit leaves catId at 0 and keeps the all title. For
      // example, id 3 with a unit whose id is 3 sets catId to 3 and shows that unit's name.
      for (RecreationUnit recreation : recreations) {
        if (recreation.id == id) {
          catId = recreation.id;
          title = recreation.name;
          break;
        }
      }

      tvFilterTitle.setText(title);
      tvEmpty.setText(String.format("Tidak terdapat tiket untuk\n%s", title));
      viewModel.setCategory(catId);
      viewModel.loadData();
    }
  }

}
