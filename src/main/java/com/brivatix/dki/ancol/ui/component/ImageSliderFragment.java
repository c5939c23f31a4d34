/*
 * Page fragment that shows one image from a URL, with a spinner until Glide finishes loading.
 * newInstance sets the URL, onSaveInstanceState writes it to the saved state, and onCreate reads
 * it back, so a fragment the system restores still knows which image to load.
 */
package com.brivatix.dki.ancol.ui.component;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.brivatix.dki.ancol.R;

public class ImageSliderFragment extends Fragment {
    private String imageUrl = "";

    ImageView ivImage;

    ProgressBar progressBar;

    public static ImageSliderFragment newInstance(String url) {
        ImageSliderFragment fragment = new ImageSliderFragment();
        // The URL is stored in a field rather than in arguments, so it survives recreation only
        // through onSaveInstanceState.
        fragment.imageUrl = url;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_slider_fragment, container, false);
        ButterKnife.bind(this, view);

        // skipMemoryCache keeps these images out of Glide's in-memory cache, so each time a page
        // is built the image loads from the disk cache or the network.
        Glide.with(this)
            .load(imageUrl)
            .listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            })
            .placeholder(R.drawable.placeholder_wahana_promosi_resto)
            .centerCrop()
            .skipMemoryCache(true)
            .into(ivImage);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("ImageSliderFragment:Url", imageUrl);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState. Without a saved state,
            // the value from newInstance stays.
            if (savedInstanceState.containsKey("ImageSliderFragment:Url")) {
                imageUrl = savedInstanceState.getString("ImageSliderFragment:Url");
            }
        }
    }
}
