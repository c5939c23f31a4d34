/*
 * Shows a top-up step whose title is always visible and whose HTML description opens and closes
 * when the layout is tapped, with the arrow rotated to match.
 */
package com.brivatix.dki.ancol.ui.home.epoxy;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.brivatix.dki.ancol.ui.component.ButterKnifeEpoxyModel;

public abstract class TopUpStepItemModel extends EpoxyModelWithHolder<TopUpStepItemModel.Holder> {
    String title;
    String descriptionHtml;
    /**
     * Never read by bind; taps on the layout are handled by the listener that bind sets itself.
     */
    View.OnClickListener clickListener;

    @Override
    public void bind(Holder holder) {
        holder.tvTitle.setText(title);
        // The description is parsed from HTML, so tags in descriptionHtml become styled text.
        holder.tvDescription.setText(Html.fromHtml(descriptionHtml));
        holder.vLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the description between GONE and VISIBLE, and the arrow rotation is read
                // after that flip: opening gives 180 degrees and closing gives 0, so swapping
                // these two lines would rotate the arrow the wrong way.
                holder.tvDescription.setVisibility((holder.tvDescription.getVisibility() == View.GONE) ? View.VISIBLE : View.GONE);
                holder.ivArrow.setRotation((holder.tvDescription.getVisibility() == View.GONE) ? 0 : 180);
            }
        });
    }

    public static class Holder extends ButterKnifeEpoxyModel {
        View vLayout;
        TextView tvTitle;
        TextView tvDescription;
        ImageView ivArrow;
    }
}
