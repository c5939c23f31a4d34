/*
 * Concrete Epoxy model for a section title in the ticket list, built on ListTicketTitleItemModel,
 * which provides the title field and the Holder. setTitle records the change through onMutation.
 * equals and hashCode compare the title and whether each listener is set, and the layout is
 * epoxy_ticket_list_title_item. The pre- and post-bind hooks check that nothing changed the model
 * after it was added to a controller.
 */
package com.brivatix.dki.ancol.ui.ticket.epoxy;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.brivatix.dki.ancol.R;

public class TicketTitleListModel extends ListTicketTitleItemModel
    implements GeneratedModel<ListTicketTitleItemModel.Holder>, TicketTitleMarker {
  private OnModelBoundListener<TicketTitleListModel, ListTicketTitleItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<TicketTitleListModel, ListTicketTitleItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  @Override
  public void unbind(ListTicketTitleItemModel.Holder holder) {
    super.unbind(holder);
    // Runs the parent's unbind first, then notifies the optional unbound listener with this model
    // and holder.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TicketTitleListModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TicketTitleListModel that = (TicketTitleListModel) o;
    // Listener instances are not compared, only whether each one is present.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // With super.hashCode() = h and both listeners and the title null, the result is 29791 * h; a
    // title adds its String hash, for example 97 for "a".
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ListTicketTitleItemModel_{"
        + "title=" + title
        + "}" + super.toString();
  }

  @Override
  protected ListTicketTitleItemModel.Holder createNewHolder() {
    return new ListTicketTitleItemModel.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_ticket_list_title_item;
  }

  /**
   * Both id overloads return TicketTitleListModel, so setTitle can follow without a cast.
   */
  @Override
  public TicketTitleListModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TicketTitleListModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ListTicketTitleItemModel.Holder holder, int position) {
    // Epoxy calls this before bind; the position only feeds the error message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ListTicketTitleItemModel.Holder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    // Checked after the bound listener, so a listener that edits the model fails here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public TicketTitleListModel setTitle(String title) {
    this.onMutation();
    this.title = title;
    return this;
  }

}
