/*
 * Extends the compat spinner to tell a listener when its dropdown opens and closes. A tap marks it
 * open and reports the opening before the normal popup is shown. It is marked closed when the
 * window regains focus while open, or when close is called directly.
 */
package com.brivatix.dki.ancol.ui.component;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatSpinner;

public class CustomSpinner extends AppCompatSpinner {

    public interface SpinnerEventsListener {
        void onSpinnerClosed(Spinner spinner);
        void onSpinnerOpened(Spinner spinner);
    }

    /**
     * True from a tap until the next close. onWindowFocusChanged reads it, so a focus gain when
     * the dropdown is not open reports nothing.
     */
    private boolean opened = false;
    private SpinnerEventsListener eventsListener;

    public boolean isOpened() {
        return opened;
    }

    /**
     * Callers can reset the state with this. Each call notifies the listener, even when the
     * spinner is already closed.
     */
    public void close() {
        opened = false;
        if (eventsListener != null) {
            eventsListener.onSpinnerClosed(this);
        }
    }

    // Regaining window focus while open means the dropdown was dismissed.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (isOpened() && hasFocus) {
            close();
        }
    }

    @Override
    public boolean performClick() {
        // The flag is set and reported before super opens the popup, so the listener hears of the
        // opening first.
        opened = true;
        if (eventsListener != null) {
            eventsListener.onSpinnerOpened(this);
        }
        return super.performClick();
    }

    public void setSpinnerEventsListener(SpinnerEventsListener eventsListener) {
        this.eventsListener = eventsListener;
    }

    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, int mode) {
        super(context, mode);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode) {
        super(context, attrs, defStyleAttr, mode);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode, Resources.Theme popupTheme) {
        super(context, attrs, defStyleAttr, mode, popupTheme);
    }
}
