/*
 * Runs the home screen: a five-page pager with custom tabs, a balance line, a bottom-sheet filter
 * list for the promotion page, and wallet, map and ask buttons. onCreateView binds the views.
 * onActivityCreated then builds the pager and sheet and subscribes to the activity-scoped
 * HomeViewModel. The pay, top-up and mutation handlers log an event, then either show a login
 * prompt or fire a view-model event whose observer starts the matching activity. showFilterOptions
 * fills the radio group once and sends each selection to the page at index 2.
 */
package com.brivatix.dki.ancol.ui.home;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.auth.AuthManager;
import com.brivatix.dki.ancol.model.RecreationUnit;
import com.brivatix.dki.ancol.model.UserProfile;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import com.brivatix.dki.ancol.qris.AppUtils;
import com.brivatix.dki.ancol.qris.FormatUtils;
import com.brivatix.dki.ancol.ui.home.jakone.ConnectJakOneActivity;
import com.brivatix.dki.ancol.ui.home.jakone.ScanToPayActivity;
import com.brivatix.dki.ancol.ui.home.jakone.TopUpListActivity;
import com.brivatix.dki.ancol.ui.home.map.MapsActivity;

import java.util.List;

public class HomeFragment extends Fragment {
    /**
     * These fields are package-private, not private, so HomeFragment_ViewBinding in the same
     * package can assign these views.
     */
    TabLayout mTabLayout;
    ViewPager mViewPager;
    TextView tvTotalAmount;
    NestedScrollView svFilter;
    RadioGroup rgFilter;
    private BottomSheetBehavior bottomSheetBehavior;

    private HomePagerAdapter pagerAdapter;
    /**
     * Page order is 0 playground, 1 facilities, 2 promotion, 3 resto, 4 hotel. onPageSelected and
     * the filter listener rely on these indexes. iconResIds is read with the same index, so it
     * must be at least as long as this array.
     */
    private int[] titleResIds = {R.string.playground, R.string.facilities,
            R.string.promotion, R.string.resto, R.string.hotel};
    private int[] iconResIds = {R.drawable.ic_wahana, R.drawable.ic_fasilitas,
            R.drawable.ic_promosi, R.drawable.ic_resto, R.drawable.ic_hotel};

    private HomeViewModel viewModel;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    private void setupBottomSheet() {
        // svFilter must already be bound and must carry a bottom sheet behavior inside a
        // CoordinatorLayout, or BottomSheetBehavior.from throws.
        bottomSheetBehavior = BottomSheetBehavior.from(svFilter);
    }

