/*
 * Compound view showing up to three labelled buttons, each a TextView with an icon above its text
 * tinted in the accent color. Labels and icons come either from XML attributes in init or from
 * setItems. Clicks on each button pass through onFirstClick, onSecondClick or onThirdClick to the
 * ClickListener when one is set. The first button is always filled, while the second and third are
 * hidden when they have nothing to show.
 */
package com.brivatix.dki.ancol.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.qris.AppUtils;

public class IconButtonView extends ConstraintLayout {
    TextView tvFirst;

    TextView tvSecond;

    TextView tvThird;

    /**
     * Each pair holds a label (first) and an icon (second).
     */
    private Pair<String, Drawable> firstPair;
    private Pair<String, Drawable> secondPair;
    private Pair<String, Drawable> thirdPair;

    private ClickListener clickListener;

    public interface ClickListener {
        void onFirstClick();
        void onSecondClick();
        void onThirdClick();
    }

    public IconButtonView(Context context) {
        super(context);
        init(context, null);
    }

    public IconButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public IconButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Called by every constructor. The layout must be inflated into this view and bound before the
     * text views are touched.
     */
    public void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_icon_button, this);
        ButterKnife.bind(this);

        // Without attributes, as with the one-argument constructor, the buttons keep the layout
        // defaults until setItems is called.
        if(attrs != null) {
            TypedArray styled = context.getTheme().obtainStyledAttributes(attrs, R.styleable.IconButtonView, 0, 0);
            try {
                firstPair = new Pair<>(
                    styled.getString(R.styleable.IconButtonView_firstText),
                    styled.getDrawable(R.styleable.IconButtonView_firstDrawable));
                secondPair = new Pair<>(
                    styled.getString(R.styleable.IconButtonView_secondText),
                    styled.getDrawable(R.styleable.IconButtonView_secondDrawable));
                thirdPair = new Pair<>(
                    styled.getString(R.styleable.IconButtonView_thirdText),
                    styled.getDrawable(R.styleable.IconButtonView_thirdDrawable));

                tvFirst.setText(firstPair.first);
                tvFirst.setCompoundDrawablesWithIntrinsicBounds(null,
                    AppUtils.tintDrawable(context, firstPair.second, R.color.colorAccent),
                    null,
                    null);

                // From XML, a slot is hidden when its text attribute is absent, whatever its
                // drawable.
                if(secondPair.first == null) {
                    tvSecond.setVisibility(GONE);
                } else {
                    tvSecond.setText(secondPair.first);
                    tvSecond.setCompoundDrawablesWithIntrinsicBounds(null,
                        AppUtils.tintDrawable(context, secondPair.second, R.color.colorAccent),
                        null,
                        null);
                }

                if(thirdPair.first == null) {
                    tvThird.setVisibility(GONE);
                } else {
                    tvThird.setText(thirdPair.first);
                    tvThird.setCompoundDrawablesWithIntrinsicBounds(null,
                        AppUtils.tintDrawable(context, thirdPair.second, R.color.colorAccent),
                        null,
                        null);
                }
            } finally {
                // A TypedArray must be recycled after use, and placing it in finally makes that
                // run even if a lookup throws.
                styled.recycle();
            }
        }
    }

    /**
     * Reached from the click listener on the first text view. If no listener is set, the click is
     * ignored.
     */
    void onFirstClick() {
        if(clickListener != null) {
            clickListener.onFirstClick();
        }
    }

    void onSecondClick() {
        if(clickListener != null) {
            clickListener.onSecondClick();
        }
    }

    void onThirdClick() {
        if(clickListener != null) {
            clickListener.onThirdClick();
        }
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Unlike init, this hides the second and third slots when the pair itself is null, not when
     * its label is null. The first pair must not be null because its fields are read directly.
     */
    public void setItems(Pair<String, Drawable> firstPair,
                         Pair<String, Drawable> secondPair,
                         Pair<String, Drawable> thirdPair) {
        this.firstPair = firstPair;
        this.secondPair = secondPair;
        this.thirdPair = thirdPair;

        tvFirst.setText(this.firstPair.first);
        tvFirst.setCompoundDrawablesWithIntrinsicBounds(null,
            AppUtils.tintDrawable(getContext(), this.firstPair.second, R.color.colorAccent),
            null,
            null);

        if(this.secondPair == null) {
            tvSecond.setVisibility(GONE);
        } else {
            tvSecond.setText(this.secondPair.first);
            tvSecond.setCompoundDrawablesWithIntrinsicBounds(null,
                AppUtils.tintDrawable(getContext(), this.secondPair.second, R.color.colorAccent),
                null,
                null);
        }

        if(this.thirdPair == null) {
            tvThird.setVisibility(GONE);
        } else {
            tvThird.setText(this.thirdPair.first);
            tvThird.setCompoundDrawablesWithIntrinsicBounds(null,
                AppUtils.tintDrawable(getContext(), this.thirdPair.second, R.color.colorAccent),
                null,
                null);
        }

        // Requests a redraw and a new layout pass, because changes to text and icons can change
        // the view's size.
        invalidate();
        requestLayout();
    }
}
