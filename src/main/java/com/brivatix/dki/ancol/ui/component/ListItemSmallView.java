/*
 * A small list row with an image, title, subtitle and a type label carrying a tinted icon. Each
 * setter stores its value for the matching getter, then updates the bound view and requests a
 * redraw and relayout.
 */
package com.brivatix.dki.ancol.ui.component;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.Glide;
import com.brivatix.dki.ancol.R;

public class ListItemSmallView extends ConstraintLayout {

    /**
     * These child views are set only by ListItemSmallView_ViewBinding, so the setters need that
     * binding to have run.
     */
    ImageView ivImage;
    TextView tvSubtitle;
    TextView tvTitle;
    TextView tvType;

    private Drawable iconType;
    private String imageUrl;
    private String subtitle;
    private String title;
    private String type;

    protected ListItemSmallView() {
        super(null);
    }

    public Drawable getIconType() {
        return iconType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * The icon must be non-null. It is tinted in place with the accent color and drawn to the left
     * of the type text at its own intrinsic size.
     */
    public void setIconType(Drawable iconType) {
        this.iconType = iconType;
        DrawableCompat.setTint(iconType, ContextCompat.getColor(getContext(), R.color.colorAccent));
        tvType.setCompoundDrawablesWithIntrinsicBounds(iconType, null, null, null);
        invalidate();
        requestLayout();
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        // Glide.with(this) ties the load to this view, so the request follows the view's
        // lifecycle.
        Glide.with(this).load(imageUrl).dontAnimate().into(ivImage);
        invalidate();
        requestLayout();
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        tvSubtitle.setText(subtitle);
        invalidate();
        requestLayout();
    }

    public void setTitle(String title) {
        this.title = title;
        tvTitle.setText(title);
        invalidate();
        requestLayout();
    }

    public void setType(String type) {
        this.type = type;
        tvType.setText(type);
        // Only null hides the type label, so an empty string keeps it visible with no text.
        tvType.setVisibility(type == null ? GONE : VISIBLE);
        invalidate();
        requestLayout();
    }
}
