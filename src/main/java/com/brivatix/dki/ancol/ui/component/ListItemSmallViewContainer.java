/*
 * A titled section holding an optional button and a vertical Epoxy list of small items. init
 * inflates and binds the views and applies any XML attributes. It then creates the
 * ListItemSmallViewController that builds the list. Button taps and item taps, which arrive
 * through the controller's Callbacks, are both forwarded to one optional Listener.
 */
package com.brivatix.dki.ancol.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.brivatix.dki.ancol.R;

import java.util.List;

/**
 * Implementing Callbacks lets the controller report item taps back to this view, which then relays
 * them outward.
 */
public class ListItemSmallViewContainer
        extends ConstraintLayout
        implements ListItemSmallViewController.Callbacks {

    /**
     * These views are filled by ButterKnife.bind in init.
     */
    MaterialButton mbBtn;
    EpoxyRecyclerView ervList;
    TextView tvTitle;

    private String buttonText;
    /**
     * The controller is created once in init and is reused by every setList call.
     */
    private ListItemSmallViewController controller;
    private ListItemSmallViewContainer.Listener listener;
    private String title;

    public ListItemSmallViewContainer(Context context) {
        super(context);
        init(context, null);
    }

    public ListItemSmallViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ListItemSmallViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Title and button text are read only when attrs is non-null; the list and its controller are
     * set up either way.
     */
    public void init(Context context, AttributeSet attrs) {
        // The layout must be inflated before binding, or the views would not be found.
        inflate(context, R.layout.view_list_item_small_container, this);
        ButterKnife.bind(this);

        if (attrs != null) {
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ListItemSmallViewContainer, 0, 0);

            try {
                title = ta.getString(R.styleable.ListItemSmallViewContainer_containerTitle);
                tvTitle.setText(title);
                buttonText = ta.getString(R.styleable.ListItemSmallViewContainer_containerButtonText);
                mbBtn.setText(buttonText);
                // The button is shown only when its text is non-empty.
                mbBtn.setVisibility(TextUtils.isEmpty(buttonText) ? GONE : VISIBLE);
            } finally {
                ta.recycle();
            }
        }

        // Nested scrolling is turned off so the list scrolls with the enclosing container instead
        // of on its own. Turning off focus keeps the list from taking focus.
        ervList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        ervList.setNestedScrollingEnabled(false);
        ervList.setFocusable(false);
        controller = new ListItemSmallViewController(this);
        ervList.setController(controller);
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Called by the view binding's click handler on the button. Taps are ignored while no listener
     * is set.
     */
    void onBtnClick() {
        if (listener != null) {
            listener.onButtonClick();
        }
    }

    /**
     * Follows the same rule as init: null or empty text hides the button.
     */
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        mbBtn.setText(buttonText);
        mbBtn.setVisibility(TextUtils.isEmpty(buttonText) ? GONE : VISIBLE);
        invalidate();
        requestLayout();
    }

    /**
     * Uses the controller created in init; models are rebuilt from the new list.
     */
    public void setList(List<ListItemSmallData> list) {
        controller.setItems(list);
    }

    /**
     * Passing null detaches the listener. Later taps are then dropped.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
        tvTitle.setText(title);
        invalidate();
        requestLayout();
    }

    @Override
    public void onItemClick(String title, String url) {
        if (listener != null) {
            listener.onItemClick(title, url);
        }
    }

    public interface Listener {
        void onButtonClick();
        void onItemClick(String title, String url);
    }

}
