/*
 * Shows a titled block of text clipped to a line limit, with a button that expands or collapses
 * the text when it does not fit. The title and text come from XML attributes or from the setters.
 * After each text change, a posted check shows the button only if the laid-out text is ellipsized.
 * Tapping the button switches between no line limit and five lines, and the button's own label
 * tells which state the text is in.
 */
package com.brivatix.dki.ancol.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.qris.AppUtils;

public class DetailWrapInformationView extends ConstraintLayout {

    TextView tvTitle;
    TextView tvText;
    MaterialButton mbSeeAll;

    private String title;
    private String text;

    public DetailWrapInformationView(Context context) {
        super(context);

        initView(context, null);
    }

    public void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_detail_wrap_information, this);

        ButterKnife.bind(this);

        if (attrs != null) {
            final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DetailWrapInformationView, 0, 0);

            try {
                text = a.getString(R.styleable.DetailWrapInformationView_detailText);
                title = a.getString(R.styleable.DetailWrapInformationView_detailTitle);

                tvTitle.setText(title);
                // Only null hides the title, so an empty attribute leaves an empty title that is
                // still visible.
                tvTitle.setVisibility(title == null ? GONE : VISIBLE);
                if (title == null) {
                    // With no title, the text's start and end margins are set to zero, and the
                    // params are set again so the change takes effect.
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvText.getLayoutParams();
                    layoutParams.setMarginStart(0);
                    layoutParams.setMarginEnd(0);
                    tvText.setLayoutParams(layoutParams);
                }
                tvText.setText(text);
                // The check is posted so it runs after the text view has been laid out with its
                // new content.
                tvText.post(new Runnable() {
                    @Override
                    public void run() {
                        mbSeeAll.setVisibility(AppUtils.isEllipsized(tvText) ? VISIBLE : GONE);
                    }
                });
            } finally {
                a.recycle();
            }
        }
    }

    public DetailWrapInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    public DetailWrapInformationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context, attrs);
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    void onSeeAllClick() {
        // The button's label holds the state. While it reads see_all, the text is clipped, so a
        // tap removes the limit and relabels the button see_less; any other label restores five
        // lines.
        if (mbSeeAll.getText().toString().equals(getContext().getString(R.string.see_all))) {
            tvText.setMaxLines(Integer.MAX_VALUE);
            mbSeeAll.setText(R.string.see_less);
        } else {
            tvText.setMaxLines(5);
            mbSeeAll.setText(R.string.see_all);
        }

        invalidate();
        requestLayout();
    }

    public void setText(String text) {
        this.text = text;
        // Unlike the attribute path, this setter parses the text as HTML, so tags style the text
        // instead of showing as characters.
        tvText.setText(Html.fromHtml(text));
        // The button's visibility is rechecked after layout, since the new text may fit where the
        // old one did not.
        tvText.post(new Runnable() {
            @Override
            public void run() {
                mbSeeAll.setVisibility(AppUtils.isEllipsized(tvText) ? VISIBLE : GONE);
            }
        });

        invalidate();
        requestLayout();
    }

    public void setTitle(String title) {
        this.title = title;
        tvTitle.setText(this.title);
        tvTitle.setVisibility(this.title == null ? GONE : VISIBLE);
        // The margins are cleared only in the null case and are left as they are otherwise.
        if (this.title == null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvText.getLayoutParams();
            layoutParams.setMarginStart(0);
            layoutParams.setMarginEnd(0);
            tvText.setLayoutParams(layoutParams);
        }

        invalidate();
        requestLayout();
    }
}
