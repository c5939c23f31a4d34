/*
 * Shows the detail screen for one facility, identified by the int extra "extra_id" that
 * createIntent stores. onCreate binds the views and reads the id. observeViewModel then attaches
 * observers to a FacilityViewModel before asking it to load that id. The facility observer fills
 * the title, description, location hint, unit, category icon, logo, pictures and operating hours,
 * hiding each part whose data is empty. It also wires the location button to log an analytics
 * event and open a map.
 */
package com.brivatix.dki.ancol.ui.home.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.button.MaterialButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.model.Facility;
import com.brivatix.dki.ancol.model.OperatingHours;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.ui.component.DetailWrapInformationView;
import com.brivatix.dki.ancol.ui.component.ImageSliderView;
import com.brivatix.dki.ancol.ui.component.ListInformationView;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import com.brivatix.dki.ancol.qris.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailFacilityActivity extends AppCompatActivity {

    /**
     * These view fields are package-private and are filled by ButterKnife.bind in onCreate, so
     * they are null before that call.
     */
    CardView cvIconLayout;
    DetailWrapInformationView dwivDescription;
    DetailWrapInformationView dwivExtra;
    ImageSliderView isvPictures;
    ImageView ivIcon;
    ImageView ivLocationDescriptionIcon;
    ImageView ivTypeIcon;
    ListInformationView livInformation;
    Toolbar mToolbar;
    MaterialButton mbSeeLocation;
    TextView tvLocationDescription;
    TextView tvLocationDescriptionCaption;
    TextView tvPlayground;
    TextView tvTitle;
    TextView tvType;
    View vExtraDivider;
    View vInformationDivider;
    /**
     * Stays 0 when the intent carries no extras, and getInt also returns 0 when the bundle lacks
     * "extra_id".
     */
    private int facilityId;
    private FacilityViewModel viewModel;

    public static Intent createIntent(Context context, int id) {
        Intent intent = new Intent(context, DetailFacilityActivity.class);
        intent.putExtra("extra_id", id);
        return intent;
    }

    private void observeViewModel() {
        viewModel = ViewModelProviders.of(this).get(FacilityViewModel.class);

        // Loading and error values go straight to the AppUtils progress and toast helpers; nothing
        // else on the screen reacts to them.
        viewModel.getLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                AppUtils.showProgress(DetailFacilityActivity.this, loading);
            }
        });

        viewModel.getErrorMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String error) {
                AppUtils.showToast(DetailFacilityActivity.this, error);
            }
        });

        viewModel.getFacility().observe(this, new Observer<Facility>() {
            @Override
            public void onChanged(final Facility facility) {
                // A null facility leaves every view as it was.
                if (facility != null) {
                    mToolbar.setTitle(facility.name);

                    tvTitle.setText(facility.name);

                    // The text is set only when it is non-empty, but visibility is recomputed on
                    // every emission. An empty description therefore hides the view even if it
                    // still holds earlier text.
                    if (!TextUtils.isEmpty(facility.description))
                        dwivDescription.setText(facility.description);
                    dwivDescription.setVisibility(TextUtils.isEmpty(facility.description) ? View.GONE : View.VISIBLE);

                    if (!TextUtils.isEmpty(facility.locationHint))
                        tvLocationDescription.setText(facility.locationHint);
                    // The hint, its caption and its icon share one condition, so all three appear
                    // or vanish together.
                    tvLocationDescription.setVisibility(TextUtils.isEmpty(facility.locationHint) ? View.GONE : View.VISIBLE);
                    tvLocationDescriptionCaption.setVisibility(TextUtils.isEmpty(facility.locationHint) ? View.GONE : View.VISIBLE);
                    ivLocationDescriptionIcon.setVisibility(TextUtils.isEmpty(facility.locationHint) ? View.GONE : View.VISIBLE);

                    tvPlayground.setText(facility.unit.name);

                    tvType.setText(facility.category.name);

                    // The category icon is Base64-decoded from facility.category.icon when that
                    // text is non-empty. The nested builder passed to error receives
                    // ic_resto_accent_12dp through error when the category name is "restoran" in
                    // any letter case, and ic_fasilitas_accent_12dp otherwise. The result is drawn
                    // as a circle into ivTypeIcon.
                    Glide.with(DetailFacilityActivity.this)
                            .load(!TextUtils.isEmpty(facility.category.icon)
                                    ? Base64.decode(facility.category.icon, Base64.DEFAULT)
                                    : "")
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .error(Glide.with(DetailFacilityActivity.this)
                                    .asDrawable()
                                    .error(facility.category.name.equalsIgnoreCase("restoran")
                                            ? R.drawable.ic_resto_accent_12dp
                                            : R.drawable.ic_fasilitas_accent_12dp))
                            .circleCrop()
                            .into(ivTypeIcon);
                    // The logo is loaded only when present, and its card is hidden otherwise so no
                    // empty frame remains.
                    if (facility.logo != null) {
                        Glide.with(DetailFacilityActivity.this)
                                .load(facility.logo)
                                .into(ivIcon);
                    }
                    cvIconLayout.setVisibility(facility.logo != null ? View.VISIBLE : View.GONE);

                    bindPictures(facility.images);
                    bindInformation(livInformation, facility.operatingHours, facility.operatingHoursNote);

                    vInformationDivider.setVisibility(CollectionUtils.isEmpty(facility.operatingHours) ? View.GONE : View.VISIBLE);

                    // The listener captures this facility, and each new emission replaces the
                    // listener. The button therefore opens the coordinates and name of the most
                    // recent facility.
                    mbSeeLocation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle b = new Bundle();
                            b.putString("recreation_unit_name", facility.unit.name);
                            AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CLICK_FACILITY_DETAIL_LOCATION, b);
                            AppUtils.openMap(DetailFacilityActivity.this, facility.latitude, facility.longitude, facility.name);
                        }
                    });
                }
            }
        });
        // This is called after the observers are attached, so the loaded facility reaches them.
        viewModel.loadFacility(facilityId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_facility);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            facilityId = bundle.getInt("extra_id");
        }

        setSupportActionBar(mToolbar);

        observeViewModel();

        // The extra information block and its divider are hidden here, and no code in this class
        // makes them visible.
        dwivExtra.setVisibility(View.GONE);
        vExtraDivider.setVisibility(View.GONE);

        AnalyticsTracker.getInstance().init(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home button is handled, and it finishes the activity; other items go to
        // the superclass.
        int itemId = item.getItemId();
        if (itemId != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    /**
     * Builds one row per OperatingHours entry, pairing its name with the opening and closing times
     * joined by a dash. For example, name "Senin" with opening "08:00" and closing "17:00" gives
     * the pair ("Senin", "08:00-17:00"). A null or empty list skips binding and hides the view,
     * and the note is applied only when there are rows.
     */
    public void bindInformation(ListInformationView view, List<OperatingHours> details, String note) {
        if (!CollectionUtils.isEmpty(details)) {
            List<Pair<String, String>> itemValues = new ArrayList<>();
            for (OperatingHours operatingHours : details) {
                itemValues.add(new Pair<>(operatingHours.name, operatingHours.getOpeningTime() + "-" + operatingHours.getClosingTime()));
            }

            view.setItems(itemValues);
            view.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_clock));
            view.setNote(note);
            view.setTitle("Jam Operasional");
        }

        view.setVisibility(CollectionUtils.isEmpty(details) ? View.GONE : View.VISIBLE);
    }

    public void bindPictures(List<String> pictures) {
        // The 1.77:1 ratio is applied in every case. A null or empty list hides the slider instead
        // of passing it any images.
        isvPictures.setImageRatio("1.77:1");

        if (!CollectionUtils.isEmpty(pictures)) {
            isvPictures.setImages(pictures, getSupportFragmentManager());
        } else {
            isvPictures.setVisibility(View.GONE);
        }
    }
}
