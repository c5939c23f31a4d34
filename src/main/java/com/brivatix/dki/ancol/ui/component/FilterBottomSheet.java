/*
 * Full-height bottom sheet that lets the user pick one category filter from a radio list headed by
 * an "all" choice. newInstance packs the title, the "all" label and the categories into arguments.
 * onCreateView reads them back, sizes the root to the screen height less the status bar, and sets
 * a show handler that expands the sheet and builds the radio buttons. A choice stores the new id,
 * reports it to the FilterListener and hides the sheet. Call setSelectedId and setFilterListener
 * before the dialog is shown, because the radio list is built once at show time.
 */
package com.brivatix.dki.ancol.ui.component;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.model.CategorySelection;
import com.brivatix.dki.ancol.qris.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterBottomSheet extends BottomSheetDialogFragment {
    TextView tvTitle;

    RadioGroup rgFilter;

    ConstraintLayout vRoot;

    private List<CategorySelection> filters;
    private String title;
    private String allTitle;

    private FilterListener listener;

    /**
     * Id of the checked option. 0 stands for the "all" option; other values are category ids.
     */
    private int selectedId = 0;
    /**
     * Set only once the dialog has been shown, so until then a selection does not hide the sheet.
     */
    private BottomSheetBehavior behavior;

    public interface FilterListener {
        void onFilterSelected(int id);
    }

    /**
     * Linear scan that returns the first category with a matching id, or null when none matches.
     * filters is filled in onCreateView, so call this only after the view exists.
     */
    public CategorySelection findFilterById(int id) {
        for (CategorySelection cat : filters) {
            if(cat.id == id) {
                return cat;
            }
        }
        return null;
    }

    /**
     * Read only when the dialog is shown, so a call made after that does not change which button
     * is checked.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public String getAllTitle() {
        return allTitle;
    }

    void onCloseClick() {
        dismiss();
    }

    /**
     * The values are passed through arguments so the fragment can read them again after being
     * recreated.
     */
    public static FilterBottomSheet newInstance(String title,
                                                String allTitle,
                                                ArrayList<CategorySelection> filters) {
        FilterBottomSheet sheet = new FilterBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putString("extra_title", title);
        bundle.putString("extra_title_all", allTitle);
        bundle.putParcelableArrayList("extra_filters", filters);
        sheet.setArguments(bundle);
        return sheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =
            inflater.inflate(R.layout.fragment_bottom_sheet_filter, container, false);
        ButterKnife.bind(this, view);
        if(getArguments() != null) {
            title = getArguments().getString("extra_title");
            allTitle = getArguments().getString("extra_title_all");
            filters = getArguments().getParcelableArrayList("extra_filters");
        }
        tvTitle.setText(title);

        // Remove status bar height from height total
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            Resources.getSystem().getDisplayMetrics().heightPixels - AppUtils.getStatusBarHeight(getActivity()));
        vRoot.setLayoutParams(params);

        // Runs after the dialog window is shown, when the sheet container exists. Expanding it and
        // skipping the collapsed state makes the sheet open at full height and go straight to
        // hidden when dragged down.
        requireDialog().setOnShowListener(dialog -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;

            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();

            behavior = BottomSheetBehavior.from(bottomSheet);

            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setSkipCollapsed(true);

            // Asks the coordinator's parent for a new layout pass so the expanded state and height
            // take effect.
            coordinatorLayout.getParent().requestLayout();

            populateOptions(filters, selectedId);
        });

        return view;
    }

    public void setFilterListener(FilterListener listener) {
        this.listener = listener;
    }

    /**
     * Builds one button per category plus a leading "all" button, but only while the group is
     * empty, so repeated show events add no duplicates. For categories [{id 5, "Food"}, {id 9,
     * "Rides"}] the buttons are "all" with id 0, "Food" with id 5 and "Rides" with id 9. Category
     * ids must therefore differ from 0 and from each other.
     */
    public void populateOptions(List<CategorySelection> categories, int selectedId) {
        if(rgFilter.getChildCount() == 0) {
            for (int i = 0; i < categories.size() + 1; i++) {
                RadioButton radioButton = new RadioButton(requireContext());
                radioButton.setLayoutParams(new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT));
                radioButton.setPaddingRelative(
                    AppUtils.dpToPx(12),
                    AppUtils.dpToPx(12),
                    AppUtils.dpToPx(12),
                    AppUtils.dpToPx(12));
                radioButton.setTextAppearance(requireContext(), R.style.TextRegular);
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                radioButton.setText(i == 0 ? allTitle : categories.get(i - 1).name);
                radioButton.setId(i == 0 ? 0 : categories.get(i - 1).id);

                rgFilter.addView(radioButton);
            }

            // The initial check happens before the change listener is attached, so the starting
            // selection is not reported to the listener.
            rgFilter.check(selectedId);

            rgFilter.setOnCheckedChangeListener((group, checkedId) -> {
                if(listener != null) {
                    this.selectedId = checkedId;
                    listener.onFilterSelected(checkedId);
                }
                // Hiding the sheet closes it as soon as a choice is made.
                if(behavior != null) {
                    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            });
        }
    }
}
