/*
 * Reports which item a SnapHelper is snapping to in a RecyclerView, and calls the PositionListener
 * only when that position differs from the last one reported. Both scroll callbacks lead to
 * updateSnapPosition, and scrollMode decides which one does: mode 0 checks on every onScrolled,
 * and mode 1 checks only when the scroll state turns idle. Any other mode value reports nothing.
 */
package com.brivatix.dki.ancol.ui.component;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class PagerScrollListener extends RecyclerView.OnScrollListener {
    private SnapHelper snapHelper;
    /**
     * Starts at -1, so the first valid adapter position found counts as a change and is reported.
     */
    private int lastPosition = -1;
    private PositionListener positionListener;
    // 0: report on every scroll step, 1: report once scrolling has come to rest
    private int scrollMode = 0;

    public PagerScrollListener(SnapHelper snapHelper, PositionListener positionListener, int scrollMode) {
        this.snapHelper = snapHelper;
        this.positionListener = positionListener;
        this.scrollMode = scrollMode;
    }

    private void updateSnapPosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View snapView = snapHelper.findSnapView(layoutManager);
        // With no snap view or no layout manager, nothing is reported and lastPosition keeps its
        // old value.
        if (snapView != null && layoutManager != null) {
            int position = layoutManager.getPosition(snapView);

            boolean changed = (lastPosition != position);
            if (changed) {
                lastPosition = position;
                if (positionListener != null) positionListener.onPositionChanged(position);
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (scrollMode == 1 && newState == RecyclerView.SCROLL_STATE_IDLE)
            updateSnapPosition(recyclerView);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (scrollMode == 0) updateSnapPosition(recyclerView);
    }

    public interface PositionListener {
        void onPositionChanged(int position);
    }
}
