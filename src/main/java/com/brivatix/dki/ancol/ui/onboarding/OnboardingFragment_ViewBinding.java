/*
 * Connects OnboardingFragment's fields and click handlers to the views of its layout;
 * ButterKnife.bind(this, rootView) runs this constructor. The login button is both stored in
 * btnLogin and wired to onLoginClick. The register button is only wired to onRegisterClick and
 * kept in no field.
 */
package com.brivatix.dki.ancol.ui.onboarding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.pixelcan.inkpageindicator.InkPageIndicator;
import com.brivatix.dki.ancol.R;

public class OnboardingFragment_ViewBinding implements Unbinder {
    public OnboardingFragment_ViewBinding(final OnboardingFragment target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.onboarding_login, "field 'btnLogin' and method 'onLoginClick'");
        target.btnLogin = Utils.castView(view, R.id.onboarding_login, "field 'btnLogin'", MaterialButton.class);
        // DebouncingOnClickListener ignores a tap that comes right after another, so a double tap
        // does not open the welcome screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginClick();
            }
        });

        target.inkPageIndicator = Utils.findRequiredViewAsType(source, R.id.onboarding_indicator, "field 'inkPageIndicator'", InkPageIndicator.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.onboarding_viewpager, "field 'mPager'", ViewPager.class);

        // Looked up only for its listener; if R.id.onboarding_register is missing,
        // findRequiredView fails when binding rather than leaving the button without a handler.
        view = Utils.findRequiredView(source, R.id.onboarding_register, "method 'onRegisterClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegisterClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
