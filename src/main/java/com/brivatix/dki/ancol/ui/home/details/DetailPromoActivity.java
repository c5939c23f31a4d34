/*
 * Shows the details of one promo place loaded through HotelViewModel: an image slider, the title,
 * a description, a location button and a contact row. onCreate binds the views and sets up the
 * toolbar. It adds an app bar listener that swaps the toolbar background and the collapsing title
 * on each collapse change. It then reads type and id from the intent and calls setupViewModel,
 * which registers observers and, only for type 1, starts the load and hides the period, type and
 * terms views. Each place delivered fills the views and rebinds the button and contact listeners
 * to that place.
 */
package com.brivatix.dki.ancol.ui.home.details;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.model.PlaceDetail;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import com.brivatix.dki.ancol.qris.AppUtils;
import com.brivatix.dki.ancol.ui.component.CustomerInformationView;
import com.brivatix.dki.ancol.ui.component.DetailWrapInformationView;
import com.brivatix.dki.ancol.ui.component.ImageSliderView;

import java.util.List;

import timber.log.Timber;

public class DetailPromoActivity extends AppCompatActivity {

    private static final String EXTRA_TYPE = "extra_type";
    private static final String EXTRA_ID = "extra_id";

    Toolbar mToolbar;

    AppBarLayout mAppBarLayout;

    CollapsingToolbarLayout mCollapsingToolbarLayout;

    TextView tvTitle;

    ImageSliderView mSlider;

    TextView tvType;

    MaterialButton mbBtn;

    TextView tvPeriod;

    View vPeriod;

    DetailWrapInformationView dwivDescription;

    DetailWrapInformationView dwivTnc;

    View vTncDivider;

    CustomerInformationView civCs;

    /**
     * Starts as a single space and becomes the place name on load. The collapse listener copies it
     * into the collapsing title, so a new name appears only at the next collapse.
     */
    private String title = " ";

    private HotelViewModel viewModel;

