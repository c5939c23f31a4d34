package com.brivatix.dki.ancol.ui.ticket.epoxy;

import com.airbnb.epoxy.a0;
import com.airbnb.epoxy.c0;
import com.airbnb.epoxy.e0;
import com.airbnb.epoxy.i0;
import com.airbnb.epoxy.s;
import com.brivatix.dki.ancol.R;

/**
 * Model for an order result row with a title, subtitle, image, button text and button listener,
 * bound to epoxy_order_result_item.
 */
public class OrderResultItemEpoxyModel extends OrderResultItemModel implements s<OrderResultItemModel.Holder>, OrderResultItemModelMarker {
  private a0<OrderResultItemEpoxyModel, OrderResultItemModel.Holder> boundListener;

  private e0<OrderResultItemEpoxyModel, OrderResultItemModel.Holder> unboundListener;

  @Override
  public void e(OrderResultItemModel.Holder holder) {
    super.e(holder);
    e0<OrderResultItemEpoxyModel, OrderResultItemModel.Holder> listener = unboundListener;
    if (listener != null)  {
      listener.a(this, holder);
    }
  }

  public OrderResultItemEpoxyModel setTitle(String title) {
    h();
    this.title = title;
    return this;
  }

  public OrderResultItemEpoxyModel setSubtitle(String subtitle) {
    h();
    this.subtitle = subtitle;
    return this;
  }

  /**
   * Writes imageUrl. The setter is named for an icon, and toString prints the field as iconUrl.
   */
  public OrderResultItemEpoxyModel setIconUrl(String iconUrl) {
    h();
    this.imageUrl = iconUrl;
    return this;
  }

  /**
   * Stored in buttonText; toString labels it button.
   */
  public OrderResultItemEpoxyModel setButton(String button) {
    h();
    this.buttonText = button;
    return this;
  }

  /**
   * A null argument clears buttonClickListener; any other value is stored wrapped in an i0.
   */
  public OrderResultItemEpoxyModel setClickListener(
      c0<OrderResultItemEpoxyModel, OrderResultItemModel.Holder> clickListener) {
    h();
    if (clickListener == null) {
      this.buttonClickListener = null;
    } else {
      this.buttonClickListener = new i0<>(clickListener);
    }
    return this;
  }

  @Override
  protected int a() {
    return R.layout.epoxy_order_result_item;
  }

  @Override
  public OrderResultItemEpoxyModel a(long id) {
    super.a(id);
    return this;
  }

  /**
   * Changing only which click listener is set, not whether one is set, leaves the model equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OrderResultItemEpoxyModel)) return false;
    if (!super.equals(o)) return false;
    OrderResultItemEpoxyModel that = (OrderResultItemEpoxyModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null) {
      return false;
    }
    if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
      return false;
    }
    if (buttonText != null ? !buttonText.equals(that.buttonText) : that.buttonText != null) {
      return false;
    }
    if ((buttonClickListener == null) != (that.buttonClickListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Keep this field for field in step with equals, so that equal models hash alike.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
    result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
    result = 31 * result + (buttonText != null ? buttonText.hashCode() : 0);
    result = 31 * result + (buttonClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "OrderResultItemModel_{" +
        "title=" + title +
        ", subtitle=" + subtitle +
        ", iconUrl=" + imageUrl +
        ", button=" + buttonText +
        ", clickListener=" + buttonClickListener +
        "}" + super.toString();
  }

  @Override
  protected OrderResultItemModel.Holder j() {
    return new OrderResultItemModel.Holder();
  }

  @Override
  public void a(com.airbnb.epoxy.r model, OrderResultItemModel.Holder object, int position) {
    // Fails if the model was changed after being added to the controller.
    a("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void a(OrderResultItemModel.Holder holder, int position) {
    a0<OrderResultItemEpoxyModel, OrderResultItemModel.Holder> listener = boundListener;
    if (listener != null) {
      listener.a(this, holder, position);
    }
    a("The model was changed during the bind call.", position);
  }

  @Override
  public void a(com.airbnb.epoxy.k controller) {
    super.a(controller);
    b(controller);
  }
}
