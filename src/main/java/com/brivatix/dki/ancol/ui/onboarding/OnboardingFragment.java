/*
 * Shows the onboarding pager with its page indicator and two buttons. ButterKnife.bind in
 * onCreateView fills the view fields and wires the buttons to onLoginClick and onRegisterClick.
 * onActivityCreated then attaches an OnboardingPagerAdapter to the pager and links the indicator
 * to that pager. The register button sends first-time users to the terms screen and everyone else
 * straight to MainActivity.
 */
package com.brivatix.dki.ancol.ui.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.pixelcan.inkpageindicator.InkPageIndicator;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.data.SessionPrefs;
import com.brivatix.dki.ancol.ui.MainActivity;
import com.brivatix.dki.ancol.ui.welcome.TermsConditionsActivity;
import com.brivatix.dki.ancol.ui.welcome.WelcomeActivity;

public class OnboardingFragment extends Fragment {

    public static OnboardingFragment newInstance() {
        return new OnboardingFragment();
    }

    /**
     * Package-private rather than private because OnboardingFragment_ViewBinding, in the same
     * package, assigns these fields directly.
     */
    MaterialButton btnLogin;
    InkPageIndicator inkPageIndicator;
    ViewPager mPager;

    private OnboardingPagerAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.onboarding_fragment, container, false);

        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final OnboardingViewModel viewModel = ViewModelProviders.of(this)
                .get(OnboardingViewModel.class);

        pagerAdapter = new OnboardingPagerAdapter(getChildFragmentManager());
        mPager.setAdapter(pagerAdapter);

        inkPageIndicator.setViewPager(mPager);
    }

    void onLoginClick() {
        // The login path always builds the WelcomeActivity intent with 0 as its second argument,
        // whatever the session state.
        startActivity(WelcomeActivity.createIntent(getActivity(),0));
    }

    void onRegisterClick() {
        // isFirstTime is read on every click, so the destination follows the current SessionPrefs
        // value rather than one taken when the fragment was created.
        startActivity(SessionPrefs.getInstance().isFirstTime() ? TermsConditionsActivity.createIntent(getActivity()) : MainActivity.createIntent(getActivity()));
    }

}
