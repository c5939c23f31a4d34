/*
 * Shows one ticket order with a QR code for each ticket, paged with left and right arrows.
 * onCreate raises the window brightness and reads the order number and id from extras or a deep
 * link, finishing if neither exists. It then loads the order through the view model. Each loaded
 * order is stored and bound, which resets the page to the first ticket. bindSeat renders the page
 * from ticketIndex, a 1-based index into the order's tickets, and the arrows move that index one
 * step. Pull to refresh reloads the same order.
 */
package com.brivatix.dki.ancol.ui.ticket.details;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.google.zxing.WriterException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.model.ticket.Ticket;
import com.brivatix.dki.ancol.model.ticket.TicketOrder;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import com.brivatix.dki.ancol.qris.AppUtils;
import com.brivatix.dki.ancol.qris.FormatUtils;

import java.util.Locale;

public class TicketDetailsActivity extends AppCompatActivity
{
	/**
	 * Computed once, when the class loads, from the system display width; a 1080-pixel-wide screen
	 * gives a 360-pixel QR code.
	 */
	private static final int qrSize = Resources.getSystem().getDisplayMetrics().widthPixels/3;

	Toolbar mToolbar;

	SwipeRefreshLayout swipeRefreshLayout;

	ImageView ivLogo;

	TextView tvSubtitle;

	TextView tvTitle;

	TextView tvTicketTotal;

	TextView tvDate;

	TextView tvTicketNumbersOf;

	TextView tvCustomerName;

	TextView tvQrId;

	ImageView ivQr;

	TextView tvQrPrice;

	TextView tvDescription;

	ImageView ivRightArrow;

	ImageView ivLeftArrow;

	TextView tvQrStatus;

	ImageView ivQrOverlay;

	private TicketSelectionViewModel viewModel;
	private TicketOrder ticket;
	/**
	 * 1-based position of the shown ticket; bindSeat reads element ticketIndex-1 of
	 * ticket.tickets.
	 */
	private int ticketIndex = 1;
	private String orderId;
	private String orderNumber;

	private void setupViewModel()
	{
		viewModel = ViewModelProviders.of(this).get(TicketSelectionViewModel.class);
		viewModel.getLoading().observe(this, new Observer<Boolean>()
		{
			@Override
			public void onChanged(Boolean isLoading)
			{
				swipeRefreshLayout.setRefreshing(isLoading);
			}
		});

		viewModel.getErrorMessage().observe(this, new Observer<String>()
		{
			@Override
			public void onChanged(String errMsg)
			{
				AppUtils.showToast(TicketDetailsActivity.this, errMsg);
			}
		});

		viewModel.getTicketDetail().observe(this, new Observer<TicketOrder>()
		{
			@Override
			public void onChanged(TicketOrder ticketOrder)
			{
				// Kept in the field so the arrow handlers and onHowToUseClick use the latest
				// order.
				ticket = ticketOrder;
				bindTicket();
			}
		});

		// Runs after all observers are registered.
		viewModel.load(orderId, orderNumber);
	}

	private void bindTicket()
	{
		// A null value leaves the previous contents on screen.
		if (ticket == null) return;
		// Every new or reloaded order starts again at its first ticket, so a refresh while on
		// ticket 3 returns to ticket 1.
		ticketIndex = 1;

		setTitle(ticket.unitName+" - "+ticket.name);
		// The logo comes from unitLabel, decoded from Base64 into image bytes; an empty label
		// passes an empty string instead of decoding. Disk and memory caching are both off for
		// this image.
		Glide.with(this)
				.load(TextUtils.isEmpty(ticket.unitLabel) ? "" : Base64.decode(ticket.unitLabel, Base64.DEFAULT))
				.diskCacheStrategy(DiskCacheStrategy.NONE)
				.placeholder(R.drawable.ic_ticket_accent)
				.skipMemoryCache(true).into(ivLogo);
		tvSubtitle.setText(ticket.unitName);
		tvTitle.setText(ticket.name);
		tvTicketTotal.setText(String.valueOf(ticket.itemCount));
		tvDate.setText(ticket.date != null ? String.format("Tanggal Kedatangan: %s", FormatUtils.formatIndonesianDate(ticket.date)) : "");
		// The arrival date is hidden for annual passes.
		tvDate.setVisibility(ticket.annualPass ? View.GONE : View.VISIBLE);
		tvQrPrice.setText(FormatUtils.formatRupiah(ticket.price));
		tvDescription.setText(ticket.annualPass ? R.string.ticket_details_description_annual : R.string.ticket_details_description_non_annual);
		bindSeat();
	}

