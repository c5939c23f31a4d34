/*
 * Shows the ticket tab from a TicketViewModel that this fragment gets in onActivityCreated, after
 * onCreateView has bound the views through ButterKnife. onResume and pull-to-refresh both call
 * fetchTickets, and the ticket and order LiveData observers turn each list into Epoxy rows, with
 * an empty row in place of an empty list. A tapped row hands its position back to the view model.
 * The view model answers with detail, purchase or login events, which the other observers turn
 * into a dialog or a new screen. The button handlers, called from TicketFragment_ViewBinding, log
 * an analytics event first and then check the session where a screen needs one.
 */
package com.brivatix.dki.ancol.ui.ticket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.OnModelClickListener;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.auth.AuthManager;
import com.brivatix.dki.ancol.model.RecreationUnit;
import com.brivatix.dki.ancol.model.order.Order;
import com.brivatix.dki.ancol.model.ticket.TicketOrder;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import com.brivatix.dki.ancol.qris.AppUtils;
import com.brivatix.dki.ancol.ui.ticket.details.BuyTicketActivity;
import com.brivatix.dki.ancol.ui.ticket.details.OrderResultActivity;
import com.brivatix.dki.ancol.ui.ticket.details.TicketAnnualListActivity;
import com.brivatix.dki.ancol.ui.ticket.details.TicketOrderListActivity;
import com.brivatix.dki.ancol.ui.ticket.epoxy.OrderItemEpoxyModel;
import com.brivatix.dki.ancol.ui.ticket.epoxy.OrderItemModel;
import com.brivatix.dki.ancol.ui.ticket.epoxy.TicketItemEpoxyModel;
import com.brivatix.dki.ancol.ui.ticket.epoxy.TicketItemModel;
import com.brivatix.dki.ancol.ui.ticket.model.AnnualTicketItem;
import com.brivatix.dki.ancol.ui.ticket.model.TicketItem;
import com.brivatix.dki.ancol.ui.ticket.payment.PaymentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Ticket tab: the user's tickets and orders from tiket/home, each in a horizontal list, links to
 * the full lists and the e-cards, and the buy button. Without a session both lists are empty and
 * the buttons and empty rows ask the user to log in. The lists reload on every resume, so a paid
 * order shows up when the user comes back.
 */
public class TicketFragment extends Fragment {
    /**
     * Package-private so TicketFragment_ViewBinding, in the same package, can assign these; they
     * stay null until onCreateView has run ButterKnife.bind.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    EpoxyRecyclerView ervTickets;
    EpoxyRecyclerView ervOrders;

    /**
     * Assigned only in observeViewModel, so the click handlers and onResume depend on
     * onActivityCreated having run first.
     */
    private TicketViewModel viewModel;

    public static TicketFragment newInstance() {
        return new TicketFragment();
    }

