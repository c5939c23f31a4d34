/*
 * Runs the place screens under Robolectric: unit and attraction details, the list-and-map screens
 * with and without filters, and the facility and hotel details. Each test opens a screen with
 * TestEnv.open, waits for its texts and taps through the click helper shared from HomeJobsTest. It
 * then takes each started Intent with next and checks its class, extras or data. setUp starts the
 * test server and registers activities that answer the geo view and tel dial intents that the
 * location and phone buttons start.
 */
package com.brivatix.dki.ancol.ui.home.details;

import static com.brivatix.dki.ancol.TestEnv.open;
import static com.brivatix.dki.ancol.TestEnv.texts;
import static com.brivatix.dki.ancol.ui.home.HomeJobsTest.awaitTexts;
import static com.brivatix.dki.ancol.ui.home.HomeJobsTest.click;
import static com.brivatix.dki.ancol.ui.home.HomeJobsTest.markers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.TestEnv;
import com.brivatix.dki.ancol.ui.component.WebViewActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w420dp-h2400dp")
public class PlaceDetailsJobsTest {

    /**
     * The Robolectric application, used both to build the screens' intents and to reach its
     * package manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestEnv.server();
        // a phone with a map app and a dialer
        for (String[] handler : new String[][]{{Intent.ACTION_VIEW, "geo", "Maps"}, {Intent.ACTION_DIAL, "tel", "Dialer"}}) {
            // Each row holds an action, a URI scheme and an activity name; a component in package
            // phone.apps is added with a default-category filter for that action and scheme, so
            // such intents resolve to it.
            ComponentName component = new ComponentName("phone.apps", handler[2]);
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
            IntentFilter filter = new IntentFilter(handler[0]);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme(handler[1]);
            try {
                shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
            } catch (Exception e) {
                // The checked exception becomes an AssertionError, so setup fails at once.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The decor view holds the whole window, so both toolbar and content texts are found.
     */
    private static View screen(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Takes the next started intent off the activity's queue and fails with "nothing started" if
     * there is none, so a tap that started nothing fails here.
     */
    private static Intent next(Activity a) {
        Intent intent = TestEnv.nextStarted(a);
        assertTrue("nothing started", intent != null);
        return intent;
    }

    /**
     * Share and open-in-browser actions start a chooser; this checks that and returns the intent
     * wrapped in EXTRA_INTENT.
     */
    private static Intent shared(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void unitDetailShowsItsInformationAndItsButtonsLeadOn() {
        // With first argument 0 the screen shows the unit Dunia Fantasi, with its hours, tickets
        // and related promos; the next test passes 1 and gets an attraction.
        DetailsActivity unit = open(DetailsActivity.class, DetailsActivity.createIntent(app, 0, 1));
        View s = screen(unit);
        awaitTexts(s, "Dunia Fantasi", "Taman hiburan dengan wahana permainan untuk semua umur.",
                "Tinggi badan minimum berlaku di beberapa wahana.", "2 wahana", "Promosi Terkait Dufan",
                "Diskon 20% akhir pekan", "Jam Buka", "Senin - Jumat", "10:00-18:00", "Sabtu - Minggu", "10:00-20:00",
                "Harga Tiket Masuk", "Tiket Dufan Reguler", "IDR 250.000", "Annual Pass Dufan", "IDR 450.000");

        // Lihat Wahana opens the attractions list without a filter, titled after the unit, with
        // type 0.
        click(s, "Lihat Wahana");
        Intent attractions = next(unit);
        assertEquals(DetailListMapNoFilterActivity.class.getName(), attractions.getComponent().getClassName());
        assertEquals("Wahana di Dunia Fantasi", attractions.getStringExtra("extra_title"));
        assertEquals(0, attractions.getIntExtra("extra_type", -1));

        click(s, "Restoran");
        Intent restaurants = next(unit);
        assertEquals(DetailListMapActivity.class.getName(), restaurants.getComponent().getClassName());
        // The default 9 makes any missing extra fail. The restaurant button passes category 1,
        // unit 1 and filter 0, the same values for which the facility-list test shows no filter
        // row.
        assertEquals(Arrays.asList(1, 1, 0), Arrays.asList(restaurants.getIntExtra("extra_id", 9),
                restaurants.getIntExtra("extra_recreation_id", 9), restaurants.getIntExtra("extra_filter", 9)));

        click(s, "Fasilitas");
        Intent facilities = next(unit);
        assertEquals("Lihat fasilitas di Dunia Fantasi", facilities.getStringExtra("extra_title"));
        // The facilities button passes no category (-1), unit 1 and filter 1, which the
        // facility-list test shows lists the unit's categories as a filter.
        assertEquals(Arrays.asList(-1, 1, 1), Arrays.asList(facilities.getIntExtra("extra_id", 9),
                facilities.getIntExtra("extra_recreation_id", 9), facilities.getIntExtra("extra_filter", 9)));

        click(s, "Lihat Lokasi");
        // Location starts a geo URI carrying the coordinates, with the name as the label; the map
        // app registered in setUp resolves it.
        assertEquals("geo:0,0?q=-6.1253,106.8335(Dunia Fantasi)", next(unit).getDataString());

        click(s, "Diskon 20% akhir pekan");
        Intent web = next(unit);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://wallet.example/promosi/1", web.getStringExtra("url"));
        assertEquals("Diskon 20% akhir pekan", web.getStringExtra("title"));
    }

    @Test
    public void attractionDetailShowsHeightLimitsAndHoursAndSharesAndLocates() {
        DetailsActivity attraction = open(DetailsActivity.class, DetailsActivity.createIntent(app, 1, 1));
        View s = screen(attraction);
        awaitTexts(s, "Halilintar", "Dunia Fantasi", "Wahana paling cepat di taman.", "Roller coaster dengan putaran ganda.",
                "Batas Tinggi Badan", "Tinggi Minimum", "122 cm", "Tinggi Maximum", "195 cm", "Jam Buka", "10:30-17:30");
        // The attraction screen has no Lihat Wahana button.
        assertFalse(texts(s).contains("Lihat Wahana"));

        click(s, "Bagikan");
        // The share text names the attraction and its unit, and arrives inside the chooser.
        assertEquals("Yuk datang ke Wahana Halilintar, Dunia Fantasi, Ancol\nInformasi lengkap ada di Aplikasi Ancol",
                shared(next(attraction)).getStringExtra(Intent.EXTRA_TEXT));
        click(s, "Lihat Lokasi");
        assertEquals("geo:0,0?q=-6.1249,106.8329(Halilintar)", next(attraction).getDataString());
    }

    @Test
    public void facilityListFiltersByUnitOrCategoryAndItsMapCardsOpenTheFacility() throws Exception {
        // by category: every restaurant, the units as filter
        DetailListMapActivity all = open(DetailListMapActivity.class,
                DetailListMapActivity.createIntent(app, "Lihat Semua Restoran", 1));
        // Created with only a title and category 1, the screen lists every restaurant and offers
        // the units as a filter, with "Semua" first.
        View list = all.findViewById(R.id.details_list_map_list);
        View filter = all.findViewById(R.id.details_list_map_filter);
        awaitTexts(list, "Rumah Makan Fantasi", "Kedai Pantai", "Kafe Atlantis");
        assertEquals(Arrays.asList("Semua", "Dunia Fantasi", "Atlantis Water Adventure", "Pantai Ancol"), texts(filter));
        click(filter, "Pantai Ancol");
        // The Fantasi restaurant disappearing marks the reload; the row left then shows its name,
        // unit and category.
        TestEnv.idleUntil(() -> !texts(list).contains("Rumah Makan Fantasi"));
        assertEquals(Arrays.asList("Kedai Pantai", "Pantai Ancol", "restoran"), texts(list));

        click(all.findViewById(R.id.details_list_map_btn), "Lihat Peta");
        // The map shows only the filtered restaurant, so the filter applies to the markers too.
        assertEquals(Arrays.asList("Kedai Pantai"), markers(all, R.id.details_list_map_maps));
        // Tapping its carousel card opens DetailFacilityActivity for facility 2.
        click(all.findViewById(R.id.details_list_map_carousel), "Kedai Pantai");
        Intent facility = next(all);
        assertEquals(DetailFacilityActivity.class.getName(), facility.getComponent().getClassName());
        assertEquals(2, facility.getIntExtra("extra_id", -1));

        // by category and unit: no filter row
        DetailListMapActivity one = open(DetailListMapActivity.class,
                DetailListMapActivity.createIntent(app, "Lihat restoran di Dunia Fantasi", 1, 1, 0));
        // With a unit given and filter 0, the filter row is gone and only that unit's restaurants
        // show.
        awaitTexts(one.findViewById(R.id.details_list_map_list), "Rumah Makan Fantasi");
        assertEquals(View.GONE, one.findViewById(R.id.details_list_map_filter).getVisibility());
        assertFalse(texts(one.findViewById(R.id.details_list_map_list)).contains("Kedai Pantai"));

        // by unit: its categories as filter
        DetailListMapActivity unit = open(DetailListMapActivity.class,
                DetailListMapActivity.createIntent(app, "Lihat fasilitas di Dunia Fantasi", -1, 1, 1));
        View unitList = unit.findViewById(R.id.details_list_map_list);
        View unitFilter = unit.findViewById(R.id.details_list_map_filter);
        // No category, unit 1 and filter 1: the filter lists "Semua", then the categories found at
        // the unit.
        awaitTexts(unitList, "Rumah Makan Fantasi", "Toilet Area Barat");
        assertEquals(Arrays.asList("Semua", "restoran", "Toilet"), texts(unitFilter));
        click(unitFilter, "Toilet");
        TestEnv.idleUntil(() -> !texts(unitList).contains("Rumah Makan Fantasi"));
        assertEquals(Arrays.asList("Toilet Area Barat", "Dunia Fantasi", "Toilet"), texts(unitList));
        // a pull reloads with the chosen category still applied
        com.brivatix.dki.ancol.ui.home.HomeJobsTest.pull(unit.findViewById(R.id.details_list_map_refresh));
        // The list is unchanged after the pull, so the reload keeps the chosen category.
        assertEquals(Arrays.asList("Toilet Area Barat", "Dunia Fantasi", "Toilet"), texts(unitList));
        click(unitList, "Toilet Area Barat");
        // List rows open the facility too; Toilet Area Barat is facility 4.
        assertEquals(4, next(unit).getIntExtra("extra_id", -1));
    }

    @Test
    public void attractionsOfAUnitShowOnListAndMapAndItsPromosOpenTheirLinks() throws Exception {
        DetailListMapNoFilterActivity attractions = open(DetailListMapNoFilterActivity.class,
                DetailListMapNoFilterActivity.newIntent(app, "Wahana di Dunia Fantasi", 1, 0));
        // Attractions of unit 1 with type 0: the map marks both in list order, and a card opens
        // DetailsActivity with type 1 and the attraction's id.
        awaitTexts(attractions.findViewById(R.id.details_list_map_list), "Halilintar", "Bianglala");
        click(attractions.findViewById(R.id.details_list_map_btn), "Lihat Peta");
        assertEquals(Arrays.asList("Halilintar", "Bianglala"), markers(attractions, R.id.details_list_map_maps));
        click(attractions.findViewById(R.id.details_list_map_carousel), "Bianglala");
        Intent attraction = next(attractions);
        assertEquals(DetailsActivity.class.getName(), attraction.getComponent().getClassName());
        assertEquals(Arrays.asList(1, 2), Arrays.asList(attraction.getIntExtra("extra_type", -1),
                attraction.getIntExtra("extra_id", -1)));

        DetailListMapNoFilterActivity promos = open(DetailListMapNoFilterActivity.class,
                DetailListMapNoFilterActivity.newIntent(app, "Promosi di Pantai Ancol", 4, 1));
        // Type 1 for unit 4 lists promotions: the map button is hidden, and a promo opens the web
        // view titled with the screen's title, not the promo's.
        View list = promos.findViewById(R.id.details_list_map_list);
        awaitTexts(list, "Gratis masuk pantai pagi hari", "Pantai Ancol");
        assertEquals(View.GONE, promos.findViewById(R.id.details_list_map_btn).getVisibility());
        click(list, "Gratis masuk pantai pagi hari");
        Intent web = next(promos);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://wallet.example/promosi/3", web.getStringExtra("url"));
        assertEquals("Promosi di Pantai Ancol", web.getStringExtra("title"));
    }

    @Test
    public void facilityAndHotelDetailsShowTheirPlaceAndOpenLocationWebsiteAndPhone() {
        DetailFacilityActivity facility = open(DetailFacilityActivity.class, DetailFacilityActivity.createIntent(app, 1));
        View s = screen(facility);
        awaitTexts(s, "Rumah Makan Fantasi", "Masakan Indonesia dan minuman dingin.", "Di samping pintu masuk utama.",
                "Dunia Fantasi", "restoran", "Jam Operasional");
        // A facility's location button sends a geo URI built the same way as on the detail
        // screens.
        facility.findViewById(R.id.detail_facility_location_btn).performClick();
        assertEquals("geo:0,0?q=-6.1251,106.8338(Rumah Makan Fantasi)", next(facility).getDataString());

        // CALL_PHONE is granted before the hotel screen opens, ahead of the phone tap below.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        DetailPromoActivity hotel = open(DetailPromoActivity.class, DetailPromoActivity.newIntent(app, 1, 1));
        View h = screen(hotel);
        awaitTexts(h, "Hotel Pantai Indah", "Hotel tepi pantai dengan 200 kamar.", "https://hotel-pantai.example", "0216400001");
        click(h, "Lihat Lokasi");
        assertEquals("geo:0,0?q=-6.1215,106.8431(Hotel Pantai Indah)", next(hotel).getDataString());
        // The website opens through a chooser whose wrapped intent carries the address as its
        // data.
        click(h, "https://hotel-pantai.example");
        assertEquals("https://hotel-pantai.example", shared(next(hotel)).getDataString());
        click(h, "0216400001");
        Intent dial = next(hotel);
        // The phone tap may first start Dexter's permission activity; building that activity lets
        // the request finish, after which the dial intent is the next one started.
        if (dial.getComponent() != null && dial.getComponent().getClassName().startsWith("com.karumi.dexter")) {
            Robolectric.buildActivity(com.karumi.dexter.DexterActivity.class, dial).setup();
            dial = next(hotel);
        }
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0216400001", dial.getDataString());
    }

    @Test
    public void theMapButtonSwitchesListAndMapAndAnEmptyListShowsItsRow() {
        // Sea World has no restaurants, so the list shows the empty row with the category name.
        DetailListMapActivity none = open(DetailListMapActivity.class,
                DetailListMapActivity.createIntent(app, "Lihat restoran di Sea World", 1, 3, 0));
        View list = none.findViewById(R.id.details_list_map_list);
        View map = none.getSupportFragmentManager().findFragmentById(R.id.details_list_map_maps).getView();
        View carousel = none.findViewById(R.id.details_list_map_carousel);
        awaitTexts(list, "restoran tidak tersedia");

        View button = none.findViewById(R.id.details_list_map_btn);
        click(button, "Lihat Peta");
        // The button swaps the list for the map and carousel and back again; its label alternates
        // between "Lihat Peta" and "Lihat Daftar", and only one label shows at a time.
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE, View.VISIBLE),
                Arrays.asList(list.getVisibility(), map.getVisibility(), carousel.getVisibility()));
        click(button, "Lihat Daftar");
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.GONE),
                Arrays.asList(list.getVisibility(), map.getVisibility(), carousel.getVisibility()));
        assertEquals(Arrays.asList("Lihat Peta"), texts(button));
    }
}