	private void bindSeat()
	{
		// Requires 1 <= ticketIndex <= the number of tickets in the order.
		Ticket seat = ticket.tickets.get(ticketIndex-1);
		tvCustomerName.setText(seat.holderName);
		tvCustomerName.setVisibility(seat.holderName.isEmpty() ? View.GONE : View.VISIBLE);
		tvTicketNumbersOf.setText(String.format(Locale.getDefault(),"Tiket %d dari %d", ticketIndex, ticket.itemCount));
		tvQrId.setText(seat.number);

		// Arrow visibility keeps the index in range; with itemCount 3, ticket 1 hides the left
		// arrow and ticket 3 hides the right one.
		ivLeftArrow.setVisibility(ticketIndex == 1 ? View.GONE : View.VISIBLE);
		ivRightArrow.setVisibility(ticketIndex == ticket.itemCount ? View.GONE : View.VISIBLE);
		// The overlay and status text appear together only for an expired or used ticket.
		ivQrOverlay.setVisibility(seat.isExpired() || seat.isUsed() ? View.VISIBLE : View.GONE);
		tvQrStatus.setVisibility(seat.isExpired() || seat.isUsed() ? View.VISIBLE : View.GONE);
		tvQrStatus.setText(seat.isExpired() ? "Kedaluwarsa" : "Telah Digunakan");

		try
		{
			// The QR code encodes the same ticket number shown in tvQrId, drawn at qrSize pixels;
			// an encoding failure is only printed.
			AppUtils.generateQrCode(ticket.tickets.get(ticketIndex - 1).number, ivQr, qrSize);
		}
		catch (WriterException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// The value is a fraction of full brightness and applies only to this window.
		params.screenBrightness = 0.8f;
		getWindow().setAttributes(params);

		setContentView(R.layout.activity_details_ticket);
		ButterKnife.bind(this);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		// A deep link is read from its URI even when the launching app adds extras of its own.
		if (extras != null && intent.getData() == null)
		{
			orderNumber = extras.getString("extra_order_number");
			orderId = extras.getString("extra_order_id");
		}
		else
		{
			Uri data = intent.getData();

			if (data == null)
			{
				// With no extras and no URI there is no order to load, so the screen closes.
				AppUtils.showToast(this, "Nomor pesanan tidak ada");
				finish();
				return;
			}
			orderNumber = data.getQueryParameter("nomor_pesanan");
			orderId = data.getQueryParameter("pesanable_id");
		}

		setSupportActionBar(mToolbar);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				viewModel.load(orderId, orderNumber);
			}
		});

		setupViewModel();
		AnalyticsTracker.getInstance().init(this);
	}

	void onHowToUseClick()
	{
		AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CLICK_HOW_TO_USE_TICKET, null);
		// Until an order has loaded (or when none is found), ticket is null and there is no link.
		if (ticket == null) return;
		AppUtils.openWebView(this, "Cara Menggunakan Tiket", ticket.exchangeLink);
	}

	/**
	 * No bounds check here; the left arrow is hidden on the first ticket, which keeps ticketIndex
	 * at 1 or more.
	 */
	void onLeftArrowClick()
	{
		ticketIndex--;
		bindSeat();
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
	 * No bounds check here; the right arrow is hidden on the last ticket, which keeps ticketIndex
	 * at itemCount or less.
	 */
	void onRightArrowClick()
	{
		ticketIndex++;
		bindSeat();
	}

	/**
	 * The extra keys here must match the keys onCreate reads.
	 */
	public static Intent createIntent(Context context, String orderNumber, String orderId)
	{
		Intent intent = new Intent(context, TicketDetailsActivity.class);
		intent.putExtra("extra_order_number", orderNumber);
		intent.putExtra("extra_order_id", orderId);
		return intent;
	}
}
