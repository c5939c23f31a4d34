/*
 * Shows one detail screen for either a recreation destination or a single attraction, chosen by an
 * integer type extra: 0 loads a unit through UnitViewModel, and any other value loads an attraction
 * with the same id. onCreate inflates and binds the layout, wires the collapsing toolbar
 * and reads the extras. observeViewModel then registers LiveData observers before it starts the
 * load, so the result reaches them. Both observers fill the same shared views, and the show*
 * helpers turn model lists into rows and hide a section when it has nothing to show. toolbarTitle
 * is shared between the observers and the scroll listener.
 */
package com.brivatix.dki.ancol.ui.home.details;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.model.Attraction;
import com.brivatix.dki.ancol.model.Destination;
import com.brivatix.dki.ancol.model.OperatingHours;
import com.brivatix.dki.ancol.model.Promo;
import com.brivatix.dki.ancol.model.Ticket;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import com.brivatix.dki.ancol.qris.AppUtils;
import com.brivatix.dki.ancol.ui.component.DetailWrapInformationView;
import com.brivatix.dki.ancol.ui.component.IconButtonView;
import com.brivatix.dki.ancol.ui.component.ImageSliderView;
import com.brivatix.dki.ancol.ui.component.ListInformationView;
import com.brivatix.dki.ancol.ui.component.ListItemSmallData;
import com.brivatix.dki.ancol.ui.component.ListItemSmallViewContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DetailsActivity extends AppCompatActivity {

  /**
   * Keys shared by createIntent and onCreate; an intent built without these exact keys makes both
   * extras read as 0.
   */
  private static final String EXTRA_TYPE = "extra_type";
  private static final String EXTRA_ID = "extra_id";

  /**
   * These view fields are assigned by DetailsActivity_ViewBinding during ButterKnife.bind, so they
   * are null until onCreate has set the content view and bound it.
   */
  Toolbar mToolbar;

  ImageSliderView mSlider;

  CollapsingToolbarLayout mCollapsingToolbarLayout;

  AppBarLayout mAppBarLayout;

  TextView tvTitle;

  TextView tvPlaygroundType;

  TextView tvPlaygroundTotal;

  MaterialButton mbSeePlayground;

  DetailWrapInformationView dwivInformation;

  IconButtonView ibvIcon;

  ListInformationView livFirst;

  ListInformationView livSecond;

  ListItemSmallViewContainer mPromoContainer;

  View vFirstDivider;

  View vSecondDivider;

  DetailWrapInformationView dwivExtra;

  View vExtraDivider;

  /**
   * Obtained in observeViewModel and scoped to this activity, so the same instance and its
   * LiveData survive a configuration change.
   */
  private UnitViewModel viewModel;

  /**
   * Title for the collapsed toolbar; the observers only store the loaded name here, and the offset
   * listener pushes it to the layout on the next collapse transition.
   */
  private String toolbarTitle = " ";
  /**
   * Last collapsed state seen by the offset listener, so the listener reacts only to transitions.
   */
  private boolean toolbarCollapsed = false;
  /**
   * Both default to 0 when the intent carries no extras, which selects loadUnit(0).
   */
  private int extraType = 0;
  private int extraId = 0;

  public DetailsActivity() {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_details);
    // Must follow setContentView: the binding looks up required views in the inflated layout and
    // fails if one is absent.
    ButterKnife.bind(this);
    setSupportActionBar(mToolbar);

    mCollapsingToolbarLayout.setTitle(toolbarTitle);
    mCollapsingToolbarLayout.setCollapsedTitleTypeface(AppUtils.getRobotoMediumTypeface(this));
    mCollapsingToolbarLayout.setExpandedTitleTypeface(AppUtils.getRobotoTypeface(this));

    // Swap the toolbar background and title whenever the collapsed state changes.
    mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Collapsed means the bar has scrolled its full range: with a total scroll range of 300
        // px, an offset of -300 gives 300 - 300 = 0 and counts as collapsed, while -299 does not.
        boolean nextToolbarCollapsed = (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0);

        // The listener fires on every scroll step, and returning early when the state is unchanged
        // keeps the background and title from being reset on each step.
        if (nextToolbarCollapsed == toolbarCollapsed) {
          return;
        }

        // The background null checks make each branch run only when the toolbar is not already in
        // the state that branch would set.
        if (nextToolbarCollapsed && mToolbar.getBackground() != null) {
          mToolbar.setBackground(null);
          mCollapsingToolbarLayout.setTitle(toolbarTitle);
        } else if (mToolbar.getBackground() == null) {
          mToolbar.setBackground(ContextCompat.getDrawable(DetailsActivity.this, R.drawable.bg_header_overlay));
          mCollapsingToolbarLayout.setTitle(" ");
        }

        toolbarCollapsed = nextToolbarCollapsed;
      }
    });

    // getExtras returns null when the intent was started without extras; the fields then keep 0.
    Bundle b = getIntent().getExtras();
    if (b != null) {
      extraType = b.getInt(EXTRA_TYPE);
      extraId = b.getInt(EXTRA_ID);
    }

    // Runs last so the extras are already read when it picks which load to start.
    observeViewModel();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's home item closes the screen; other items fall through to the default handling.
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Re-initialised with this activity on every resume, including returns from the screens opened
    // below.
    AnalyticsTracker.getInstance().init(DetailsActivity.this);
  }

  private void observeViewModel() {
    // Scoped to this activity, so after rotation the same model is returned and its current
    // LiveData values are delivered again to the new observers.
    viewModel = ViewModelProviders.of(this).get(UnitViewModel.class);

    viewModel.getErrorMessage().observe(this, new Observer<String>() {
      @Override
      public void onChanged(String msg) {
        AppUtils.showToast(DetailsActivity.this, msg);
      }
    });

    viewModel.getLoading().observe(this, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean isLoading) {
        // The loading flag from the model drives AppUtils' progress display directly.
        AppUtils.showProgress(DetailsActivity.this, isLoading);
      }
    });

    viewModel.getUnit().observe(this, new Observer<Destination>() {
      @Override
      public void onChanged(final Destination destination) {
        // A null destination is ignored and leaves the views unchanged.
        if (destination != null) {
          tvPlaygroundType.setVisibility(View.GONE);

          // The count and the see-all button show only when totalAttractions is above zero: 12
          // shows "12 wahana", and 0 hides both.
          tvPlaygroundTotal.setText(String.format(Locale.getDefault(), "%d wahana", destination.totalAttractions));
          tvPlaygroundTotal.setVisibility(destination.totalAttractions > 0 ? View.VISIBLE : View.GONE);

          mbSeePlayground.setVisibility(destination.totalAttractions > 0 ? View.VISIBLE : View.GONE);
          mbSeePlayground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CLICK_SEE_WAHANA, null);
              startActivity(DetailListMapNoFilterActivity.newIntent(DetailsActivity.this, "Wahana di " + destination.name, destination.id, 0));
            }
          });

          // Stored for the collapsing title; tvTitle shows the name right away.
          toolbarTitle = destination.name;
          tvTitle.setText(destination.name);
          dwivInformation.setText(destination.description);

          dwivExtra.setText(destination.note);
          // The note section and its divider appear only when the note is non-empty.
          dwivExtra.setVisibility(TextUtils.isEmpty(destination.note) ? View.GONE : View.VISIBLE);
          vExtraDivider.setVisibility(TextUtils.isEmpty(destination.note) ? View.GONE : View.VISIBLE);

          showImages(destination.images);
          showPromos(destination.promos, destination.name, destination.shortName, destination.id);
          // For a destination the first list holds opening hours and the second holds ticket
          // prices; each divider uses the same emptiness test that its list uses to hide itself.
          showOpeningHours(livFirst, destination.operatingHours, destination.operatingHoursNote);
          vFirstDivider.setVisibility(CollectionUtils.isEmpty(destination.operatingHours) ? View.GONE : View.VISIBLE);

          showTicketPrices(livSecond, destination.tickets, destination.ticketNote);
          vSecondDivider.setVisibility(CollectionUtils.isEmpty(destination.tickets) ? View.GONE : View.VISIBLE);

          // Each icon action logs its analytics event first. The first and second open
          // DetailListMapActivity for this destination with different arguments (1, 0 for
          // restaurants and -1, 1 for facilities), and the third opens the destination's
          // coordinates in a map.
          ibvIcon.setClickListener(new IconButtonView.ClickListener() {
            @Override
            public void onFirstClick() {
              AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CLICK_UNIT_REKREASI_RESTAURANT, null);
              startActivity(DetailListMapActivity.createIntent(DetailsActivity.this, "Lihat restoran di " + destination.name, 1,
                  destination.id, 0));
            }

            @Override
            public void onSecondClick() {
              AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CLICK_UNIT_REKREASI_FACILITY, null);
              startActivity(DetailListMapActivity.createIntent(DetailsActivity.this, "Lihat fasilitas di " + destination.name, -1,
                  destination.id, 1));
            }

            @Override
            public void onThirdClick() {
              AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CLICK_UNIT_REKREASI_LOCATION, null);
              AppUtils.openMap(DetailsActivity.this, destination.latitude, destination.longitude, destination.name);
            }
          });
        }
      }
    });

    viewModel.getAttraction().observe(this, new Observer<Attraction>() {
      @Override
      public void onChanged(final Attraction attraction) {
        // Fills the same views as the destination observer but with an attraction layout; only one
        // of the two loads is started, so normally only one observer delivers data.
        if (attraction != null) {
          // Reads attraction.unit.name, so the attraction must carry its unit.
          tvPlaygroundType.setText(attraction.unit.name);
          tvPlaygroundTotal.setVisibility(View.GONE);
          mbSeePlayground.setVisibility(View.GONE);

          toolbarTitle = attraction.name;
          tvTitle.setText(attraction.name);
          dwivInformation.setText(attraction.description);

          dwivExtra.setText(attraction.note);
          dwivExtra.setVisibility(TextUtils.isEmpty(attraction.note) ? View.GONE : View.VISIBLE);
          vExtraDivider.setVisibility(TextUtils.isEmpty(attraction.note) ? View.GONE : View.VISIBLE);

          showImages(attraction.images);
          // Passes no promos, which hides the promo container for an attraction.
          showPromos(null, "", "", -1);

          // Here the first list shows height limits and the second shows opening hours; the first
          // divider hides only when both limits are below 1, matching showHeightLimit.
          showHeightLimit(livFirst, attraction.maxHeight, attraction.minHeight);
          vFirstDivider.setVisibility(attraction.maxHeight < 1 && attraction.minHeight < 1 ? View.GONE : View.VISIBLE);

          showOpeningHours(livSecond, attraction.operatingHours, attraction.operatingHoursNote);
          vSecondDivider.setVisibility(CollectionUtils.isEmpty(attraction.operatingHours) ? View.GONE : View.VISIBLE);

          // Replaces the icon labels and drawables for the attraction layout and passes null for
          // the third entry.
          ibvIcon.setItems(
              new Pair<String, Drawable>("Lihat Lokasi", ContextCompat.getDrawable(DetailsActivity.this, R.drawable.ic_location)),
              new Pair<String, Drawable>("Bagikan", ContextCompat.getDrawable(DetailsActivity.this, R.drawable.ic_share)),
              null
          );


          // One bundle of the unit and attraction names is built once, and both click handlers
          // capture it as analytics parameters.
          final Bundle bundle = new Bundle();
          bundle.putString("recreation_unit_name", attraction.unit.name);
          bundle.putString("wahana_name", attraction.name);
          // As labelled above, the first action opens the attraction's coordinates in a map, the
          // second shares a text naming the attraction and its unit, and the hidden third does
          // nothing.
          ibvIcon.setClickListener(new IconButtonView.ClickListener() {
            @Override
            public void onFirstClick() {
              AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CLICK_WAHANA_LOCATION, bundle);
              AppUtils.openMap(DetailsActivity.this, attraction.latitude, attraction.longitude, attraction.name);
            }

            @Override
            public void onSecondClick() {
              AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CLICK_SHARE_WAHANA, bundle);
              AppUtils.shareText(DetailsActivity.this, "Yuk datang ke Wahana "+attraction.name+", "+attraction.unit.name+", Ancol\nInformasi lengkap ada di Aplikasi Ancol");
            }

            @Override
            public void onThirdClick() { }
          });
        }
      }
    });

    // Loads start only after every observer is registered; type 0 means a destination unit, and
    // any other value means an attraction with the same id.
    if (extraType == 0) {
      viewModel.loadUnit(extraId);
    } else {
      viewModel.loadAttraction(extraId);
    }
  }

  /**
   * Each ticket becomes a row of its name and formatted price under the ticket icon. With an empty
   * list the setters are skipped and only the view is hidden, so any earlier content stays in it.
   */
  public void showTicketPrices(ListInformationView v, List<Ticket> items, String note) {
    if (!CollectionUtils.isEmpty(items)) {
      List<Pair<String, String>> ticketItems = new ArrayList<>();
      for (Ticket d : items) {
        ticketItems.add(new Pair<String, String>(d.name, d.getFormattedPrice()));
      }

      v.setItems(ticketItems);
      v.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_ticket));
      v.setNote(note);
      v.setTitle("Harga Tiket Masuk");
    }

    v.setVisibility(CollectionUtils.isEmpty(items) ? View.GONE : View.VISIBLE);
  }

  /**
   * Adds a row for each positive limit; for example, min 100 and max 0 give one row, "Tinggi
   * Minimum" / "100 cm", and the view stays visible. If both limits are below 1 the view is
   * hidden. Items, icon and title are set either way, and the note is always cleared.
   */
  public void showHeightLimit(ListInformationView v, int max, int min) {
    List<Pair<String, String>> listItems = new ArrayList<>();

    if (min > 0) listItems.add(new Pair<String, String>("Tinggi Minimum", min + " cm"));
    if (max > 0) listItems.add(new Pair<String, String>("Tinggi Maximum", max + " cm"));

    v.setItems(listItems);
    v.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_height));
    v.setNote(null);
    v.setTitle("Batas Tinggi Badan");
    v.setVisibility(min < 1 && max < 1 ? View.GONE : View.VISIBLE);
  }

  public void showImages(List<String> items) {
    // A single empty entry keeps the slider showing a placeholder when there are no images.
    List<String> images = new ArrayList<>();
    images.add("");
    mSlider.setImages(CollectionUtils.isEmpty(items) ? images : items, getSupportFragmentManager());
  }

  /**
   * Each promo becomes a small card with its image, its title and the unit name, plus its url for
   * the web view; the unit name, short name and id serve only labels, analytics and the see-all
   * screen.
   */
  public void showPromos(List<Promo> promos, final String unitName, final String unitShortName, final int recreationUnitId) {
    if (!CollectionUtils.isEmpty(promos)) {
      List<ListItemSmallData> items = new ArrayList<>();
      for (Promo d : promos) {
        ListItemSmallData item = new ListItemSmallData(d.image, d.title, unitName, null, null);
        item.setUrl(d.url);
        items.add(item);
      }

      mPromoContainer.setList(items);
      // The see-all button opens the no-filter list for this unit with a last argument of 1 (the
      // wahana button passes 0), and a card click logs the unit and promo names and then opens the
      // promo url.
      mPromoContainer.setListener(new ListItemSmallViewContainer.Listener() {
        @Override
        public void onButtonClick() {
          startActivity(DetailListMapNoFilterActivity.newIntent(DetailsActivity.this, "Promosi di " + unitName, recreationUnitId, 1));
        }

        @Override
        public void onItemClick(String title, String url) {
          Bundle bundle = new Bundle();
          bundle.putString("recreation_unit_name", unitName);
          bundle.putString("promo_name", title);
          AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CLICK_PROMO_CARD, bundle);
          AppUtils.openWebView(DetailsActivity.this, title, url);
        }
      });

      // The see-all label is set only when there are more than three promos: 4 promos show "Lihat
      // Semua Promo", while 3 leave the button without that label.
      mPromoContainer.setButtonText(promos.size() > 3 ? "Lihat Semua Promo" : "");
      mPromoContainer.setTitle("Promosi Terkait " + unitShortName);
    }

    mPromoContainer.setVisibility(CollectionUtils.isEmpty(promos) ? View.GONE : View.VISIBLE);
  }

  /**
   * Each row shows an entry's name and its opening and closing times joined by a hyphen, so 08:00
   * and 18:00 give 08:00-18:00. An empty list only hides the view, which keeps its previous rows.
   */
  public void showOpeningHours(ListInformationView v, List<OperatingHours> items, String note) {
    if (!CollectionUtils.isEmpty(items)) {
      List<Pair<String, String>> hourItems = new ArrayList<>();
      for (OperatingHours d : items) {
        hourItems.add(new Pair<String, String>(d.name, d.getOpeningTime() + "-" + d.getClosingTime()));
      }

      v.setItems(hourItems);
      v.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_clock));
      v.setNote(note);
      v.setTitle("Jam Buka");
    }

    v.setVisibility(CollectionUtils.isEmpty(items) ? View.GONE : View.VISIBLE);
  }

  /**
   * Builds the intent this screen reads: extraType 0 shows a destination unit and any other value
   * shows an attraction, with id passed to the matching load.
   */
  public static Intent createIntent(Context c, int extraType, int id) {
    Intent i = new Intent(c, DetailsActivity.class);
    i.putExtra(DetailsActivity.EXTRA_TYPE, extraType);
    i.putExtra(DetailsActivity.EXTRA_ID, id);
    return i;
  }
}
