/*
 * Connects HomeFragment to its inflated layout. The constructor looks up five views by id and
 * stores them in the fragment's package-private fields. It then attaches click listeners on six
 * more views, each calling one of the fragment's handler methods. Every lookup is a required one,
 * so a missing id makes binding fail, with the field or method name in the message.
 * ButterKnife.bind in onCreateView reaches this class, so all views are set before
 * onActivityCreated runs.
 */
package com.brivatix.dki.ancol.ui.home;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.brivatix.dki.ancol.R;

public class HomeFragment_ViewBinding implements Unbinder {

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        // The string argument names the target field and appears in the error if the view is
        // missing or has another type.
        target.mTabLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.home_tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.home_pager, "field 'mViewPager'", ViewPager.class);
        target.tvTotalAmount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.home_jakone_total, "field 'tvTotalAmount'", TextView.class);
        target.svFilter =  butterknife.internal.Utils.findRequiredViewAsType(source, R.id.home_bottomsheet_filter, "field 'svFilter'", NestedScrollView.class);
        target.rgFilter =  butterknife.internal.Utils.findRequiredViewAsType(source, R.id.home_bottomsheet_radiogroup, "field 'rgFilter'", RadioGroup.class);

        // One local is reused for each click target, and each listener keeps a reference to the
        // final target fragment.
        View view;
        view = butterknife.internal.Utils.findRequiredView(source, R.id.button_ask_dufi, "method 'onAskDufiClicked'");
        // DebouncingOnClickListener drops further clicks until the main thread has run its posted
        // re-enable, so a quick double tap reaches the handler once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAskDufiClicked();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.home_bottom_close, "method 'onCloseClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.home_goto_ancol, "method 'onGoToAncolClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoToAncolClick();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.home_topup, "method 'onJakOneTopUpClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onJakOneTopUpClick();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.home_pay, "method 'onJakOnePayClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onJakOnePayClick();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.home_mutation, "method 'onJakOneMutationClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onJakOneMutationClick();
            }
        });
    }

    /**
     * unbind does nothing here; the fields and listeners set in the constructor stay in place.
     */
    @Override
    public void unbind() {
    }
}
