/*
 * Fills the image and caption fields of an ErrorEmptyViewEpoxy.Holder by looking them up by id in
 * the given root view.
 */
package com.brivatix.dki.ancol.ui.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class ErrorEmptyViewEpoxy$Holder_ViewBinding implements Unbinder {
  public ErrorEmptyViewEpoxy$Holder_ViewBinding(ErrorEmptyViewEpoxy.Holder target,
      View source) {
    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the layout must hold both ids.
    target.ivError = Utils.findRequiredViewAsType(source, R.id.empty_error_image, "field 'ivError'", ImageView.class);
    target.tvCaption = Utils.findRequiredViewAsType(source, R.id.empty_error_caption, "field 'tvCaption'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