    private void setupViewPager() {
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), getActivity());
        for (int i = 0; i < titleResIds.length; i++) {
            // Each page gets its resolved title string as an argument, and the same title and icon
            // are given to the adapter.
            pagerAdapter.addFragment(HomeItemFragment.newInstance(getString(titleResIds[i])),
                    getString(titleResIds[i]), iconResIds[i]);
        }

        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // Custom tab views are set after setupWithViewPager, because that call rebuilds the tabs
        // from the adapter and would drop views set earlier.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.createTabView(i, mTabLayout.getTabTextColors()));
            }
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only facilities, resto and hotel send a tab event; selecting playground (0) or
                // promotion (2) logs nothing.
                if (position == 1) {
                    AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.FACILITIES_TAB, null);
                } else if (position == 3) {
                    AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.RESTO_TAB, null);
                } else if (position == 4) {
                    AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.HOTEL_TAB, null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_main_fragment, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The pager is built before the bottom sheet. The sheet needs svFilter, which is already
        // bound in onCreateView.
        setupViewPager();
        setupBottomSheet();

        // The tracker is initialised here, before the balance observer below can log HOME_BALANCE.
        AnalyticsTracker.getInstance().init(getActivity());

        // The ViewModel is scoped to the activity, so it is shared with anything else that asks
        // for it from getActivity().
        viewModel = ViewModelProviders.of(getActivity()).get(HomeViewModel.class);
        // The balance observer follows the view lifecycle, while the other four observers follow
        // the fragment's own lifecycle.
        viewModel.getData().observe(getViewLifecycleOwner(), new Observer<UserProfile>() {
            @Override
            public void onChanged(UserProfile userProfile) {
                // With no session, the amount shows as "IDR -" and the analytics saldo is the text
                // "null". With a session, both use userProfile.amount.
                tvTotalAmount.setText(AuthManager.getInstance().isSessionEmpty()
                        ? "IDR -" : FormatUtils.formatRupiah(userProfile.amount));

                Bundle params = new Bundle();
                params.putBoolean("is_login", !AuthManager.getInstance().isSessionEmpty());
                params.putString("saldo", AuthManager.getInstance().isSessionEmpty()
                    ? "null" : String.valueOf(userProfile.amount));
                AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.HOME_BALANCE, params);
            }
        });
        viewModel.getErrorMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                AppUtils.showToast(getActivity(), message);
            }
        });
        // The pay, top-up and mutation events are fired by the click handlers below only when a
        // session exists, so these observers open screens only for a logged-in user.
        viewModel.getPayEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void data) {
                startActivity(ScanToPayActivity.newIntent(getActivity()));
            }
        });
        viewModel.getTopUpEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                startActivity(TopUpListActivity.newIntent(getActivity()));
            }
        });
        viewModel.getMutationEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void data) {
                startActivity(ConnectJakOneActivity.newIntent(getActivity()));
            }
        });
    }

    /**
     * The buttons are built only on the first call, when the group has no children. Later calls
     * only check and expand, so a changed unit list is ignored after the first build.
     */
    public void showFilterOptions(List<RecreationUnit> units, int checked) {

        if (rgFilter.getChildCount() == 0) {
            // The loop runs one more time than the list size, because index 0 is the "Semua
            // Promosi" entry. With 3 units it makes 4 buttons.
            for (int i = 0; i < units.size() + 1; i++) {
                RadioButton radioButton = new RadioButton(getContext());
                radioButton.setLayoutParams(new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                radioButton.setPaddingRelative(AppUtils.dpToPx(12), AppUtils.dpToPx(12),AppUtils.dpToPx(12),AppUtils.dpToPx(12));
                radioButton.setTextAppearance(getContext(), R.style.TextRegular);
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                radioButton.setText(i == 0 ? "Semua Promosi" : units.get(i - 1).name);
                // The all option uses id 0 and each unit uses its own id as the view id.
                // checked must be one of these ids for check() to select a button.
                radioButton.setId(i == 0 ? 0 : units.get(i - 1).id);
                rgFilter.addView(radioButton);
            }

            rgFilter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Index 2 is the promotion page, and the cast assumes the adapter returns a
                    // HomeItemFragment there. Each selection filters that page and then collapses
                    // the sheet.
                    HomeItemFragment frag = (HomeItemFragment) pagerAdapter.getItem(2);
                    frag.onFilterSelected(checkedId);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            });
        }
        // If this changes the checked button, the listener runs and collapses the sheet, so the
        // expand on the next line must come after it. Checking the id that is already checked
        // changes nothing.
        rgFilter.check(checked);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    void onJakOnePayClick() {
        // The event is logged before the session check, so it is recorded for logged-out users
        // too.
        AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.WALLET_PAY, null);

        if (AuthManager.getInstance().isSessionEmpty()) {
            AppUtils.showLoginRequiredDialog(getActivity(), "Home Screen");
        } else {
            // call() fires the pay event, and the observer set in onActivityCreated starts
            // ScanToPayActivity.
            viewModel.getPayEvent().call();
        }
    }

    void onGoToAncolClick() {
        AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.OPEN_MAP, null);
        // The map opens without any session check.
        startActivity(MapsActivity.createIntent(getActivity()));
    }

    void onJakOneTopUpClick() {
        AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.WALLET_TOP_UP, null);

        if (AuthManager.getInstance().isSessionEmpty()) {
            AppUtils.showLoginRequiredDialog(getActivity(), "Home Screen");
        } else {
            // Handled like pay: the observer set in onActivityCreated opens TopUpListActivity.
            viewModel.getTopUpEvent().call();
        }
    }

    void onJakOneMutationClick() {
        AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.WALLET_MUTATION, null);

        if (AuthManager.getInstance().isSessionEmpty()) {
            AppUtils.showLoginRequiredDialog(getActivity(), "Home Screen");
        } else {
            viewModel.getMutationEvent().call();
        }
    }

    void onCloseClick() {
        // Collapses the filter sheet and leaves the checked option unchanged.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    void onAskDufiClicked() {
        // Only logs the event; nothing else runs on this click.
        AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.ASK_DUFI, null);
    }
}
