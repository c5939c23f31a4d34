/*
 * Concrete Epoxy model for an info line in the ticket list, built on ListTicketInfoModel, from
 * which it inherits the text field and the Holder. It inflates epoxy_ticket_list_info. setTitle
 * guards changes through onMutation. equals and hashCode, over text and the listeners' presence,
 * let Epoxy tell when a row must be rebound. Set the id and title before adding the model to a
 * controller.
 */
package com.brivatix.dki.ancol.ui.ticket.epoxy;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.brivatix.dki.ancol.R;

public class TicketInfoListModel extends ListTicketInfoModel
    implements GeneratedModel<ListTicketInfoModel.Holder>, TicketInfoMarker {
  /**
   * Both listeners are optional; each hook below calls its listener only when it is non-null.
   */
  private OnModelBoundListener<TicketInfoListModel, ListTicketInfoModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<TicketInfoListModel, ListTicketInfoModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  @Override
  public void unbind(ListTicketInfoModel.Holder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TicketInfoListModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TicketInfoListModel that = (TicketInfoListModel) o;
    // Listeners count only as set or unset, so models that differ only in a non-null listener
    // instance are equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (text != null ? !text.equals(that.text) : that.text != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // With super.hashCode() = h, no listeners and text "a" (hash 97), the result is 29791 * h +
    // 97.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (text != null ? text.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ListTicketInfoModel_{"
        + "text=" + text
        + "}" + super.toString();
  }

  @Override
  protected ListTicketInfoModel.Holder createNewHolder() {
    return new ListTicketInfoModel.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_ticket_list_info;
  }

  /**
   * Returns this type rather than the parent's, so id(...).setTitle(...) chains without a cast.
   */
  @Override
  public TicketInfoListModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TicketInfoListModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The debug validation records the model's state at add time, and the bind-time checks below
    // compare against it.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ListTicketInfoModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ListTicketInfoModel.Holder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    // The bound listener runs before this check, so a listener that changes the model makes the
    // check fail.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public TicketInfoListModel setTitle(String title) {
    this.onMutation();
    text = title;
    return this;
  }

}
