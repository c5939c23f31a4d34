/*
 * Compound view showing a label and its value in two text views. Both come either from the
 * itemText and itemValue XML attributes or from the setters, and the getters return the stored
 * strings.
 */
package com.brivatix.dki.ancol.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.brivatix.dki.ancol.R;

public class ListInformationItemView extends ConstraintLayout {
    TextView tvText;

    TextView tvValue;

    private String text;
    private String value;

    public ListInformationItemView(Context context) {
        super(context);
        init(context, null);
    }

    public ListInformationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ListInformationItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Called by every constructor. The layout must be inflated and bound before the text views are
     * used.
     */
    public void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_information_list_item, this);
        ButterKnife.bind(this);

        // The label and the value may each be null when the attribute is absent.
        if(attrs != null) {
            TypedArray styled = context
                .getTheme()
                .obtainStyledAttributes(attrs, R.styleable.ListInformationItemView, 0, 0);
            try {
                text = styled.getString(R.styleable.ListInformationItemView_itemText);
                value = styled.getString(R.styleable.ListInformationItemView_itemValue);

                tvText.setText(text);
                tvValue.setText(value);
            } finally {
                styled.recycle();
            }
        }
    }

    /**
     * Sets both strings at once, followed by a single redraw and layout request instead of one per
     * string.
     */
    public void setTextAndValue(String text, String value) {
        this.text = text;
        this.value = value;

        tvText.setText(this.text);
        tvValue.setText(this.value);

        invalidate();
        requestLayout();
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    /**
     * A new label can change the view's size, which is why a layout request follows the text
     * update.
     */
    public void setText(String text) {
        this.text = text;
        tvText.setText(text);

        invalidate();
        requestLayout();
    }

    public void setValue(String value) {
        this.value = value;
        tvValue.setText(value);

        invalidate();
        requestLayout();
    }
}
