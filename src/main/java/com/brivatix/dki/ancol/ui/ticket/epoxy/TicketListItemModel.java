/*
 * Concrete Epoxy model for a purchasable ticket line, layered on ListTicketItemModel. Its fields
 * hold the title, subtitle, price, icon data, counter, stock and four click listeners. Chained
 * setters write those fields after onMutation, and they wrap model click listeners so callbacks
 * receive the model and holder. equals and hashCode cover the six data fields but treat listeners
 * by presence only, and Epoxy diffs these to decide on rebinding. Set everything before addTo.
 */
package com.brivatix.dki.ancol.ui.ticket.epoxy;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.brivatix.dki.ancol.R;

public class TicketListItemModel extends ListTicketItemModel
    implements GeneratedModel<ListTicketItemModel.Holder>, TicketItemMarker {
  private OnModelBoundListener<TicketListItemModel, ListTicketItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<TicketListItemModel, ListTicketItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  @Override
  public void unbind(ListTicketItemModel.Holder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  /**
   * Each setter calls onMutation before writing, so Epoxy can reject a change to a model already
   * added to a controller. It returns this for chaining.
   */
  public TicketListItemModel setSubtitle(String subtitle) {
    this.onMutation();
    this.subtitle = subtitle;
    return this;
  }

  public TicketListItemModel setTitle(String title) {
    this.onMutation();
    this.title = title;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TicketListItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TicketListItemModel that = (TicketListItemModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null) {
      return false;
    }
    if (price != null ? !price.equals(that.price) : that.price != null) {
      return false;
    }
    if (iconData != null ? !iconData.equals(that.iconData) : that.iconData != null) {
      return false;
    }
    // counter and stock compare as ints. Raising counter from 1 to 2 makes the models unequal, so
    // Epoxy rebinds the row.
    if (counter != that.counter) {
      return false;
    }
    if (stock != that.stock) {
      return false;
    }
    // Click listeners matter only as set or unset, so a fresh lambda on every build does not make
    // an otherwise equal model differ.
    if ((onDetailsClick == null) != (that.onDetailsClick == null)) {
      return false;
    }
    if ((onPlusClick == null) != (that.onPlusClick == null)) {
      return false;
    }
    if ((onAddClick == null) != (that.onAddClick == null)) {
      return false;
    }
    if ((onMinusClick == null) != (that.onMinusClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field by field, and each listener adds 1 or 0. For example, setting only
    // onPlusClick shifts the result by 961, which is 31 squared, because two more steps multiply
    // by 31.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
    result = 31 * result + (price != null ? price.hashCode() : 0);
    result = 31 * result + (iconData != null ? iconData.hashCode() : 0);
    result = 31 * result + counter;
    result = 31 * result + stock;
    result = 31 * result + (onDetailsClick != null ? 1 : 0);
    result = 31 * result + (onPlusClick != null ? 1 : 0);
    result = 31 * result + (onAddClick != null ? 1 : 0);
    result = 31 * result + (onMinusClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The labels follow the setter names: iconData prints as iconUrl, stock as quota, onPlusClick
    // as addClickListener, onAddClick as addToCartClickListener and onMinusClick as
    // removeClickListener.
    return "ListTicketItemModel_{"
        + "title=" + title
        + ", subtitle=" + subtitle
        + ", price=" + price
        + ", iconUrl=" + iconData
        + ", counter=" + counter
        + ", quota=" + stock
        + ", detailsClickListener=" + onDetailsClick
        + ", addClickListener=" + onPlusClick
        + ", addToCartClickListener=" + onAddClick
        + ", removeClickListener=" + onMinusClick
        + "}" + super.toString();
  }

  @Override
  protected ListTicketItemModel.Holder createNewHolder() {
    return new ListTicketItemModel.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_ticket_list_item;
  }

  /**
   * Narrows the return type so id(5).setTitle(...) chains without a cast.
   */
  @Override
  public TicketListItemModel id(long id) {
    super.id(id);
    return this;
  }

  public TicketListItemModel setDetailsClickListener(
      OnModelClickListener<TicketListItemModel, ListTicketItemModel.Holder> detailsClickListener) {
    this.onMutation();
    // A null listener clears the field. Otherwise WrappedEpoxyModelClickListener adapts it into a
    // view click listener, and that listener hands this model, its holder, the clicked view and
    // the adapter position to the callback.
    if (detailsClickListener == null) {
      this.onDetailsClick = null;
    } else {
      this.onDetailsClick = new WrappedEpoxyModelClickListener<>(detailsClickListener);
    }
    return this;
  }

  public TicketListItemModel setRemoveClickListener(
      OnModelClickListener<TicketListItemModel, ListTicketItemModel.Holder> removeClickListener) {
    // setRemoveClickListener fills onMinusClick, the field that equals, hashCode and toString read
    // for the minus action.
    this.onMutation();
    if (removeClickListener == null) {
      this.onMinusClick = null;
    } else {
      this.onMinusClick = new WrappedEpoxyModelClickListener<>(removeClickListener);
    }
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public TicketListItemModel setPrice(String price) {
    this.onMutation();
    this.price = price;
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ListTicketItemModel.Holder holder, int position) {
    // Runs before bind. It fails if the model's hash differs from the one recorded at add time,
    // meaning a setter ran after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public TicketListItemModel setQuota(int quota) {
    this.onMutation();
    // The quota argument is stored in stock.
    this.stock = quota;
    return this;
  }

  @Override
  public void handlePostBind(ListTicketItemModel.Holder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The bound listener runs before the post-bind check, so a listener that mutates the model
      // is also caught.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public TicketListItemModel setAddToCartClickListener(
      OnModelClickListener<TicketListItemModel, ListTicketItemModel.Holder> addToCartClickListener) {
    this.onMutation();
    if (addToCartClickListener == null) {
      // This setter writes onAddClick, while setAddClickListener below writes onPlusClick; keep
      // the two apart when wiring buttons.
      this.onAddClick = null;
    } else {
      this.onAddClick = new WrappedEpoxyModelClickListener<>(addToCartClickListener);
    }
    return this;
  }

  public TicketListItemModel setIconUrl(String iconUrl) {
    this.onMutation();
    this.iconData = iconUrl;
    return this;
  }

  public TicketListItemModel setCounter(int counter) {
    this.onMutation();
    this.counter = counter;
    return this;
  }

  public TicketListItemModel setAddClickListener(
      OnModelClickListener<TicketListItemModel, ListTicketItemModel.Holder> addClickListener) {
    this.onMutation();
    if (addClickListener == null) {
      this.onPlusClick = null;
    } else {
      this.onPlusClick = new WrappedEpoxyModelClickListener<>(addClickListener);
    }
    return this;
  }

}
