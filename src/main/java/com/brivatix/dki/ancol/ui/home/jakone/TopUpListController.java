/*
 * Turns payment methods into Epoxy rows, each with its name, icon URL and a placeholder drawable,
 * or one empty-state row when the list is empty. Model building and diffing run on Epoxy's
 * background handler. Taps are reported to the listener as an adapter position, which the activity
 * hands to its view model.
 */
package com.brivatix.dki.ancol.ui.home.jakone;

import android.view.View;

import com.airbnb.epoxy.EpoxyAsyncUtil;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelClickListener;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.model.PaymentMethod;
import com.brivatix.dki.ancol.ui.component.ErrorEmptyViewModel;
import com.brivatix.dki.ancol.ui.home.epoxy.TopUpListItemEpoxyModel;
import com.brivatix.dki.ancol.ui.home.epoxy.TopUpListItemModel;

import java.util.Collections;
import java.util.List;

public class TopUpListController extends EpoxyController {
  private final TopUpItemClickListener callbacks;
  /**
   * Starts empty, so a build before setItems shows only the empty-state row.
   */
  private List<PaymentMethod> items = Collections.emptyList();

  public interface TopUpItemClickListener {
    void onItemClick(int position);
  }

  public TopUpListController(TopUpItemClickListener callbacks) {
    super(EpoxyAsyncUtil.getAsyncBackgroundHandler(), EpoxyAsyncUtil.getAsyncBackgroundHandler());
    this.callbacks = callbacks;
    setDebugLoggingEnabled(true);
  }

  @Override
  protected void buildModels() {
    ErrorEmptyViewModel errorEpoxyModel = new ErrorEmptyViewModel();
    errorEpoxyModel.id("empty");
    errorEpoxyModel.text("Tidak tersedia pilihan bank");
    // The empty-state row is added only when there are no payment methods.
    errorEpoxyModel.addIf(items.isEmpty(), this);

    for (int i = 0; i < items.size(); i++) {
      PaymentMethod item = items.get(i);
      TopUpListItemEpoxyModel model = new TopUpListItemEpoxyModel();
      // Epoxy uses the row id, taken from the method's hashCode, to match rows between rebuilds.
      model.setId(item.hashCode());
      model.setTitle(item.name);
      model.setIconUrl(item.icon);
      // Every row gets the same placeholder drawable alongside its icon URL.
      model.setPlaceholder(R.drawable.placeholder_fasilitas);
      model.setClickListener(new OnModelClickListener<TopUpListItemEpoxyModel, TopUpListItemModel.Holder>() {
        @Override
        public void onClick(TopUpListItemEpoxyModel model, TopUpListItemModel.Holder parentView,
            View clickedView, int position) {
          // The empty row appears only when there are no items, so this position equals the
          // method's index in items.
          callbacks.onItemClick(position);
        }
      });
      model.addTo(this);
    }
  }

  public void setItems(List<PaymentMethod> items) {
    // Keeps the list reference without copying it and requests a rebuild.
    this.items = items;
    requestModelBuild();
  }
}
