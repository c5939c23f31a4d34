/*
 * Looks up the image view and progress bar of ImageSliderFragment by id in its inflated layout and
 * assigns them to the fragment's fields.
 */
package com.brivatix.dki.ancol.ui.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class ImageSliderFragment_ViewBinding implements Unbinder {

  public ImageSliderFragment_ViewBinding(final ImageSliderFragment target,
      View source) {
    // A missing id or wrong view type throws, so the layout must contain both views.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.image_slider_image, "field 'ivImage'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.image_slider_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
  }

}