    private int promoType;
    private int promoId;
    /**
     * Remembers the last collapse state so that the offset listener acts only when the state
     * changes.
     */
    private boolean isCollapsed = false;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_promo);

        ButterKnife.bind(this);

        mToolbar.setTitle(title);
        setSupportActionBar(mToolbar);

        mCollapsingToolbarLayout.setCollapsedTitleTypeface(AppUtils.getRobotoMediumTypeface(this));
        mCollapsingToolbarLayout.setExpandedTitleTypeface(AppUtils.getRobotoTypeface(this));


        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // The bar counts as collapsed only when it is scrolled by its full range. With a
                // range of 300, an offset of -300 gives 0 and means collapsed; an offset of -299
                // does not.
                boolean currentCollapsed = (Math.abs(offset) - appBarLayout.getTotalScrollRange()) == 0;

                if (currentCollapsed == isCollapsed) {
                    return;
                } else {
                    // Collapsing with a background in place removes it and shows the title.
                    // Otherwise, if the toolbar has no background, the overlay is put back and the
                    // title is blanked to a space.
                    if (currentCollapsed && mToolbar.getBackground() != null) {
                        mToolbar.setBackground(null);
                        mCollapsingToolbarLayout.setTitle(title);
                    } else if (mToolbar.getBackground() == null) {
                        mToolbar.setBackground(ContextCompat.getDrawable(DetailPromoActivity.this, R.drawable.bg_header_overlay));
                        mCollapsingToolbarLayout.setTitle(" ");
                    }
                }

                // The state is recorded even when neither branch changed anything.
                isCollapsed = currentCollapsed;
            }
        });

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // Both values fall back to 0 when missing. Type 0 leads to no load at all.
            promoType = bundle.getInt(EXTRA_TYPE);
            promoId = bundle.getInt(EXTRA_ID);
        }

        // This must run after the extras are read, because setupViewModel branches on promoType.
        setupViewModel();

        // The tracker is initialised here so the location button can log its events.
        AnalyticsTracker.getInstance().init(this);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            finish();

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void setupViewModel() {
        viewModel = ViewModelProviders.of(this).get(HotelViewModel.class);

        viewModel.getErrorMessage().observe(this, new Observer<String>() {
            @Override public void onChanged(@Nullable String s) {
                AppUtils.showToast(DetailPromoActivity.this, s);
            }
        });

        viewModel.getLoading().observe(this, new Observer<Boolean>() {
            @Override public void onChanged(@Nullable Boolean loading) {
                AppUtils.showProgress(DetailPromoActivity.this, loading);
            }
        });

        viewModel.getHotel().observe(this, new Observer<PlaceDetail>() {
            @Override public void onChanged(@Nullable final PlaceDetail place) {
                if (place != null) {
                    // The title field is updated too, so the collapse listener later shows the
                    // loaded name.
                    showSliderImages(place.images);

                    title = place.name;
                    tvTitle.setText(place.name);
                    dwivDescription.setText(place.description);

                    // The listener is replaced on every delivery and captures that place, so the
                    // button always opens the coordinates of the latest place.
                    mbBtn.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("hotel_name", place.name);

                            AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CLICK_HOTEL_LOCATION, bundle);

                            AppUtils.openMap(DetailPromoActivity.this, place.latitude, place.longitude, place.name);
                        }
                    });

                    // The contact row is reused for a place: the email slot carries the website
                    // with a web icon, and the phone slot carries the phone number.
                    civCs.setTitle("");
                    civCs.setEmailText(place.website);
                    civCs.setEmailIcon(R.drawable.ic_web);
                    civCs.setPhoneText(place.phone);
                    civCs.setMessageText(null);
                    civCs.setClickListener(new CustomerInformationView.ClickListener() {
                        // The website value is passed through the email slot, so a tap on it opens
                        // the website.
                        @Override public void onEmailClick(String email) {
                            AppUtils.openUrlChooser(DetailPromoActivity.this, email);
                        }

                        // The message action has no behaviour here.
                        @Override public void onMessageClick() {

                        }

                        @Override public void onPhoneClick(final String phone) {
                            // Dexter requests CALL_PHONE first. Dialing happens only after the
                            // permission is granted and only for a non-empty number.
                            Dexter.withActivity(DetailPromoActivity.this)
                                    .withPermission(Manifest.permission.CALL_PHONE)
                                    .withListener(new PermissionListener() {
                                        @Override public void onPermissionGranted(PermissionGrantedResponse response) {
                                            if (!TextUtils.isEmpty(phone)) {
                                                AppUtils.dialPhone(DetailPromoActivity.this, phone);
                                            }
                                        }

                                        @Override public void onPermissionDenied(PermissionDeniedResponse response) {
                                            // A denial only shows a toast; nothing is dialed.
                                            AppUtils.showToast(DetailPromoActivity.this, "Call permission denied");
                                        }

                                        // The rationale dialog must resolve the token: OK
                                        // continues the request, and Cancel cancels it. The
                                        // dismiss listener also runs when the dialog is closed by
                                        // back press or an outside tap, so the request is not left
                                        // pending.
                                        @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission, final PermissionToken token) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(DetailPromoActivity.this);
                                            builder.setTitle("Call Permission");
                                            builder.setMessage("This permission is needed for call this number");
                                            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                                @Override public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    token.cancelPermissionRequest();
                                                }
                                            });
                                            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                @Override public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    token.continuePermissionRequest();
                                                }
                                            });
                                            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                @Override public void onDismiss(DialogInterface dialog) {
                                                    token.cancelPermissionRequest();
                                                }
                                            });
                                            builder.show();
                                        }
                                    }).withErrorListener(new PermissionRequestErrorListener() {
                                @Override public void onError(DexterError error) {
                                    // Request errors are only logged.
                                    Timber.e("There was an error: " + error.toString());
                                }
                            }).check();
                        }
                    });
                }
            }
        });

        // Only type 1 loads anything. Type 0 and any other value leave the views unfilled and the
        // type, period and terms views visible.
        if (promoType != 0) {
            if (promoType == 1) {
                // this is hotel promo
                viewModel.loadHotel(promoId);

                tvType.setVisibility(View.GONE);
                vPeriod.setVisibility(View.GONE);
                dwivTnc.setVisibility(View.GONE);
                vTncDivider.setVisibility(View.GONE);
                // Hotel promos use the button to open the location, so the label is set to a fixed
                // text.
                mbBtn.setText("Lihat Lokasi");
            }
        }
    }

    public void showSliderImages(List<String> images) {
        // The slider receives the activity's fragment manager together with the image list.
        mSlider.setImages(images, getSupportFragmentManager());
    }

    /**
     * The extras are stored under the keys onCreate reads. Type 1 is the only value that triggers
     * a load.
     */
    public static Intent newIntent(Context context, int type, int id) {
        Intent intent = new Intent(context, DetailPromoActivity.class);

        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_ID, id);

        return intent;
    }

}
