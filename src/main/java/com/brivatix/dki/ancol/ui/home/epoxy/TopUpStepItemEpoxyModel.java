/*
 * Epoxy model for an expandable top-up step with a title and an HTML description. Its setters mark
 * each change, and the bind hooks check that nothing changed after the model was added to a
 * controller. equals and hashCode use exactly these two strings on top of the base model, so the
 * controller rebinds a step only when its text differs.
 */
package com.brivatix.dki.ancol.ui.home.epoxy;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.brivatix.dki.ancol.R;

/**
 * Epoxy model for one expandable top-up step.
 * Every setter calls onMutation() before it writes, so a change made after the model was added
 * to a controller is caught by the bind checks.
 */
public class TopUpStepItemEpoxyModel extends TopUpStepItemModel
        implements GeneratedModel<TopUpStepItemModel.Holder>, ItemModelMarker {

    @Override
    protected int getDefaultLayout() {
        // Layout inflated for a step row unless the controller sets another one.
        return R.layout.epoxy_top_up_step_item;
    }

    @Override
    protected TopUpStepItemModel.Holder createNewHolder() {
        return new TopUpStepItemModel.Holder();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, TopUpStepItemModel.Holder holder, int position) {
        // Fails the bind, quoting the position, when a setter ran after the model was added.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(TopUpStepItemModel.Holder holder, int position) {
        // Repeats the check after binding to catch changes made during bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public TopUpStepItemEpoxyModel setTitle(String title) {
        onMutation();
        this.title = title;
        return this;
    }

    public TopUpStepItemEpoxyModel setDescription(String descriptionHtml) {
        onMutation();
        // Held as given in descriptionHtml; a null value compares equal only to another null.
        this.descriptionHtml = descriptionHtml;
        return this;
    }

    public TopUpStepItemEpoxyModel setId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Registers with the controller first, then records the state the two bind checks compare
        // against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TopUpStepItemEpoxyModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TopUpStepItemEpoxyModel that = (TopUpStepItemEpoxyModel) o;
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        // Null-aware comparison: two null descriptions count as equal, but a null and a non-null
        // one do not.
        if (descriptionHtml != null ? !descriptionHtml.equals(that.descriptionHtml) : that.descriptionHtml != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (title != null ? title.hashCode() : 0);
        // Uses the same multiply-by-31 step as the title line above, so two models that are equal
        // also get equal hashes.
        result = 31 * result + (descriptionHtml != null ? descriptionHtml.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists the fields first, then appends the base model's text.
        return "TopUpStepItemModel_{"
                + "title=" + title
                + ", descriptionHtml=" + descriptionHtml
                + "}" + super.toString();
    }
}
