package com.brivatix.dki.ancol.ui.ticket.epoxy;

import com.airbnb.epoxy.a0;
import com.airbnb.epoxy.c0;
import com.airbnb.epoxy.d0;
import com.airbnb.epoxy.e0;
import com.airbnb.epoxy.i0;
import com.airbnb.epoxy.s;
import com.brivatix.dki.ancol.R;

/**
 * Model for an annual ticket card, bound to epoxy_ticket_annual_item; the public setter names
 * differ from the fields they fill.
 */
public class TicketAnnualItemEpoxyModel extends TicketAnnualItemModel implements s<TicketAnnualItemModel.Holder>, TicketAnnualItemModelMarker {
  private a0<TicketAnnualItemEpoxyModel, TicketAnnualItemModel.Holder> boundListener;

  private e0<TicketAnnualItemEpoxyModel, TicketAnnualItemModel.Holder> unboundListener;

  @Override
  public void e(TicketAnnualItemModel.Holder holder) {
    super.e(holder);
    e0<TicketAnnualItemEpoxyModel, TicketAnnualItemModel.Holder> listener = unboundListener;
    if (listener != null)  {
      listener.a(this, holder);
    }
  }

  /**
   * Fills title; toString labels it name.
   */
  public TicketAnnualItemEpoxyModel setName(String name) {
    h();
    this.title = name;
    return this;
  }

  /**
   * Fills number; toString labels it cardNumber.
   */
  public TicketAnnualItemEpoxyModel setCardNumber(String cardNumber) {
    h();
    this.number = cardNumber;
    return this;
  }

  public TicketAnnualItemEpoxyModel setBackgroundUrl(String backgroundUrl) {
    h();
    this.backgroundUrl = backgroundUrl;
    return this;
  }

  public TicketAnnualItemEpoxyModel setRecreationName(String recreationName) {
    h();
    this.recreationName = recreationName;
    return this;
  }

  /**
   * Fills expiredText, which holds the display text; the expired state comes from setIsExpired.
   */
  public TicketAnnualItemEpoxyModel setExpired(String expired) {
    h();
    expiredText = expired;
    return this;
  }

  /**
   * Fills showOverlay, so the expired flag and the overlay flag are the same value.
   */
  public TicketAnnualItemEpoxyModel setIsExpired(boolean isExpired) {
    h();
    showOverlay = isExpired;
    return this;
  }

  public TicketAnnualItemEpoxyModel setClickListener(
      c0<TicketAnnualItemEpoxyModel, TicketAnnualItemModel.Holder> clickListener) {
    h();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new i0<>(clickListener);
    }
    return this;
  }

  /**
   * A long-click listener of type d0 is stored wrapped in an i0, just as the c0 click listener is;
   * null clears it.
   */
  public TicketAnnualItemEpoxyModel setLongClickListener(
      d0<TicketAnnualItemEpoxyModel, TicketAnnualItemModel.Holder> longClickListener) {
    h();
    if (longClickListener == null) {
      this.longClickListener = null;
    } else {
      this.longClickListener = new i0<>(longClickListener);
    }
    return this;
  }

  @Override
  protected int a() {
    return R.layout.epoxy_ticket_annual_item;
  }

  @Override
  public TicketAnnualItemEpoxyModel a(long id) {
    super.a(id);
    return this;
  }

  /**
   * The boolean is compared by value, while both click listeners are compared by presence only.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TicketAnnualItemEpoxyModel)) return false;
    if (!super.equals(o)) return false;
    TicketAnnualItemEpoxyModel that = (TicketAnnualItemEpoxyModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (number != null ? !number.equals(that.number) : that.number != null) {
      return false;
    }
    if (backgroundUrl != null ? !backgroundUrl.equals(that.backgroundUrl) : that.backgroundUrl != null) {
      return false;
    }
    if (recreationName != null ? !recreationName.equals(that.recreationName) : that.recreationName != null) {
      return false;
    }
    if (expiredText != null ? !expiredText.equals(that.expiredText) : that.expiredText != null) {
      return false;
    }
    if (showOverlay != that.showOverlay) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    if ((longClickListener == null) != (that.longClickListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * true adds 1 and false adds 0 for showOverlay, so flipping expiry changes the hash.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (number != null ? number.hashCode() : 0);
    result = 31 * result + (backgroundUrl != null ? backgroundUrl.hashCode() : 0);
    result = 31 * result + (recreationName != null ? recreationName.hashCode() : 0);
    result = 31 * result + (expiredText != null ? expiredText.hashCode() : 0);
    result = 31 * result + (showOverlay ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (longClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TicketAnnualItemModel_{" +
        "name=" + title +
        ", cardNumber=" + number +
        ", backgroundUrl=" + backgroundUrl +
        ", recreationName=" + recreationName +
        ", expired=" + expiredText +
        ", isExpired=" + showOverlay +
        ", clickListener=" + clickListener +
        ", longClickListener=" + longClickListener +
        "}" + super.toString();
  }

  @Override
  protected TicketAnnualItemModel.Holder j() {
    return new TicketAnnualItemModel.Holder();
  }

  @Override
  public void a(com.airbnb.epoxy.r model, TicketAnnualItemModel.Holder object, int position) {
    // Fails if the model was changed after being added to the controller.
    a("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The listener sees the holder before the final check, so changes it makes to the model are
   * covered too.
   */
  @Override
  public void a(TicketAnnualItemModel.Holder holder, int position) {
    a0<TicketAnnualItemEpoxyModel, TicketAnnualItemModel.Holder> listener = boundListener;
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
