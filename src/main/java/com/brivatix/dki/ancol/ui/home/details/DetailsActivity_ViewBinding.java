/*
 * Connects DetailsActivity to its inflated layout by finding each required view by id in the given
 * root and assigning it straight into the activity's fields, which therefore cannot be private.
 * The three dividers need only visibility changes, so they are fetched as plain View, and every
 * other view is cast to its concrete type. It runs when ButterKnife.bind is called from onCreate
 * after setContentView.
 */
package com.brivatix.dki.ancol.ui.home.details;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.ui.component.DetailWrapInformationView;
import com.brivatix.dki.ancol.ui.component.IconButtonView;
import com.brivatix.dki.ancol.ui.component.ImageSliderView;
import com.brivatix.dki.ancol.ui.component.ListInformationView;
import com.brivatix.dki.ancol.ui.component.ListItemSmallViewContainer;

/**
 * Implements Unbinder so ButterKnife.bind can return it; the activity does not keep the returned
 * value.
 */
public class DetailsActivity_ViewBinding implements Unbinder {

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws an exception that
   * names the field, so a layout edit that drops or retypes one of these ids breaks onCreate.
   */
  public DetailsActivity_ViewBinding(DetailsActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.details_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.details_collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.details_title, "field 'tvTitle'", TextView.class);
    target.mSlider = Utils.findRequiredViewAsType(source, R.id.details_slider, "field 'mSlider'", ImageSliderView.class);
    target.dwivInformation = Utils.findRequiredViewAsType(source, R.id.details_information, "field 'dwivInformation'", DetailWrapInformationView.class);
    target.ibvIcon = Utils.findRequiredViewAsType(source, R.id.details_icon_button, "field 'ibvIcon'", IconButtonView.class);
    target.livFirst = Utils.findRequiredViewAsType(source, R.id.details_information_first, "field 'livFirst'", ListInformationView.class);
    // Dividers are only shown or hidden, so no cast is done.
    target.vFirstDivider = Utils.findRequiredView(source, R.id.details_information_time_divider, "field 'vFirstDivider'");
    target.livSecond = Utils.findRequiredViewAsType(source, R.id.details_information_second, "field 'livSecond'", ListInformationView.class);
    target.vSecondDivider = Utils.findRequiredView(source, R.id.details_information_ticket_divider, "field 'vSecondDivider'");
    target.dwivExtra = Utils.findRequiredViewAsType(source, R.id.details_information_extra, "field 'dwivExtra'", DetailWrapInformationView.class);
    target.vExtraDivider = Utils.findRequiredView(source, R.id.details_information_extra_divider, "field 'vExtraDivider'");
    target.tvPlaygroundTotal = Utils.findRequiredViewAsType(source, R.id.details_playground_total, "field 'tvPlaygroundTotal'", TextView.class);
    target.mbSeePlayground = Utils.findRequiredViewAsType(source, R.id.details_playground_btn, "field 'mbSeePlayground'", MaterialButton.class);
    target.mPromoContainer = Utils.findRequiredViewAsType(source, R.id.details_promo_list, "field 'mPromoContainer'", ListItemSmallViewContainer.class);
    target.tvPlaygroundType = Utils.findRequiredViewAsType(source, R.id.details_type, "field 'tvPlaygroundType'", TextView.class);
  }

  @Override
  public void unbind() {
  }

}
