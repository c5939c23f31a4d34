/*
 * Connects the view fields of a DetailPromoActivity to views inside a given source view, and later
 * clears them. The constructor finds each required view by its id, casts it to the field's
 * declared type and assigns it to the target. No click listeners are attached here; the activity
 * sets its own once a place is loaded. unbind forgets the target first and then nulls each field
 * assigned here, so the activity holds no view references afterwards. Calling it a second time
 * throws.
 */
package com.brivatix.dki.ancol.ui.home.details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.ui.component.CustomerInformationView;
import com.brivatix.dki.ancol.ui.component.DetailWrapInformationView;
import com.brivatix.dki.ancol.ui.component.ImageSliderView;

public class DetailPromoActivity_ViewBinding implements Unbinder {
    private DetailPromoActivity target;

    /**
     * Each lookup is a required one, and the description string names the field, which helps
     * identify which view was expected when a lookup or cast does not succeed.
     */
    public DetailPromoActivity_ViewBinding(DetailPromoActivity target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.details_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.details_collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.details_title, "field 'tvTitle'", TextView.class);
        target.mSlider = Utils.findRequiredViewAsType(source, R.id.details_slider, "field 'mSlider'", ImageSliderView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.details_type, "field 'tvType'", TextView.class);
        target.mbBtn = Utils.findRequiredViewAsType(source, R.id.details_promo_btn, "field 'mbBtn'", MaterialButton.class);
        target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.details_promo_period, "field 'tvPeriod'", TextView.class);
        // vPeriod and vTncDivider are kept as plain views because the activity only changes their
        // visibility.
        target.vPeriod = Utils.findRequiredView(source, R.id.details_promo_period_layout, "field 'vPeriod'");
        // The description and the terms both use DetailWrapInformationView and differ only by id.
        // The activity fills the first and hides the second for hotel promos.
        target.dwivDescription = Utils.findRequiredViewAsType(source, R.id.details_promo_information, "field 'dwivDescription'", DetailWrapInformationView.class);
        target.dwivTnc = Utils.findRequiredViewAsType(source, R.id.details_promo_information_tnc, "field 'dwivTnc'", DetailWrapInformationView.class);
        target.vTncDivider = Utils.findRequiredView(source, R.id.details_promo_information_tnc_divider, "field 'vTncDivider'");
        target.civCs = Utils.findRequiredViewAsType(source, R.id.details_promo_cs, "field 'civCs'", CustomerInformationView.class);
    }

    @Override
    @CallSuper public void unbind() {
        DetailPromoActivity target = this.target;
        // The null check makes a repeated unbind fail loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the field resets, so the check above catches any later
        // call.
        this.target = null;
        target.mToolbar = null;
        target.mAppBarLayout = null;
        target.mCollapsingToolbarLayout = null;
        target.tvTitle = null;
        target.mSlider = null;
        target.tvType = null;
        target.mbBtn = null;
        target.tvPeriod = null;
        target.vPeriod = null;
        target.dwivDescription = null;
        target.dwivTnc = null;
        target.vTncDivider = null;
        target.civCs = null;
    }
}
