/*
 * A compound view that shows an icon, a title, an optional note and a list of label and value
 * rows. Each constructor calls init, which inflates the layout, binds the child views and applies
 * any XML attributes. The setters then change the shown content after creation. setItems rebuilds
 * the rows from scratch on each call.
 */
package com.brivatix.dki.ancol.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.qris.AppUtils;

import java.util.List;

public class ListInformationView extends ConstraintLayout {

    /**
     * These are null until ButterKnife.bind in init fills them, so no setter may run before init.
     */
    ImageView ivIcon;
    LinearLayout llItems;
    TextView tvNote;
    TextView tvTitle;

    /**
     * These hold the last value applied and are what the getters return. They are not read back
     * from the views.
     */
    private Drawable icon;
    private String note;
    private String title;

    public ListInformationView(Context context) {
        super(context);
        init(context, null);
    }

    public ListInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ListInformationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The layout is inflated before binding so the child views exist to be found. With null attrs,
     * the fields stay null and the views keep their layout defaults.
     */
    public void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_information_list, this);
        ButterKnife.bind(this);

        if (attrs != null) {
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ListInformationView, 0, 0);

            // The TypedArray is recycled in finally, so it is released even if tinting or setting
            // text throws.
            try {
                title = ta.getString(R.styleable.ListInformationView_infoTitle);
                icon = ta.getDrawable(R.styleable.ListInformationView_infoIcon);
                note = ta.getString(R.styleable.ListInformationView_infoNote);

                tvTitle.setText(title);
                ivIcon.setImageDrawable(AppUtils.tintDrawable(context, icon, R.color.colorAccent));
                tvNote.setText(note);
                // Here only null hides the note, so an empty attribute string leaves it visible.
                // The text is also set as plain text here, whereas setNote parses it as HTML.
                tvNote.setVisibility(note == null ? GONE : VISIBLE);
            } finally {
                ta.recycle();
            }
        }
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getNote() {
        return note;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        ivIcon.setImageDrawable(AppUtils.tintDrawable(getContext(), icon, R.color.colorAccent));
        invalidate();
        requestLayout();
    }

    /**
     * Items must be non-null. Each pair's first value is the row's text and its second is the
     * row's value.
     */
    public void setItems(List<Pair<String, String>> items) {
        llItems.removeAllViews();

        for (int i = 0; i < items.size(); i++) {
            ListInformationItemView item = new ListInformationItemView(getContext());
            Pair<String, String> itemData = items.get(i);
            item.setTextAndValue(itemData.first, itemData.second);
            // Only rows after the first get a 6dp top gap, so three items get top padding of 0, 6
            // and 6 dp.
            if (i > 0) {
                item.setPadding(0, AppUtils.dpToPx(6), 0, 0);
            }
            llItems.addView(item);
        }

        invalidate();
        requestLayout();
    }

    public void setNote(String note) {
        this.note = note;
        // A null or empty note becomes an empty string before HTML parsing and hides the view. Any
        // other note is rendered with its HTML markup applied.
        tvNote.setText(Html.fromHtml(TextUtils.isEmpty(note) ? "" : note));
        tvNote.setVisibility(TextUtils.isEmpty(note) ? GONE : VISIBLE);
        invalidate();
        requestLayout();
    }

    public void setTitle(String title) {
        this.title = title;
        tvTitle.setText(title);
        invalidate();
        requestLayout();
    }
}
