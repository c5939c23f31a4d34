/*
 * Turns the view model's mutation items into Epoxy rows: one empty-state row when the list is
 * empty, otherwise one row per item with title, subtitle, amount and sign. Model building and
 * diffing run on Epoxy's async background handler. Taps are reported to the listener only as an
 * adapter position.
 */
package com.brivatix.dki.ancol.ui.home.jakone;

import android.view.View;

import com.airbnb.epoxy.EpoxyAsyncUtil;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelClickListener;
import com.brivatix.dki.ancol.ui.component.ErrorEmptyViewModel;
import com.brivatix.dki.ancol.ui.home.epoxy.MutationJakOneItemEpoxyModel;
import com.brivatix.dki.ancol.ui.home.epoxy.MutationJakOneItemModel;

import java.util.Collections;
import java.util.List;

public class MutationJakOneController extends EpoxyController {
  private final MutationItemClickListener callbacks;
  /**
   * Starts as an empty list, so a build before setItems shows only the empty-state row.
   */
  private List<MutationViewModel.MutationItem> items = Collections.emptyList();

  public interface MutationItemClickListener {
    void onItemClick(int position);
  }

  public MutationJakOneController(MutationItemClickListener callbacks) {
    // Passing the background handler for both building and diffing means buildModels runs off the
    // main thread.
    super(EpoxyAsyncUtil.getAsyncBackgroundHandler(), EpoxyAsyncUtil.getAsyncBackgroundHandler());
    this.callbacks = callbacks;
    setDebugLoggingEnabled(true);
  }

  @Override
  protected void buildModels() {
    ErrorEmptyViewModel errorEpoxyModel = new ErrorEmptyViewModel();
    errorEpoxyModel.id("empty");
    errorEpoxyModel.text("Tidak ada transaksi");
    // addIf adds the row only when there are no items; with three items it is skipped and three
    // mutation rows follow.
    errorEpoxyModel.addIf(items.isEmpty(), this);

    for (int i = 0; i < items.size(); i++) {
      MutationViewModel.MutationItem item = items.get(i);
      MutationJakOneItemEpoxyModel model = new MutationJakOneItemEpoxyModel();
      // Epoxy uses the row id, taken from the item's hashCode, to match rows between rebuilds.
      model.setId(item.hashCode());
      model.setTitle(item.title);
      model.setSubtitle(item.subtitle);
      model.setAmount(item.amount);
      model.setPlus(item.plus);
      model.setClickListener(new OnModelClickListener<MutationJakOneItemEpoxyModel, MutationJakOneItemModel.Holder>() {
        @Override
        public void onClick(MutationJakOneItemEpoxyModel model, MutationJakOneItemModel.Holder parentView,
            View clickedView, int position) {
          // The empty row exists only when the list is empty, so this position equals the item's
          // index in items.
          callbacks.onItemClick(position);
        }
      });
      model.addTo(this);
    }
  }

  public void setItems(List<MutationViewModel.MutationItem> items) {
    // Keeps the given list reference without copying it, then asks Epoxy for a rebuild.
    this.items = items;
    requestModelBuild();
  }
}
