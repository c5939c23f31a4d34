/*
 * Finds the inner constraint layout, the view pager and the page indicator of ImageSliderView by
 * id and stores them in its fields. setImageRatio and setImages depend on all three being set.
 */
package com.brivatix.dki.ancol.ui.component;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pixelcan.inkpageindicator.InkPageIndicator;
import com.brivatix.dki.ancol.R;

public class ImageSliderView_ViewBinding implements Unbinder {

  public ImageSliderView_ViewBinding(final ImageSliderView target,
      View source) {
    // setImageRatio applies its ConstraintSet changes to this inner layout, not to the outer view.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.image_slider_layout, "field 'mLayout'", ConstraintLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.image_slider_pager, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.image_slider_indicator, "field 'mIndicator'", InkPageIndicator.class);
  }

  @Override
  public void unbind() {
  }

}
