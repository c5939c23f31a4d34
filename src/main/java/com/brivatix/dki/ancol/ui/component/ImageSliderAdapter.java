package com.brivatix.dki.ancol.ui.component;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the image slider pages: one ImageSliderFragment per URL, in list order. The state
 * adapter drops its pages when it is replaced, so a new adapter never shows a previous list's
 * fragments.
 */
public class ImageSliderAdapter extends FragmentStatePagerAdapter {

    private List<String> imageUrls = new ArrayList<>();

    public ImageSliderAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Fragment getItem(int position) {
        return ImageSliderFragment.newInstance(imageUrls.get(position));
    }
}
