/*
 * Epoxy model for one ticket row. Chained setters write the fields that TicketItemModel binds to
 * its Holder, each calling onMutation first, and equals and hashCode cover the same fields so
 * Epoxy's diffing notices a changed row. The controller adds the model through addTo, which also
 * records it for debug validation. handlePreBind and handlePostBind then check that the model was
 * not changed after being added or during binding. Optional bound and unbound listeners are told
 * of each bind and unbind.
 */
package com.brivatix.dki.ancol.ui.ticket.epoxy;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.GeneratedModel;
import com.brivatix.dki.ancol.R;

public class TicketItemEpoxyModel extends TicketItemModel
    implements GeneratedModel<TicketItemModel.Holder>, EpoxyViewMarker {
  /**
   * Notified from handlePostBind with the holder and adapter position. When it is null, binding
   * goes ahead with no callback.
   */
  private OnModelBoundListener<TicketItemEpoxyModel, TicketItemModel.Holder> boundListener;

  /**
   * Notified from unbind after the base class unbind has run. Null means no callback.
   */
  private OnModelUnboundListener<TicketItemEpoxyModel, TicketItemModel.Holder> unboundListener;

  // Layout used for this model.
  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_ticket_item;
  }

  // Unbind: notifies the unbound listener after the base class.
  @Override
  public void unbind(TicketItemModel.Holder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  public TicketItemEpoxyModel setStatus(String status) {
    // onMutation() runs before each field write so a change made after the model was added to the
    // controller is caught and not silently ignored.
    onMutation();
    this.status = status;
    return this;
  }

  public TicketItemEpoxyModel setSubtitle(String subtitle) {
    onMutation();
    this.subtitle = subtitle;
    return this;
  }

  /**
   * Listeners are compared only by whether they are set. Swapping one non-null listener for
   * another leaves two models equal, so that change alone does not make Epoxy rebind the row.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TicketItemEpoxyModel)) return false;
    if (!super.equals(o)) return false;
    TicketItemEpoxyModel that = (TicketItemEpoxyModel) o;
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
    if (date != null ? !date.equals(that.date) : that.date != null) {
      return false;
    }
    if (totalTicket != null ? !totalTicket.equals(that.totalTicket) : that.totalTicket != null) {
      return false;
    }
    if (iconUrl != null ? !iconUrl.equals(that.iconUrl) : that.iconUrl != null) {
      return false;
    }
    if (status != null ? !status.equals(that.status) : that.status != null) {
      return false;
    }
    if (widthSize != that.widthSize) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  public TicketItemEpoxyModel setTotalTicket(String totalTicket) {
    onMutation();
    this.totalTicket = totalTicket;
    return this;
  }

  @Override
  public int hashCode() {
    // Follows equals field by field. Listeners add 1 or 0 for presence and every other field adds
    // its own hash, so models that are equal under equals always hash alike.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
    result = 31 * result + (date != null ? date.hashCode() : 0);
    result = 31 * result + (totalTicket != null ? totalTicket.hashCode() : 0);
    result = 31 * result + (iconUrl != null ? iconUrl.hashCode() : 0);
    result = 31 * result + (status != null ? status.hashCode() : 0);
    result = 31 * result + widthSize;
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TicketItemModel_{"
        + "title="
        + title
        + ", subtitle="
        + subtitle
        + ", date="
        + date
        + ", totalTicket="
        + totalTicket
        + ", iconUrl="
        + iconUrl
        + ", status="
        + status
        + ", widthSize="
        + widthSize
        + ", clickListener="
        + clickListener
        + "}"
        + super.toString();
  }

  // Creates a new view holder.
  @Override
  protected TicketItemModel.Holder createNewHolder() {
    return new TicketItemModel.Holder();
  }

  // Sets the model id.
  @Override
  public com.airbnb.epoxy.EpoxyModel id(long id) {
    // Goes through setId, which calls the base id(long), so both entry points store the id the
    // same way.
    setId(id);
    return this;
  }

  public TicketItemEpoxyModel setTitle(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  // Adds this model to the controller.
  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    // The base class adds the model first. addWithDebugValidation then lets the pre-bind and
    // post-bind checks compare later state against this point.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public TicketItemEpoxyModel setIconUrl(String iconUrl) {
    onMutation();
    this.iconUrl = iconUrl;
    return this;
  }

  // Called before binding.
  @Override
  public void handlePreBind(
      com.airbnb.epoxy.EpoxyViewHolder epoxyModelHolder,
      final TicketItemModel.Holder viewHolder,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  // Called after binding: notifies the bound listener.
  @Override
  public void handlePostBind(TicketItemModel.Holder viewHolder, int position) {
    // The bound listener runs before the check below, so a change made inside the listener is
    // reported with the during-bind message.
    if (boundListener != null) {
      boundListener.onModelBound(this, viewHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public TicketItemEpoxyModel setDate(String date) {
    onMutation();
    this.date = date;
    return this;
  }

  /**
   * A primitive, so equals compares it with != and hashCode adds it directly, with no null check.
   */
  public TicketItemEpoxyModel setWidthSize(int widthSize) {
    onMutation();
    this.widthSize = widthSize;
    return this;
  }

  public TicketItemEpoxyModel setClickListener(OnModelClickListener<TicketItemEpoxyModel, TicketItemModel.Holder> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      // The caller's listener is wrapped in WrappedEpoxyModelClickListener so it is handed this model and holder on click;
      // null clears it.
      this.clickListener = new WrappedEpoxyModelClickListener<TicketItemEpoxyModel, TicketItemModel.Holder>(clickListener);
    }
    return this;
  }

  public TicketItemEpoxyModel setId(long itemId) {
    super.id(itemId);
    return this;
  }
}
