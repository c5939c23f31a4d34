/*
 * Builds Epoxy card models for a map carousel from two lists: facilities set by setItems come
 * first, then plain list items set by setNoFilterItems. Each setter also replaces the shared
 * category and requests a rebuild. Model building and diffing run on Epoxy's async background
 * handler, and card clicks go back to the owner through Callbacks.
 */
package com.brivatix.dki.ancol.ui.home.details;

import android.view.View;

import com.airbnb.epoxy.EpoxyAsyncUtil;
import com.airbnb.epoxy.EpoxyController;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.model.Facility;
import com.brivatix.dki.ancol.model.RecreationUnit;
import com.brivatix.dki.ancol.ui.home.epoxy.CardMapItemEpoxyModel;

import java.util.Collections;
import java.util.List;

public class DetailsListMapCarouselController extends EpoxyController {
  private List<Facility> items = Collections.emptyList();
  private List<ListViewModel.ListItem> noFilterItems = Collections.emptyList();
  private final Callbacks callbacks;
  /**
   * Read for every card in buildModels, so one of the setters must set it before a list becomes
   * non-empty; the last setter's category applies to both lists.
   */
  private RecreationUnit category;

  DetailsListMapCarouselController(Callbacks callbacks) {
    // The first handler builds models and the second diffs them, both off the main thread.
    super(EpoxyAsyncUtil.getAsyncBackgroundHandler(), EpoxyAsyncUtil.getAsyncBackgroundHandler());
    this.callbacks = callbacks;
    setDebugLoggingEnabled(true);
  }

  @Override
  protected void buildModels() {
    for (final Facility item : items) {
      // A facility with a unit shows the unit name as caption and the category as type. Without a
      // unit, the category name becomes the caption, and the facility's own category supplies the
      // type and icon. The placeholder is the restaurant icon when the category name equals
      // restoran, ignoring case.
      new CardMapItemEpoxyModel()
          .id(item.hashCode())
          .title(item.name)
          .caption(item.unit != null ? item.unit.name : category.name)
          .type(item.unit != null ? category.name : item.category.name)
          .typeIconUrl(item.unit != null ? category.icon : item.category.icon)
          .placeholderTypeIcon(category.name.equalsIgnoreCase("restoran") ? R.drawable.ic_resto_accent_12dp : R.drawable.ic_fasilitas_accent_12dp)
          .imageUrl(item.logo)
          .clickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              callbacks.onFacilitySelected(item.id);
            }
          })
          .addTo(this);
    }

    for (final ListViewModel.ListItem item : noFilterItems) {
      // These cards report itemId and url when selected.
      new CardMapItemEpoxyModel()
          .id(item.hashCode())
          .title(item.name)
          .caption(category.name)
          .imageUrl(item.imageUrl)
          .clickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              callbacks.onItemSelected(item.itemId, item.url);
            }
          })
          .addTo(this);
    }

  }

  public void setItems(List<Facility> items, RecreationUnit category) {
    this.items = items;
    this.category  = category;
    requestModelBuild();
  }

  public void setNoFilterItems(List<ListViewModel.ListItem> items, RecreationUnit category) {
    this.noFilterItems = items;
    this.category  = category;
    requestModelBuild();
  }

  public interface Callbacks {

    void onFacilitySelected(int facilityId);

    void onItemSelected(int itemId, String url);

  }
}
