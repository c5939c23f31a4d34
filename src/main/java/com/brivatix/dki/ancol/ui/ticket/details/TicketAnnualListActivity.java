/*
 * Shows the user's annual e-cards, either every card or only the cards of one order, and handles
 * opening, adding and deleting them. onCreate reads an order number and id from extras or from a
 * deep link query, sets the title, and hides the add button when an order is given. It then wires
 * the list controller and the view model observers. The controller reports taps and long presses
 * by position, and this activity forwards them to the view model. The view model answers through
 * LiveData, which this activity turns into navigation, a confirmation dialog, a toast or a new
 * list.
 */
package com.brivatix.dki.ancol.ui.ticket.details;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.model.ticket.ContentSummary;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import com.brivatix.dki.ancol.qris.AppUtils;

import java.util.List;

public class TicketAnnualListActivity extends AppCompatActivity
        implements TicketAnnualListController.TicketAnnualListCallbacks
{
	/**
	 * This and the other package-visible view fields down to fabAddAnnual are assigned by the view
	 * binding when ButterKnife.bind runs in onCreate, and they are null before that.
	 */
	Toolbar mToolbar;

	View vEmptyLayout;

	ImageView ivEmpty;

	TextView tvEmpty;

	SwipeRefreshLayout swipeRefreshLayout;

	EpoxyRecyclerView ervList;

	FloatingActionButton fabAddAnnual;

	private TicketAnnualListController listController;
	private TicketAnnualViewModel viewModel;
	/**
	 * Both values stay null unless the launching intent supplies them; a non-null orderNumber
	 * switches the screen to one order's cards.
	 */
	private String orderNumber;
	private String orderId;

	/**
	 * onCreate runs this before observeViewModel, so the controller exists before the tickets
	 * observer can hand it a list.
	 */
	private void setupList()
	{
		listController = new TicketAnnualListController(this);
		ervList.setController(listController);
	}

	/**
	 * Observers are tied to this activity's lifecycle, so they stop on destroy. setParams runs
	 * before loadTickets, so the order values are already in place for the first load.
	 */
	private void observeViewModel()
	{
		viewModel = ViewModelProviders.of(this).get(TicketAnnualViewModel.class);
		viewModel.getErrorMessage().observe(this, new Observer<String>()
		{
			@Override
			public void onChanged(String errMsg)
			{
				AppUtils.showToast(TicketAnnualListActivity.this, errMsg);
			}
		});

		viewModel.getLoading().observe(this, new Observer<Boolean>()
		{
			@Override
			public void onChanged(Boolean isLoading)
			{
				swipeRefreshLayout.setRefreshing(isLoading);
			}
		});

		viewModel.getTickets().observe(this, new Observer<List<ContentSummary>>()
		{
			@Override
			public void onChanged(List<ContentSummary> items)
			{
				Bundle bundle = new Bundle();
				// The list size is logged for every emitted list, including reloads after a swipe
				// or a successful add; for example, three cards log total_ecard = 3.
				bundle.putInt("total_ecard", items.size());
				AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.VIEW_ECARD_LIST, bundle);
				listController.setTickets(items);

				// An empty list shows the empty layout and hides the recycler, and a non-empty
				// list does the reverse.
				vEmptyLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
				ervList.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
			}
		});

		viewModel.getSelectedTicket().observe(this, new Observer<ContentSummary>()
		{
			@Override
			public void onChanged(ContentSummary ticket)
			{
				// Details are opened by the card's id, not by its list position.
				startActivity(TicketAnnualDetailsActivity.createIntent(TicketAnnualListActivity.this, ticket.id));
			}
		});

		// The add-card event opens the add-card screen with request code 1; onActivityResult relies
		// on that same code to reload.
		viewModel.getAddCardEvent().observe(this, new Observer<Void>()
		{
			@Override
			public void onChanged(Void aVoid)
			{
				startActivityForResult(AddAnnualActivity.createIntent(TicketAnnualListActivity.this), 1);
			}
		});

		// The delete request event is raised by a long press and asks for confirmation; only the
		// positive button calls the view model, and the dialog cannot be dismissed by tapping outside
		// it.
		viewModel.getDeleteRequestEvent().observe(this, new Observer<ContentSummary>()
		{
			@Override
			public void onChanged(final ContentSummary summary)
			{
				AlertDialog.Builder dialog = new AlertDialog.Builder(TicketAnnualListActivity.this);
				dialog.setTitle("Hapus E-card");
				dialog.setMessage("Apakah anda ingin menghapus E-card dengan no "+summary.cardNumber+"?");
				dialog.setCancelable(false);
				dialog.setPositiveButton("Hapus E-card", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// summary is final so the click listener can capture it; deleteCard gets
						// the card's id, not its position.
						viewModel.deleteCard(summary.id);
					}
				});

				// The negative button does nothing more than let the dialog close.
				dialog.setNegativeButton("Batalkan", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{

					}
				});
				dialog.create().show();
			}
		});

		viewModel.setParams(orderNumber, orderId);
		viewModel.loadTickets();
	}

	/**
	 * Positions come from the controller's card rows in list order. Navigation happens later, in
	 * the selected-ticket observer, not here.
	 */
	@Override
	public void onItemClick(int position)
	{
		viewModel.selectTicket(position);
	}

	@Override
	public void onItemLongClick(int position)
	{
		viewModel.requestDelete(position);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A reload happens only when the add-card screen returns RESULT_OK; a cancelled add leaves
		// the list unchanged.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK)
		{
			viewModel.loadTickets();
		}
	}

	void onAddAnnualClick()
	{
		AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CLICK_ADD_ECARD, null);
		// This does not reload the list directly; it emits the add-card event, which opens
		// AddAnnualActivity.
		viewModel.addCard();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket_annual_list);
		ButterKnife.bind(this);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// A deep link is read from its query parameters even when the launching app (a browser, say)
		// adds extras of its own; other intents take the extras. With neither, both values stay null
		// and the all-cards mode is used.
		if (extras != null && intent.getData() == null)
		{
			orderNumber = extras.getString("extra_order_number");
			orderId = extras.getString("extra_order_id");
		}
		else
		{
			Uri data = intent.getData();
			if (data != null)
			{
				orderNumber = data.getQueryParameter("nomor_pesanan");
				orderId = data.getQueryParameter("pesanable_id");
			}
		}

		// For example, orderNumber "A12" gives the title "Pesanan: A12"; without an order, the
		// general list title is used.
		String titleOrder = orderNumber != null ? "Pesanan: "+orderNumber : "Daftar Ecard";
		mToolbar.setTitle(titleOrder);
		setSupportActionBar(mToolbar);

		// Adding cards is offered only in the all-cards mode.
		if (orderNumber != null)
		{
			fabAddAnnual.hide();
		}

		// Pull to refresh repeats the load with the params already set in the view model.
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				viewModel.loadTickets();
			}
		});

		setupList();
		observeViewModel();
		AnalyticsTracker.getInstance().init(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Opens the all-cards mode: with no extras and no URI, orderNumber stays null.
	 */
	public static Intent createIntent(Context context)
	{
		return new Intent(context, TicketAnnualListActivity.class);
	}

	/**
	 * The extra keys here must match the keys onCreate reads.
	 */
	public static Intent createIntent(Context context, String orderNumber, String orderId)
	{
		Intent intent = new Intent(context, TicketAnnualListActivity.class);
		intent.putExtra("extra_order_number", orderNumber);
		intent.putExtra("extra_order_id", orderId);
		return intent;
	}
}
