/*
 * Assigns every view field MerchantActivity uses from the inflated layout and routes taps on
 * merchant_btn to onBtnClick through a debouncing listener. Each lookup throws, naming the field,
 * if its id is missing or the view has another type, so layout changes must keep these ids and
 * types.
 */
package com.brivatix.dki.ancol.ui.home.jakone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chaos.view.PinView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.ui.component.CustomerInformationView;

public class MerchantActivity_ViewBinding implements Unbinder {
  public MerchantActivity_ViewBinding(final MerchantActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.clPin = Utils.findRequiredViewAsType(source, R.id.merchant_pin_layout, "field 'clPin'", ConstraintLayout.class);
    target.clTotal = Utils.findRequiredViewAsType(source, R.id.merchant_total_layout, "field 'clTotal'", ConstraintLayout.class);
    target.clResult = Utils.findRequiredViewAsType(source, R.id.merchant_result_layout, "field 'clResult'", ConstraintLayout.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.merchant_title, "field 'tvMerchantName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.merchant_amount, "field 'tvAmount'", TextView.class);
    target.tvPinCaption = Utils.findRequiredViewAsType(source, R.id.merchant_pin_caption, "field 'tvPinCaption'", TextView.class);
    target.pvPin = Utils.findRequiredViewAsType(source, R.id.merchant_pin, "field 'pvPin'", PinView.class);
    View view;
    // merchant_btn is looked up once and used twice: castView checks that it is a MaterialButton
    // for mbBtn, and the same view gets the click listener. The auto-submit from the PIN field and
    // a tap both end in onBtnClick.
    view = Utils.findRequiredView(source, R.id.merchant_btn, "field 'mbBtn' and method 'onBtnClick'");
    target.mbBtn = Utils.castView(view, R.id.merchant_btn, "field 'mbBtn'", MaterialButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick();
      }
    });
    // No listener is set on the result button here; MerchantActivity attaches it when the view
    // model reports success.
    target.mbBtnResult = Utils.findRequiredViewAsType(source, R.id.merchant_result_btn, "field 'mbBtnResult'", MaterialButton.class);
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.merchant_result_image, "field 'ivResult'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.merchant_result_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.merchant_result_subtitle, "field 'tvSubtitle'", TextView.class);
    target.civHelp = Utils.findRequiredViewAsType(source, R.id.merchant_result_help, "field 'civHelp'", CustomerInformationView.class);
    // tietTotal holds the typed amount that onBtnClick and updateUi parse when no fixed amount was
    // passed.
    target.tietTotal = Utils.findRequiredViewAsType(source, R.id.merchant_total_input, "field 'tietTotal'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
  }
}
