/*
 * Builds the rows of the annual card list from the tickets the activity supplies. With no tickets
 * it builds a single empty-state row. Otherwise it builds one card row per ticket, in list order,
 * followed by a hint row about long-pressing to delete. Taps and long presses on card rows report
 * the adapter position to the callbacks. Each setTickets call schedules a rebuild on Epoxy's
 * background handler.
 */
package com.brivatix.dki.ancol.ui.ticket.details;

import android.view.View;

import com.airbnb.epoxy.EpoxyAsyncUtil;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelLongClickListener;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.model.ticket.ContentSummary;
import com.brivatix.dki.ancol.ui.component.TextInfoModel;
import com.brivatix.dki.ancol.ui.ticket.TicketOrderEmptyEpoxyModel;
import com.brivatix.dki.ancol.ui.ticket.epoxy.TicketAnnualItemEpoxyModel;
import com.brivatix.dki.ancol.ui.ticket.epoxy.TicketAnnualItemModel;

import java.util.Collections;
import java.util.List;

public class TicketAnnualListController extends EpoxyController
{
	private final TicketAnnualListCallbacks callbacks;
	/**
	 * Starts as an empty list rather than null, so buildModels can call size() before any list
	 * arrives.
	 */
	private List<ContentSummary> tickets = Collections.emptyList();

	public TicketAnnualListController(TicketAnnualListCallbacks callbacks)
	{
		// Model building and diffing both use Epoxy's shared background handler, so the list
		// passed to setTickets is read off the main thread.
		super(EpoxyAsyncUtil.getAsyncBackgroundHandler(), EpoxyAsyncUtil.getAsyncBackgroundHandler());
		this.callbacks = callbacks;
		setDebugLoggingEnabled(true);
	}

	@Override
	protected void buildModels()
	{
		if (tickets.size() == 0)
		{
			TicketOrderEmptyEpoxyModel emptyModel = new TicketOrderEmptyEpoxyModel();
			emptyModel
					.setIdCharSequence("empty")
					.text("Anda belum memiliki tiket annual.")
					.icon(R.drawable.ic_ticket).addTo(this);
		}
		else
		{
			for (int i = 0; i < tickets.size(); i++)
			{
				ContentSummary ticket = tickets.get(i);
				TicketAnnualItemEpoxyModel model = new TicketAnnualItemEpoxyModel();
				// Row identity for diffing comes from ticket.hashCode(). A card is drawn as
				// expired when it has passed its expiry or is not active.
				model
						.id(ticket.hashCode())
						.setName(ticket.name)
						.setCardNumber(ticket.cardNumber)
						.setBackgroundUrl(ticket.backgroundUrl)
						.setRecreationName(ticket.recreationName)
						.setExpired(ticket.getExpiredText())
						.setIsExpired(ticket.isExpired() || !ticket.active)
						.setClickListener(new OnModelClickListener<TicketAnnualItemEpoxyModel, TicketAnnualItemModel.Holder>()
						{
							@Override
							public void onClick(TicketAnnualItemEpoxyModel model, TicketAnnualItemModel.Holder holder, View clickedView, int position)
							{
								// The adapter position equals the index in tickets, because card
								// rows start at position 0 in list order and the hint row comes
								// after them; for example, the third card reports 2.
								callbacks.onItemClick(position);
							}
						})
						.setLongClickListener(new OnModelLongClickListener<TicketAnnualItemEpoxyModel, TicketAnnualItemModel.Holder>()
						{
							@Override
							public boolean onLongClick(TicketAnnualItemEpoxyModel model, TicketAnnualItemModel.Holder holder, View clickedView, int position)
							{
								callbacks.onItemLongClick(position);
								// Returning true consumes the long press, so it does not also fire
								// a click.
								return true;
							}
						})
						.addTo(this);
			}

			// The hint row is added last so it does not shift the card positions.
			TextInfoModel infoModel = new TextInfoModel();
			infoModel
					.id("new info")
					.setText("tekan lama pada kartu untuk mengeluarkan pilihan untuk menghapus kartu")
					.addTo(this);
		}
	}

	/**
	 * Stores the list reference as given, without copying it, and schedules a rebuild.
	 */
	public void setTickets(List<ContentSummary> tickets)
	{
		this.tickets = tickets;
		requestModelBuild();
	}

	/**
	 * Implemented by the list activity. Each reported position is an index into the list last
	 * passed to setTickets.
	 */
	public interface TicketAnnualListCallbacks
	{
		void onItemClick(int position);

		void onItemLongClick(int position);
	}
}
