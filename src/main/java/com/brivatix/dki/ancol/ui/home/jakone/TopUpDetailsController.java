/*
 * Renders a payment method's top-up steps as Epoxy rows, one per step with its name and
 * description, or one empty-state row when there are no steps. Building and diffing run on Epoxy's
 * background handler, and each setItems call triggers a rebuild.
 */
package com.brivatix.dki.ancol.ui.home.jakone;

import com.airbnb.epoxy.EpoxyAsyncUtil;
import com.airbnb.epoxy.EpoxyController;
import com.brivatix.dki.ancol.model.TopUpStep;
import com.brivatix.dki.ancol.ui.component.ErrorEmptyViewModel;
import com.brivatix.dki.ancol.ui.home.epoxy.TopUpStepItemEpoxyModel;

import java.util.Collections;
import java.util.List;

public class TopUpDetailsController extends EpoxyController {
  private final TopUpDetailsCallbacks callbacks;
  /**
   * Empty at first, so a build before setItems shows only the empty-state row.
   */
  private List<TopUpStep> items = Collections.emptyList();

  public interface TopUpDetailsCallbacks {
  }

  public TopUpDetailsController(TopUpDetailsCallbacks callbacks) {
    super(EpoxyAsyncUtil.getAsyncBackgroundHandler(), EpoxyAsyncUtil.getAsyncBackgroundHandler());
    this.callbacks = callbacks;
    setDebugLoggingEnabled(true);
  }

  @Override
  protected void buildModels() {
    ErrorEmptyViewModel errorEpoxyModel = new ErrorEmptyViewModel();
    errorEpoxyModel.id("empty");
    errorEpoxyModel.text("Tidak tersedia pilihan cara pembayaran");
    // The empty-state row is added only when there are no steps.
    errorEpoxyModel.addIf(items.isEmpty(), this);

    for (int i = 0; i < items.size(); i++) {
      TopUpStep item = items.get(i);
      TopUpStepItemEpoxyModel model = new TopUpStepItemEpoxyModel();
      // Epoxy uses the row id, taken from the step's hashCode, to match rows between rebuilds.
      model.setId(item.hashCode());
      model.setTitle(item.name);
      model.setDescription(item.description);
      model.addTo(this);
    }
  }

  public void setItems(List<TopUpStep> items) {
    // Keeps the list reference without copying it and requests a rebuild.
    this.items = items;
    requestModelBuild();
  }
}
