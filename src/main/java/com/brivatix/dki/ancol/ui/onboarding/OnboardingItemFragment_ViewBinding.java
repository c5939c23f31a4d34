/*
 * Assigns the image and text views of one onboarding page to OnboardingItemFragment's ivImage and
 * tvText when ButterKnife.bind runs in onCreateView, before those views are filled.
 */
package com.brivatix.dki.ancol.ui.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class OnboardingItemFragment_ViewBinding implements Unbinder {
    public OnboardingItemFragment_ViewBinding(OnboardingItemFragment target, View source) {
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.onboarding_item_image, "field 'ivImage'", ImageView.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.onboarding_item_text, "field 'tvText'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
