/*
 * Supplies the onboarding pages: getCount returns the page count, and getItem builds an OnboardingItemFragment
 * from the title and image at the same position.
 */
package com.brivatix.dki.ancol.ui.onboarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brivatix.dki.ancol.R;

public class OnboardingPagerAdapter extends FragmentPagerAdapter {

    private static final int[] titleResIds = new int[]{
            R.string.walk_in_1,
            R.string.walk_in_2,
            R.string.walk_in_3
    };

    /**
     * Indexed by the same position as titleResIds while the count comes from titleResIds alone, so
     * both arrays must keep the same length; with one image fewer, getItem would throw
     * ArrayIndexOutOfBoundsException for the last page.
     */
    private static final int[] imageResIds = new int[]{
            R.drawable.walk_1,
            R.drawable.walk_2,
            R.drawable.walk_3,
    };

    public OnboardingPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titleResIds.length;
    }

    @Override
    public Fragment getItem(int position) {
        return OnboardingItemFragment.newInstance(titleResIds[position], imageResIds[position]);
    }

}
