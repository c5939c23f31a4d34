/*
 * Shows the ticket types for a chosen visit date and lets the user filter them by recreation unit,
 * change per-ticket counts and check out. onCreate reads the recreation list from the intent and
 * then sets up the filter sheet, the Epoxy controller and the CartViewModel observers in that
 * order. The order matters because the observers push ticket lists into the controller, and the
 * last setup step starts the first load. Row taps come back through BuyTicketController.Callbacks
 * as ticket indexes and go straight to the view model, whose LiveData events update the cart bar
 * or open ticket details, the order summary or OTP verification. The visit date returns from
 * ChooseDateActivity under request code 0, and every load passes it, formatted, together with the
 * recreations.
 */
package com.brivatix.dki.ancol.ui.ticket.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.model.CategorySelection;
import com.brivatix.dki.ancol.model.RecreationUnit;
import com.brivatix.dki.ancol.model.RegistrationData;
import com.brivatix.dki.ancol.model.UserProfile;
import com.brivatix.dki.ancol.model.order.OrderSummary;
import com.brivatix.dki.ancol.model.order.TicketType;
import com.brivatix.dki.ancol.qris.AppUtils;
import com.brivatix.dki.ancol.qris.FormatUtils;
import com.brivatix.dki.ancol.ui.component.FilterBottomSheet;
import com.brivatix.dki.ancol.ui.otp.OTPActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BuyTicketActivity extends AppCompatActivity implements BuyTicketController.Callbacks {

    private static final String TAG = BuyTicketActivity.class.getSimpleName();

    /**
     * Formats only the on-screen date label; the view model and the other screens get
     * FormatUtils.formatDate strings instead.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", new Locale("id", "ID"));

    /**
     * 0 means no recreation filter; onRecreationSelected compares against this value so that
     * choosing the current filter again does nothing.
     */
    private int selectedRecreationId = 0;
    /**
     * Null until a date is picked in ChooseDateActivity; loads, checkout, the order summary and
     * the date screen all receive it through FormatUtils.formatDate.
     */
    private Date selectedDate;

    /**
     * These view fields are assigned by BuyTicketActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate, so they are null before that call.
     */
    Toolbar mToolbar;
    TextView tvFilterRecreation;
    EpoxyRecyclerView ervList;
    SwipeRefreshLayout swipeRefreshLayout;
    NestedScrollView nsvScroll;
    View vTrolley;
    TextView tvTotalBooked;
    TextView tvTotalPrice;
    TextView tvFilterDate;

    private FilterBottomSheet filterSheet;
    private CartViewModel viewModel;
    private BuyTicketController controller;

    /**
     * Units passed in by the launching intent; they build the filter items, resolve the filter
     * title, are sent with every ticket load and are attached to the order summary.
     */
    private List<RecreationUnit> recreations;

    /**
     * The extra key must match the one onCreate reads; without it the screen shows a toast and
     * closes.
     */
    public static Intent createIntent(Context context, ArrayList<RecreationUnit> recreations) {
        Intent intent = new Intent(context, BuyTicketActivity.class);
        intent.putParcelableArrayListExtra("extra_recreations", recreations);

        return intent;
    }

    /**
     * The controller starts with a prompt to pick a date, which it shows whenever its item list is
     * empty.
     */
    private void setupController() {
        controller = new BuyTicketController(this);
        controller.setEmptyMessage("Silahkan Pilih Tanggal Terlebih Dahulu");
        ervList.setController(controller);
        ervList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    private void setupFilterSheet() {
        // Builds one filter entry per recreation unit, in the same order as the list from the
        // intent.
        ArrayList<CategorySelection> items = new ArrayList<>();
        for (RecreationUnit unit : recreations) {
            CategorySelection selection = new CategorySelection();
            selection.selectCategory(unit);
            items.add(selection);
        }

        filterSheet = FilterBottomSheet.newInstance("Lihat Tiket Berdasarkan", "Semua rekreasi", items);
        // The sheet starts on selectedRecreationId, which is still 0 at this point.
        filterSheet.setSelectedId(selectedRecreationId);
        filterSheet.setFilterListener(new FilterBottomSheet.FilterListener() {
            @Override public void onFilterSelected(int filterId) {
                onRecreationSelected(filterId);
            }
        });
        // The date label starts as a prompt and is replaced only after a date is picked in
        // onActivityResult.
        tvFilterDate.setText("Pilih Tanggal");
    }

    private void observeViewModel() {
        // The view model is scoped to this activity, so its LiveData outlives a configuration
        // change and observers re-registered here receive the latest values again.
        viewModel = ViewModelProviders.of(this).get(CartViewModel.class);

        viewModel.getLoading().observe(this, new Observer<Boolean>() {
            @Override public void onChanged(Boolean loading) {
                AppUtils.showProgress(BuyTicketActivity.this, loading);
            }
        });

        viewModel.getUpdating().observe(this, new Observer<Boolean>() {
            @Override public void onChanged(Boolean updating) {
                swipeRefreshLayout.setRefreshing(updating);
            }
        });

        viewModel.getErrorMessage().observe(this, new Observer<String>() {
            @Override public void onChanged(String errMsg) {
                AppUtils.showToast(BuyTicketActivity.this, errMsg);
            }
        });

        viewModel.getTicketList().observe(this, new Observer<List<TicketType>>() {
            @Override public void onChanged(List<TicketType> tickets) {
                // A new list triggers an asynchronous rebuild of the rows; indexes sent back
                // through the callbacks refer to positions in this list.
                controller.setItems(tickets);
            }
        });

        viewModel.getSelectedTicket().observe(this, new Observer<TicketType>() {
            @Override public void onChanged(TicketType ticket) {
                startActivity(BuyTicketDetailsActivity.createIntent(BuyTicketActivity.this, ticket));
            }
        });

        viewModel.getSubtotalEvent().observe(this, new Observer<OrderSummary>() {
            @Override public void onChanged(OrderSummary order) {
                // Units are attached to the order before it is handed to the summary screen,
                // together with the ticket-count parameter and the formatted date.
                order.attachUnits(recreations);
                startActivity(OrderSummaryActivity.createIntent(BuyTicketActivity.this, order,
                        viewModel.buildTicketCountParam(), FormatUtils.formatDate(selectedDate)));
            }
        });

        viewModel.getAccountEvent().observe(this, new Observer<UserProfile>() {
            @Override public void onChanged(UserProfile profile) {
                RegistrationData data = new RegistrationData();
                // Only the phone number and email from the profile are carried; every other field
                // is an empty string.
                data.setDetails(profile.phone, "", profile.email, "", "", "", "", "");

                startActivity(OTPActivity.newIntent(BuyTicketActivity.this, "Verifikasi Email", 5, data));
            }
        });

        viewModel.getSummary().observe(this, new Observer<CartViewModel.CartSummary>() {
            @Override public void onChanged(CartViewModel.CartSummary summary) {
                if (summary != null) {
                    // With zero tickets the cart bar is hidden and the method returns early, so
                    // the count and price labels keep their last values until the bar shows again.
                    vTrolley.setVisibility(summary.ticketCount == 0 ? View.GONE : View.VISIBLE);

                    if (summary.ticketCount == 0) return;

                    tvTotalBooked.setText(String.format(Locale.getDefault(), "%d Tiket", summary.ticketCount));
                    tvTotalPrice.setText(summary.totalPrice);
                }
            }
        });

        // The first load runs with selectedDate still null, before any date has been picked.
        viewModel.loadTickets(recreations, FormatUtils.formatDate(selectedDate));
    }

    /**
     * The index is already adjusted by the controller to a position in the ticket list, so it is
     * passed on unchanged.
     */
    @Override public void onRemoveClick(int index) {
        viewModel.decrementTicket(index);
    }

    @Override public void onAddClick(int index) {
        viewModel.addTicket(index);
    }

    @Override public void onItemDetailClick(int index) {
        viewModel.selectTicket(index);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the one onDateFilterClick uses; other results go straight to super.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // A date that fails to parse leaves the date, the list and the label unchanged.
            Date picked = FormatUtils.parseDate(data.getExtras().getString("extra_date"));
            if (picked != null) {
                selectedDate = picked;
                tvFilterDate.setText(dateFormat.format(selectedDate));
                viewModel.loadTickets(recreations, FormatUtils.formatDate(selectedDate));

                // Scrolls back to the top so that the reloaded list is seen from its first row.
                nsvScroll.fullScroll(NestedScrollView.FOCUS_UP);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_buy);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        // Without extras there is no recreation list, so the screen shows a toast and closes
        // before any view model is created.
        if (extras != null) {
            recreations = extras.getParcelableArrayList("extra_recreations");

            mToolbar.setTitle("Pesan Tiket");
            setSupportActionBar(mToolbar);

            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override public void onRefresh() {
                    // Pull-to-refresh repeats the load for the current date; the updating observer
                    // stops the spinner.
                    viewModel.loadTickets(recreations, FormatUtils.formatDate(selectedDate));

                    nsvScroll.fullScroll(NestedScrollView.FOCUS_UP);
                }
            });

            // Runs before observeViewModel because the ticket-list observer calls
            // controller.setItems, and loadTickets at the end of observeViewModel can deliver a
            // list.
            setupFilterSheet();
            setupController();
            observeViewModel();

            AnalyticsTracker.getInstance().init(this);
        } else {
            AppUtils.showToast(this, "Rekreasi tidak ditemukan");
            finish();
        }
    }

    void onDateFilterClick() {
        // Passes the current date so that the calendar can preselect it; the result comes back to
        // onActivityResult with request code 0.
        startActivityForResult(ChooseDateActivity.createIntent(this, FormatUtils.formatDate(selectedDate)), 0);
    }

    void onBuyClick() {
        viewModel.checkout(FormatUtils.formatDate(selectedDate));
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void onTicketFilterClick() {
        // The sheet is created only when the intent carried extras, and this check keeps the click
        // from opening it otherwise.
        if (recreations != null) {
            filterSheet.show(getSupportFragmentManager(), TAG);
        }
    }

    public void onRecreationSelected(int filterId) {
        if (selectedRecreationId != filterId) {
            selectedRecreationId = filterId;

            // Starts with the sheet's "all" title and category 0; both are replaced only if
            // filterId matches a unit, so an id such as 0 that matches no unit clears the filter.
            String title = filterSheet.getAllTitle();
            int categoryId = 0;

            for (RecreationUnit unit : recreations) {
                if (unit.id == filterId) {
                    title = unit.name;
                    categoryId = filterId;
                    break;
                }
            }

            tvFilterRecreation.setText(title);

            // The empty message is set before filtering, so the rebuild caused by the filtered
            // list already shows the recreation's name when nothing matches.
            controller.setEmptyMessage(String.format("Tidak terdapat tiket untuk\n%s", title));
            viewModel.filterByCategory(categoryId, false);

            nsvScroll.fullScroll(NestedScrollView.FOCUS_UP);
        }
    }
}