    /**
     * Reached through the debounced listener on ticket_buy_btn that TicketFragment_ViewBinding
     * attaches.
     */
    void onBuyClick() {
        AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CLICK_BUY_TICKET, null);
        // Without a session the view model fires the login event instead of the units.
        viewModel.startPurchase();
    }

    void onAllTicketsClick() {
        AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CLICK_TICKET_LIST, null);
        if (isLoggedIn()) {
            // onAllOrdersClick opens this same activity with 1 instead of 0.
            startActivity(TicketOrderListActivity.newIntent(getActivity(), 0));
        }
    }

    void onAllOrdersClick() {
        AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CLICK_VIEW_ALL_TRANSACTION, null);
        if (isLoggedIn()) {
            startActivity(TicketOrderListActivity.newIntent(getActivity(), 1));
        }
    }

    void onEcardClick() {
        AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CLICK_VIEW_ECARD, null);
        if (isLoggedIn()) {
            startActivity(TicketAnnualListActivity.createIntent(getActivity()));
        }
    }

    /**
     * The full lists and the e-cards need a session; without one the login dialog is shown.
     */
    private boolean isLoggedIn() {
        if (AuthManager.getInstance().isSessionEmpty()) {
            // "Ticket Screen" is the same label the login-required observer passes, so both paths
            // show the dialog the same way.
            AppUtils.showLoginRequiredDialog(getActivity(), "Ticket Screen");
            return false;
        }
        return true;
    }

    /**
     * A non-empty row is 80% of the screen wide, so the next one peeks in from the side.
     */
    private int rowWidth() {
        // Multiplying before dividing keeps the integer maths exact enough: on a 1080 pixel wide
        // screen, 1080 * 4 = 4320 and 4320 / 5 = 864, while 4 / 5 alone would truncate to 0.
        return getResources().getDisplayMetrics().widthPixels * 4 / 5;
    }

    /**
     * The empty row stands in for an empty list; tapping it starts a purchase, or asks for a login
     * when there is no session.
     */
    private TicketOrderEmptyEpoxyModel emptyModel(String id, String text) {
        TicketOrderEmptyEpoxyModel emptyModel = new TicketOrderEmptyEpoxyModel();
        // A fixed string id keeps the empty row the same row across reloads, so Epoxy does not
        // rebuild it on each refresh.
        emptyModel.setIdCharSequence(id);
        emptyModel.text(text);
        emptyModel.icon(R.drawable.ic_ticket_empty);
        // Assigned straight to the field, which TicketOrderEmptyModel.bind sets on the whole row;
        // startPurchase covers both the logged-out and the logged-in caption, so one listener
        // serves both.
        emptyModel.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.startPurchase();
            }
        };
        return emptyModel;
    }

    private void showTickets(List<TicketItem> tickets) {
        List<EpoxyModel<?>> models = new ArrayList<>();
        // The caption is chosen from the session at render time. With no session and an empty list
        // the row asks for a login; with a session it says there are no tickets. The loop below
        // then adds nothing.
        if (tickets.isEmpty()) {
            models.add(emptyModel("empty tickets", AuthManager.getInstance().isSessionEmpty()
                    ? "Silahkan login untuk melihat tiket Anda." : "Anda belum memiliki tiket."));
        }
        for (int i = 0; i < tickets.size(); i++) {
            TicketItem ticket = tickets.get(i);
            // The row id is the list index, and every row asks rowWidth for the same 80% width.
            models.add(new TicketItemEpoxyModel()
                    .setId(i)
                    .setTitle(ticket.itemName)
                    .setSubtitle(ticket.unitName)
                    .setDate(ticket.arrivalDate)
                    .setTotalTicket(ticket.quantity)
                    .setIconUrl(ticket.unitIcon)
                    .setStatus(ticket.statusLabel)
                    .setWidthSize(rowWidth())
                    .setClickListener(new OnModelClickListener<TicketItemEpoxyModel, TicketItemModel.Holder>() {
                        @Override
                        public void onClick(TicketItemEpoxyModel model, TicketItemModel.Holder holder, View view, int position) {
                            // This list holds only tickets, so the position is the index in them.
                            viewModel.openTicketDetail(position);
                        }
                    }));
        }
        // setModels replaces the whole row set, so rows from an earlier load don't linger.
        ervTickets.setModels(models);
    }

    private void showOrders(List<AnnualTicketItem> orders) {
        List<EpoxyModel<?>> models = new ArrayList<>();
        if (orders.isEmpty()) {
            models.add(emptyModel("empty orders", AuthManager.getInstance().isSessionEmpty()
                    ? "Silahkan login untuk melihat pesanan Anda." : "Anda belum memiliki pesanan."));
        }
        for (int i = 0; i < orders.size(); i++) {
            AnnualTicketItem order = orders.get(i);
            models.add(new OrderItemEpoxyModel()
                    .id(i)
                    .setOrderId(order.title)
                    .setDate(order.createdDate)
                    .setPrice(order.price)
                    .setTotalTicket(order.quantity)
                    .setStatus(order.statusText)
                    .setStatusColor(order.statusColor)
                    .setWidthSize(rowWidth())
                    .setClickListener(new OnModelClickListener<OrderItemEpoxyModel, OrderItemModel.Holder>() {
                        @Override
                        public void onClick(OrderItemEpoxyModel model, OrderItemModel.Holder holder, View view, int position) {
                            // As with tickets, this list holds only order rows whenever it is
                            // non-empty, so the position is the index in orders.
                            viewModel.openAnnualDetail(position);
                        }
                    }));
        }
        ervOrders.setModels(models);
    }

    private void observeViewModel() {
        // Scoped to this fragment, so the view model outlives a rotation. The observers below use
        // the view lifecycle, so they are dropped when the view is destroyed and are not doubled
        // when it is recreated.
        viewModel = ViewModelProviders.of(this).get(TicketViewModel.class);
        viewModel.getLoading().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // Drives the pull-to-refresh spinner both for the swipe and for the fetch made in
                // onResume.
                swipeRefreshLayout.setRefreshing(isLoading);
            }
        });
        viewModel.getError().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String message) {
                AppUtils.showToast(getActivity(), message);
            }
        });
        viewModel.getTickets().observe(getViewLifecycleOwner(), new Observer<List<TicketItem>>() {
            @Override
            public void onChanged(List<TicketItem> tickets) {
                showTickets(tickets);
            }
        });
        viewModel.getAnnualTickets().observe(getViewLifecycleOwner(), new Observer<List<AnnualTicketItem>>() {
            @Override
            public void onChanged(List<AnnualTicketItem> orders) {
                showOrders(orders);
            }
        });
        viewModel.getLoginRequiredEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                AppUtils.showLoginRequiredDialog(getActivity(), "Ticket Screen");
            }
        });
        viewModel.getPurchaseEvent().observe(getViewLifecycleOwner(), new Observer<List<RecreationUnit>>() {
            @Override
            public void onChanged(List<RecreationUnit> units) {
                // The units are copied into a new ArrayList before being put into the intent.
                startActivity(BuyTicketActivity.createIntent(getActivity(), new ArrayList<>(units)));
            }
        });
        viewModel.getTicketDetailEvent().observe(getViewLifecycleOwner(), new Observer<TicketOrder>() {
            @Override
            public void onChanged(TicketOrder ticket) {
                Bundle payload = new Bundle();
                // The order number goes into the analytics event as its only parameter.
                payload.putString("order_number", ticket.orderNumber);
                AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.VIEW_TICKET_DETAILS, payload);
                // As in the full ticket list, the ticket's action URL decides which screen opens.
                AppUtils.openUrl(getActivity(), ticket.action);
            }
        });
        viewModel.getAnnualDetailEvent().observe(getViewLifecycleOwner(), new Observer<Order>() {
            @Override
            public void onChanged(Order order) {
                Bundle payload = new Bundle();
                payload.putString("order_number", order.orderNumber);
                AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CLICK_PAYMENT_DETAIL, payload);
                // Cancelled or issued orders open the result screen; any other order still needs
                // payment.
                if (order.isCancelled() || order.isIssued()) {
                    // The result screen needs only the order number, while the payment screen gets
                    // the whole order.
                    startActivity(OrderResultActivity.createIntent(getActivity(), order.orderNumber));
                } else {
                    startActivity(PaymentActivity.createIntent(getActivity(), order));
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_ticket, container, false);

        // Fills the view fields and click handlers; everything from onActivityCreated onwards
        // relies on them.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set up here, before onResume logs TICKET_VIEW.
        AnalyticsTracker.getInstance().init(getActivity());

        // Horizontal layouts match rowWidth, so part of the next row shows at the edge.
        ervTickets.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        ervOrders.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // Views and layout managers are ready first, so the first emitted lists can be drawn
        // straight away.
        observeViewModel();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reloads both lists through the same call as onResume.
                viewModel.fetchTickets();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.TICKET_VIEW, null);
        // Called on every resume, including the first, so the lists also load when the tab first
        // opens.
        viewModel.fetchTickets();
    }
}
