/*
 * Turns the ticket list into Epoxy rows: an empty-state row, or an info banner followed by each
 * ticket under a header for its unit name. Model building and diffing both run on Epoxy's
 * background handler, and setItems triggers each rebuild. Each ticket row's buttons report an
 * index into the items list through Callbacks, converting the adapter position by subtracting the
 * info row and the headers above it. The count of headers above each unit is kept in a map that is
 * rebuilt on every build.
 */
package com.brivatix.dki.ancol.ui.ticket.details;

import android.view.View;

import com.airbnb.epoxy.EpoxyAsyncUtil;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelClickListener;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.model.order.TicketType;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import com.brivatix.dki.ancol.qris.FormatUtils;
import com.brivatix.dki.ancol.ui.component.ErrorEmptyViewModel;
import com.brivatix.dki.ancol.ui.ticket.epoxy.ListTicketItemModel;
import com.brivatix.dki.ancol.ui.ticket.epoxy.TicketInfoListModel;
import com.brivatix.dki.ancol.ui.ticket.epoxy.TicketListItemModel;
import com.brivatix.dki.ancol.ui.ticket.epoxy.TicketTitleListModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class BuyTicketController extends EpoxyController {

    /**
     * Tracks the unit name of the previous row during a build so that a header is added only when
     * the name changes.
     */
    private String title;
    // Read by the row listeners on the main thread; a build fills a new map and hands it over only
    // when complete, so a tap during a build never sees a half-built one.
    private volatile HashMap<String, Integer> titles;

    /**
     * Starts as an empty list, so a build before setItems shows the empty-state row.
     */
    private List<TicketType> items = Collections.emptyList();

    /**
     * Read at the next build; setting it alone does not redraw the rows.
     */
    private String emptyMessage;

    private final Callbacks callbacks;

    public BuyTicketController(Callbacks callbacks) {
        // The same background handler is used for building and diffing, so buildModels runs off
        // the main thread while the row listeners run on it.
        super(EpoxyAsyncUtil.getAsyncBackgroundHandler(), EpoxyAsyncUtil.getAsyncBackgroundHandler());
        this.callbacks = callbacks;

        setDebugLoggingEnabled(true);
    }

    @Override protected void buildModels() {
        // With no tickets only the empty-state row is added, and titles keeps the map from the
        // last build that had tickets.
        if (items.size() == 0) {
            new ErrorEmptyViewModel()
                    .id("empty")
                    .text(emptyMessage)
                    .placeholder(R.drawable.ic_ticket_empty)
                    .addTo(this);

            return;
        }

        new TicketInfoListModel()
                .id("info")
                .setTitle("Tiket regular tiket hanya berlaku pada tanggal yang Anda pilih. Untuk tiket Annual\nPass lakukan reservasi sebelum kedatangan")
                .addTo(this);

        // Reset on every build so that the first ticket always gets a header.
        title = "";
        HashMap<String, Integer> newTitles = new HashMap<>();

        for (int i = 0; i < items.size(); i++) {
            final TicketType ticket = items.get(i);

            // A header row is inserted whenever the unit name changes; titles keeps how many headers precede it
            if (!title.equals(ticket.unitName)) {
                title = ticket.unitName;

                new TicketTitleListModel()
                        .id(ticket.unitName)
                        .setTitle(ticket.unitName)
                        .addTo(this);

                if (!newTitles.containsKey(title)) {
                    // Each distinct unit name gets the number of headers up to and including its
                    // own: with units A then B, A maps to 1 and B to 2.
                    newTitles.put(title, newTitles.size() + 1);
                }
            }

            new TicketListItemModel()
                    .id(ticket.hashCode())
                    .setTitle(ticket.name)
                    .setSubtitle(ticket.unitName)
                    .setPrice(FormatUtils.formatRupiah(ticket.price))

                    .setIconUrl(ticket.unitLabel)
                    .setCounter(ticket.sold)
                    .setQuota(ticket.quota)
                    .setDetailsClickListener(new OnModelClickListener<TicketListItemModel, ListTicketItemModel.Holder>() {
                        @Override public void onClick(TicketListItemModel model,
                                                     ListTicketItemModel.Holder holder, View view, int position) {
                            // Subtracts the info row and the headers above this ticket. With the
                            // info row at position 0, header A at 1, A tickets at 2 and 3, header
                            // B at 4 and a B ticket at 5, position 5 gives 5 - 1 - 2 = 2, the
                            // third item.
                            callbacks.onItemDetailClick(position - 1 - titles.get(ticket.unitName));
                        }
                    })
                    .setAddClickListener(new OnModelClickListener<TicketListItemModel, ListTicketItemModel.Holder>() {
                        @Override public void onClick(TicketListItemModel model,
                                                     ListTicketItemModel.Holder holder, View view, int position) {
                            callbacks.onAddClick(position - 1 - titles.get(ticket.unitName));
                        }
                    })
                    .setAddToCartClickListener(new OnModelClickListener<TicketListItemModel, ListTicketItemModel.Holder>() {
                        @Override public void onClick(TicketListItemModel model,
                                                     ListTicketItemModel.Holder holder, View view, int position) {
                            // Logs an analytics event and then behaves like the plain add button.
                            AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CLICK_ADD_TO_CART, null);
                            callbacks.onAddClick(position - 1 - titles.get(ticket.unitName));
                        }
                    })
                    .setRemoveClickListener(new OnModelClickListener<TicketListItemModel, ListTicketItemModel.Holder>() {
                        @Override public void onClick(TicketListItemModel model,
                                                     ListTicketItemModel.Holder holder, View view, int position) {
                            callbacks.onRemoveClick(position - 1 - titles.get(ticket.unitName));
                        }
                    })
                    .addTo(this);
        }
        // Assigned only after the loop, so listeners keep using the previous complete map until
        // this build finishes.
        titles = newTitles;
    }

    public void setEmptyMessage(String emptyMessage) {
        this.emptyMessage = emptyMessage;
    }

    /**
     * The list reference is kept as given and a rebuild is queued.
     */
    public void setItems(List<TicketType> items) {
        this.items = items;
        requestModelBuild();
    }

    public interface Callbacks {
        void onRemoveClick(int index);
        void onAddClick(int index);
        void onItemDetailClick(int index);
    }
}
