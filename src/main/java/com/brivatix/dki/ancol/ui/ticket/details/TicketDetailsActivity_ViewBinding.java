/*
 * Connects TicketDetailsActivity's view fields to the views in its layout, and wires the two
 * arrows and the how-to-use button to the activity's handlers. The constructor looks up every view
 * by id and fails at once if a view is missing or has another type. unbind nulls the fields and
 * detaches each listener, and it can run only once.
 */
package com.brivatix.dki.ancol.ui.ticket.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class TicketDetailsActivity_ViewBinding implements Unbinder
{
	/**
	 * unbind sets this to null, which marks the binding as released.
	 */
	private TicketDetailsActivity target;

	/**
	 * The clickable views are kept in their own fields so unbind can detach their listeners.
	 */
	private View rightArrowView;

	private View leftArrowView;

	private View howToUseView;

	public TicketDetailsActivity_ViewBinding(TicketDetailsActivity target, View source)
	{
		this.target = target;

		// Each lookup throws if the id is missing from the layout or the view has another type;
		// the quoted text names the field in that error.
		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
		target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ticket_details_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
		target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ticket_details_img, "field 'ivLogo'", ImageView.class);
		target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.ticket_details_subtitle, "field 'tvSubtitle'", TextView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ticket_details_title, "field 'tvTitle'", TextView.class);
		target.tvTicketTotal = Utils.findRequiredViewAsType(source, R.id.ticket_details_total, "field 'tvTicketTotal'", TextView.class);
		target.tvDate = Utils.findRequiredViewAsType(source, R.id.ticket_details_date, "field 'tvDate'", TextView.class);
		target.tvTicketNumbersOf = Utils.findRequiredViewAsType(source, R.id.ticket_details_numbers_of, "field 'tvTicketNumbersOf'", TextView.class);
		target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.ticket_details_customer_name, "field 'tvCustomerName'", TextView.class);
		target.tvQrId = Utils.findRequiredViewAsType(source, R.id.ticket_details_qr_id, "field 'tvQrId'", TextView.class);
		target.ivQr = Utils.findRequiredViewAsType(source, R.id.ticket_details_qr, "field 'ivQr'", ImageView.class);
		target.tvQrPrice = Utils.findRequiredViewAsType(source, R.id.ticket_details_qr_price, "field 'tvQrPrice'", TextView.class);
		target.tvDescription = Utils.findRequiredViewAsType(source, R.id.ticket_details_description, "field 'tvDescription'", TextView.class);
		// The right arrow is both the ivRightArrow field and the click source for
		// onRightArrowClick, so it is looked up once and then cast.
		rightArrowView = Utils.findRequiredView(source, R.id.ticket_details_right_arrow, "field 'ivRightArrow' and method 'onRightArrowClick'");
		target.ivRightArrow = Utils.castView(rightArrowView, R.id.ticket_details_right_arrow, "field 'ivRightArrow'", ImageView.class);
		// The debouncing listener ignores a click that arrives before the previous one has been
		// handled, so one tap moves at most one ticket forward.
		rightArrowView.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onRightArrowClick();
			}
		});
		// Wired the same way as the right arrow, but its click moves back one ticket.
		leftArrowView = Utils.findRequiredView(source, R.id.ticket_details_left_arrow, "field 'ivLeftArrow' and method 'onLeftArrowClick'");
		target.ivLeftArrow = Utils.castView(leftArrowView, R.id.ticket_details_left_arrow, "field 'ivLeftArrow'", ImageView.class);
		leftArrowView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0)
			{
				target.onLeftArrowClick();
			}
		});
		target.tvQrStatus = Utils.findRequiredViewAsType(source, R.id.ticket_details_qr_status, "field 'tvQrStatus'", TextView.class);
		target.ivQrOverlay = Utils.findRequiredViewAsType(source, R.id.ticket_details_qr_overlay, "field 'ivQrOverlay'", ImageView.class);
		// The how-to-use button has no field on the activity; only its click is wired.
		howToUseView = Utils.findRequiredView(source, R.id.ticket_details_how_to_use_btn, "method 'onHowToUseClick'");
		howToUseView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0)
			{
				target.onHowToUseClick();
			}
		});
	}

	@Override
	public void unbind()
	{
		TicketDetailsActivity target = this.target;
		// A second unbind throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mToolbar = null;
		target.swipeRefreshLayout = null;
		target.ivLogo = null;
		target.tvSubtitle = null;
		target.tvTitle = null;
		target.tvTicketTotal = null;
		target.tvDate = null;
		target.tvTicketNumbersOf = null;
		target.tvCustomerName = null;
		target.tvQrId = null;
		target.ivQr = null;
		target.tvQrPrice = null;
		target.tvDescription = null;
		target.ivRightArrow = null;
		target.ivLeftArrow = null;
		target.tvQrStatus = null;
		target.ivQrOverlay = null;

		// Detaching the listeners drops the handlers' references to the activity.
		rightArrowView.setOnClickListener(null);
		rightArrowView = null;
		leftArrowView.setOnClickListener(null);
		leftArrowView = null;
		howToUseView.setOnClickListener(null);
		howToUseView = null;
	}
}
