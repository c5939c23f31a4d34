/*
 * Displays one onboarding page: a text resource and an image resource, set by newInstance and
 * shown in onCreateView through ButterKnife-bound views and Glide. The two resource ids are
 * written to saved state in onSaveInstanceState and read back in onCreate, under the keys
 * "OnboardingItemFragment:Title" and "OnboardingItemFragment:Image".
 */
package com.brivatix.dki.ancol.ui.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brivatix.dki.ancol.R;

public class OnboardingItemFragment extends Fragment {
    public static OnboardingItemFragment newInstance(int text, int image) {
        OnboardingItemFragment fragment = new OnboardingItemFragment();
        // Stored straight into fields instead of fragment arguments, so when the system recreates
        // the fragment through its no-argument constructor, the ids come back only through the
        // saved-state keys handled in onSaveInstanceState and onCreate.
        fragment.titleRes = text;
        fragment.imageRes = image;
        return fragment;
    }

    ImageView ivImage;
    TextView tvText;

    /**
     * The defaults match the first onboarding page; a fragment built without newInstance and with
     * no saved ids shows that page.
     */
    private int titleRes = R.string.walk_in_1, imageRes = R.drawable.walk_1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.onboarding_item_fragment, container, false);

        ButterKnife.bind(this, rootView);

        tvText.setText(titleRes);
        Glide.with(this)
                .load(imageRes)
                .into(ivImage);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each key is checked on its own, so a bundle that lacks one key keeps that field's
        // current id instead of taking getInt's default of 0.
        if (savedInstanceState != null && savedInstanceState.containsKey("OnboardingItemFragment:Title")) {
            titleRes = savedInstanceState.getInt("OnboardingItemFragment:Title");
        }

        if (savedInstanceState != null && savedInstanceState.containsKey("OnboardingItemFragment:Image")) {
            imageRes = savedInstanceState.getInt("OnboardingItemFragment:Image");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("OnboardingItemFragment:Title", titleRes);
        outState.putInt("OnboardingItemFragment:Image", imageRes);
    }
}
