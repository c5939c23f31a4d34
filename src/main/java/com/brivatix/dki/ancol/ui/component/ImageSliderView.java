/*
 * Compound view with a paging image carousel and an ink dot page indicator. setImages gives a list
 * of URLs to a new adapter on the pager and ties the indicator to it. setImageRatio changes the
 * pager's aspect ratio through a ConstraintSet on the inner layout.
 */
package com.brivatix.dki.ancol.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.pixelcan.inkpageindicator.InkPageIndicator;
import com.brivatix.dki.ancol.R;

import java.util.List;

public class ImageSliderView extends ConstraintLayout {
    ConstraintLayout mLayout;

    ViewPager mViewPager;

    InkPageIndicator mIndicator;

    public ImageSliderView(Context context) {
        super(context);
        init(context, null);
    }

    public ImageSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ImageSliderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_image_slider, this);
        ButterKnife.bind(this);

        if(attrs != null) {
            TypedArray styled = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ImageSliderView, 0, 0);
            try {
                styled.getString(R.styleable.ImageSliderView_imageRatio);
            } finally {
                styled.recycle();
            }
        }
    }

    /**
     * The ratio string uses ConstraintLayout's dimension ratio format, for example "16:9". Cloning
     * first keeps the layout's other constraints and changes only the pager's ratio.
     */
    public void setImageRatio(String ratio) {
        ConstraintSet set = new ConstraintSet();
        set.clone(mLayout);
        set.setDimensionRatio(mViewPager.getId(), ratio);
        set.applyTo(mLayout);
    }

    /**
     * Each call builds a new adapter, which replaces the earlier pages. The indicator is visible
     * only for two or more URLs and hidden for a single image. urls must not be null, because its
     * size is read.
     */
    public void setImages(List<String> urls, androidx.fragment.app.FragmentManager fragmentManager) {
        ImageSliderAdapter adapter = new ImageSliderAdapter(fragmentManager);
        adapter.setImageUrls(urls);
        mViewPager.setAdapter(adapter);
        mIndicator.setViewPager(mViewPager);
        mIndicator.setVisibility(urls.size() > 1 ? VISIBLE : GONE);
    }
}
