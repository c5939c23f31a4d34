/*
 * Drives the home screen of MainActivity under Robolectric against the test server that TestEnv
 * starts before each test, and holds static helpers that PlaceDetailsJobsTest reuses. Each screen
 * test opens the home and selects a tab with page. It waits for texts with awaitTexts, acts
 * through click, pull or tap, and then checks the started Intent, the shown texts or the map
 * markers. The helpers poll with TestEnv.idleUntil, because the lists are built off the main
 * thread. Two tests drive HomeItemViewModel and HomeItemController directly, without any screen.
 */
package com.brivatix.dki.ancol.ui.home;

import static com.brivatix.dki.ancol.TestEnv.find;
import static com.brivatix.dki.ancol.TestEnv.idle;
import static com.brivatix.dki.ancol.TestEnv.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.epoxy.EpoxyModel;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.TestEnv;
import com.brivatix.dki.ancol.data.SessionPrefs;
import com.brivatix.dki.ancol.ui.MainActivity;
import com.brivatix.dki.ancol.ui.component.ErrorEmptyViewModel;
import com.brivatix.dki.ancol.ui.component.WebViewActivity;
import com.brivatix.dki.ancol.ui.home.details.DetailListMapActivity;
import com.brivatix.dki.ancol.ui.home.details.DetailsActivity;
import com.brivatix.dki.ancol.ui.home.epoxy.HomeItemCardEpoxyModel;
import com.brivatix.dki.ancol.ui.home.epoxy.HomeItemTitleEpoxyModel;
import com.brivatix.dki.ancol.ui.home.map.MapsActivity;
import com.google.android.gms.maps.SupportMapFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The fixed 420 by 2400 dp screen sets the size of the map view, whose width and height onMap
 * reads to find the centre.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w420dp-h2400dp")
public class HomeJobsTest {

    @Before
    public void setUp() {
        // The server must run before any screen asks it for data; clearing the session token
        // starts each test signed out, which the login dialogs of the first test depend on.
        TestEnv.server();
        SessionPrefs.getInstance().clearToken();
    }

    // ---- shared helpers of the home and place tests ----

    /** Waits until every text shows under root; fails with what shows instead. */
    public static void awaitTexts(View root, String... wanted) {
        // containsAll ignores order and extra texts, so other content may show alongside the
        // wanted texts.
        boolean ok = TestEnv.idleUntil(() -> texts(root).containsAll(Arrays.asList(wanted)));
        // On timeout the message lists what was shown instead, the quickest clue when a label
        // changes.
        assertTrue("wanted " + Arrays.toString(wanted) + " in " + texts(root), ok);
    }

    /** Taps the shown text as a user would: the nearest view holding it that listens for clicks. */
    public static void click(View root, String text) {
        // Waiting first keeps the tap from landing before the list has drawn the text.
        awaitTexts(root, text);
        View v = find(root, text);
        // Climbs from the view showing the text to the first ancestor with a click listener, or to
        // a CompoundButton such as a RadioButton, which handles its own clicks; the text must sit
        // under such a view, or the climb runs off the top of the hierarchy.
        while (!v.hasOnClickListeners() && !(v instanceof android.widget.CompoundButton)) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Lets the click's posted work and any loads it started run before the caller checks the
        // result.
        idle();
    }

    /** Taps a point of a view (the map stand-in reads the tap's place). */
    public static void tap(View v, float x, float y) {
        // Both events share one down time and the up comes 10 ms later, so they form a single
        // short tap at (x, y) in the view's own coordinates.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Screen place of a position on the map stand-in, its camera at target with the zoom given. */
    public static float[] onMap(View map, double lat, double lng, double targetLat, double targetLng, double zoom) {
        // Pixels per degree: a 256 dp tile spans 360 degrees at zoom 0 and doubles with each zoom
        // step; at density 1 and zoom 15 that is 256 × 32768 / 360 ≈ 23301.7 px per degree.
        double perDegree = 256 * map.getResources().getDisplayMetrics().density * Math.pow(2, zoom) / 360.0;
        // x grows east of the centre, and y grows downward, so a larger Mercator value (further
        // north) is subtracted. In the Sea World call below, a longitude 0.003338 degrees west of
        // the target gives x ≈ centre − 77.8 px at density 1, and a latitude about 0.0049 degrees
        // south lands about 114 px below the centre.
        return new float[]{
                (float) (map.getWidth() / 2f + (lng - targetLng) * perDegree),
                (float) (map.getHeight() / 2f - (mercator(lat) - mercator(targetLat)) * perDegree)};
    }

    /**
     * Web Mercator: turns a latitude into its projected y, expressed in degrees so that it scales
     * by the same per-degree factor as longitude; at the equator it returns 0.
     */
    private static double mercator(double lat) {
        return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)));
    }

    /** Pulls the list down: the SwipeRefreshLayout tells its listener, as a finished pull does. */
    public static void pull(SwipeRefreshLayout layout) throws Exception {
        // The listener is private to SwipeRefreshLayout, so it is read by reflection and called
        // directly, as the widget does once a pull is released; no gesture is simulated.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        // Calling onRefresh does not by itself set the spinner, so this checks that the screen's
        // listener marks the layout refreshing, and the next wait checks that its reload clears
        // it.
        assertTrue(layout.isRefreshing());
        assertTrue("no answer to the pull", TestEnv.idleUntil(() -> !layout.isRefreshing()));
        // the lists are built off the main thread: give them time to show the answer
        long shown = System.currentTimeMillis() + 1500;
        // This waits a fixed 1.5 s of wall-clock time rather than for an event, since nothing here
        // signals when the rebuilt list has been posted.
        TestEnv.idleUntil(() -> System.currentTimeMillis() > shown);
    }

    /** The titles of the markers on the map stand-in of the screen. */
    public static List<String> markers(androidx.fragment.app.FragmentActivity a, int mapId) throws Exception {
        // Reads the fragment's private map field, then that object's private markers list, by
        // reflection; each entry is a Marker, and the titles are collected in list order.
        Object map = field(a.getSupportFragmentManager().findFragmentById(mapId), SupportMapFragment.class, "map");
        List<String> titles = new ArrayList<>();
        for (Object marker : (List<?>) field(map, map.getClass(), "markers")) {
            titles.add(((com.google.android.gms.maps.model.Marker) marker).getTitle());
        }
        return titles;
    }

    /**
     * Looks the field up on the class given rather than on o's runtime class, so a field declared
     * by a superclass can be reached.
     */
    private static Object field(Object o, Class<?> type, String name) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Joins every text in the dialog's window into one string, for contains checks.
     */
    public static String dialogText(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView()).toString();
    }

    // ---- the home screen ----

    private HomeFragment home;

    /**
     * Waits for MainActivity to add the home fragment under the HOME tag, then keeps it in home
     * for page and for the tests.
     */
    private MainActivity openHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        TestEnv.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("HOME") != null);
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HOME");
        return main;
    }

    /** Selects the tab of that title and gives its page's view. */
    private View page(String title) {
        // The fixed list gives each tab's pager index, so the titles must match the tab order; an
        // unknown title yields -1.
        ViewPager pager = home.getView().findViewById(R.id.home_pager);
        pager.setCurrentItem(Arrays.asList("Rekreasi", "Fasilitas", "Promosi", "Restoran", "Hotel").indexOf(title), false);
        Fragment[] shown = new Fragment[1];
        // The pager creates the page fragments, so this polls the child fragments for one whose
        // extra_title argument equals the title and whose view exists; if none appears, shown[0]
        // stays null and the return fails.
        TestEnv.idleUntil(() -> {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                if (title.equals(f.getArguments().getString("extra_title")) && f.getView() != null) {
                    shown[0] = f;
                }
            }
            return shown[0] != null;
        });
        return shown[0].getView();
    }

    @Test
    public void homeTabsLoadTheirListsAndTheBalanceAndTheWalletAsksForLogin() throws Exception {
        // Signed out, the balance reads "IDR -" and the pay, top-up and mutation buttons each open
        // the login dialog; after sign-in, a pull on any page reloads the balance.
        openHome();
        View root = home.getView();
        awaitTexts(root.findViewById(R.id.home_tab_layout), "Rekreasi", "Fasilitas", "Promosi", "Restoran", "Hotel");
        assertEquals("IDR -", ((TextView) root.findViewById(R.id.home_jakone_total)).getText().toString());

        awaitTexts(page("Rekreasi"), "Dufan", "Atlantis", "Sea World", "Pantai");
        awaitTexts(page("Fasilitas"), "Restoran", "Toilet", "Mushola", "ATM");
        awaitTexts(page("Promosi"), "Semua Promosi", "Diskon 20% akhir pekan", "Dunia Fantasi",
                "Paket keluarga taman air", "Gratis masuk pantai pagi hari");
        awaitTexts(page("Restoran"), "Rumah Makan Fantasi", "Kedai Pantai", "Kafe Atlantis",
                "Lihat Semua Restoran", "Lihat Restoran di", "Pantai Ancol", "Lihat Semua Resto");
        View hotels = page("Hotel");
        awaitTexts(hotels, "Hotel Pantai Indah", "Resort Marina");

        for (int button : new int[]{R.id.home_pay, R.id.home_topup, R.id.home_mutation}) {
            root.findViewById(button).performClick();
            idle();
            // The dialog may appear only after the click's work has run, hence the wait.
            TestEnv.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
            assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains("Anda harus login/register."));
            ShadowDialog.getLatestDialog().dismiss();
            // Resetting clears the latest dialog, so the next round waits for a fresh dialog
            // rather than this dismissed one.
            ShadowDialog.reset();
        }

        // signed in meanwhile, a pull reloads the balance
        TestEnv.signIn("082160000001");
        // A pull on the Hotel page also refreshes the balance in the header, shown by its text
        // leaving "IDR -".
        pull(hotels.findViewById(R.id.main_item_refresh));
        TestEnv.idleUntil(() -> !"IDR -".contentEquals(((TextView) root.findViewById(R.id.home_jakone_total)).getText()));
        assertEquals("IDR 500.000", ((TextView) root.findViewById(R.id.home_jakone_total)).getText().toString());
    }

    @Test
    public void promoFilterOffersEveryUnitAndReloadsThePromosOfTheChosenOne() throws Exception {
        // Tapping the "Semua Promosi" header opens the bottom sheet, whose radio group lists every
        // unit after the "all" choice.
        openHome();
        View promos = page("Promosi");
        awaitTexts(promos, "Paket keluarga taman air");
        click(promos, "Semua Promosi");

        ViewGroup group = home.getView().findViewById(R.id.home_bottomsheet_radiogroup);
        assertEquals(Arrays.asList("Semua Promosi", "Dunia Fantasi", "Atlantis Water Adventure", "Sea World", "Pantai Ancol"),
                texts(group));
        click(group, "Sea World");
        // The family-package promo disappearing marks the reload, and only then is the new list
        // checked.
        TestEnv.idleUntil(() -> !texts(promos).contains("Paket keluarga taman air"));
        awaitTexts(promos, "Sea World", "Gratis masuk pantai pagi hari");
        assertFalse(texts(promos).contains("Diskon 20% akhir pekan"));
        pull(promos.findViewById(R.id.main_item_refresh));
        // Exact list after the pull: the tab header, the filter label now showing the chosen unit,
        // the card's unit and its title, so the pull keeps the filter.
        assertEquals(Arrays.asList("Promosi", "Sea World", "Sea World", "Gratis masuk pantai pagi hari"), texts(promos));

        // The filter label now reads "Sea World"; tapping it reopens the sheet, and choosing
        // "Semua Promosi" restores every promo and checks the first radio button.
        click(promos, "Sea World");
        click(group, "Semua Promosi");
        awaitTexts(promos, "Semua Promosi", "Diskon 20% akhir pekan", "Paket keluarga taman air");
        assertTrue(((RadioButton) group.getChildAt(0)).isChecked());
    }

    @Test
    public void homeLinksOpenTheWebViewTheDetailsAndTheMap() {
        TestEnv.signIn("082160000002");
        MainActivity main = openHome();
        View root = home.getView();

        click(page("Promosi"), "Paket keluarga taman air");
        // TestEnv.nextStarted takes each started intent off the queue, so every later check sees
        // only the intent its own tap started.
        Intent web = TestEnv.nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://wallet.example/promosi/2", web.getStringExtra("url"));
        assertEquals("Paket keluarga taman air", web.getStringExtra("title"));
        // Building WebViewActivity from the same intent checks that the extras reach the screen:
        // the web view loads the url and the toolbar shows the title.
        Activity webView = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals("https://wallet.example/promosi/2",
                shadowOf((android.webkit.WebView) webView.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("Paket keluarga taman air", ((androidx.appcompat.widget.Toolbar) webView.findViewById(R.id.my_toolbar)).getTitle());

        click(page("Rekreasi"), "Atlantis");
        Intent unit = TestEnv.nextStarted(main);
        assertEquals(DetailsActivity.class.getName(), unit.getComponent().getClassName());
        // A recreation item opens DetailsActivity with type 0 and the item's id, here 2 for
        // Atlantis.
        assertEquals(2, unit.getIntExtra("extra_id", -1));
        assertEquals(0, unit.getIntExtra("extra_type", -1));

        // A facility icon opens the list-and-map screen for that facility's category id.
        click(page("Fasilitas"), "Toilet");
        Intent list = TestEnv.nextStarted(main);
        assertEquals(DetailListMapActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(2, list.getIntExtra("extra_id", -1));

        // The go-to-Ancol button opens MapsActivity directly.
        root.findViewById(R.id.home_goto_ancol).performClick();
        assertEquals(MapsActivity.class.getName(), TestEnv.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void mapScreenMarksEveryUnitAndAnInfoWindowTapOpensThatUnit() throws Exception {
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class).setup().visible().get();
        // The map fragment's view receives the taps; seaWorld holds Sea World's screen point,
        // computed by onMap from the camera target and zoom 15.
        View map = ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.maps_map)).getView();
        // Sea World (-6.1268, 106.8412): one tap shows its info window, a tap on it opens the unit
        float[] seaWorld = onMap(map, -6.1268, 106.8412, -6.121921, 106.844538, 15);
        // each unit's marker comes with its own detail request
        TestEnv.idleUntil(() -> {
            // Waits for all four unit markers; the checked exception of the reflective read
            // becomes an AssertionError, so the wait fails at once.
            try {
                return markers(maps, R.id.maps_map).size() == 4;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        TestEnv.idleUntil(() -> {
            // Taps again and again until an activity starts: the first tap on the marker opens its
            // info window, and a later tap on that window starts the unit.
            tap(map, seaWorld[0], seaWorld[1]);
            return shadowOf(maps).peekNextStartedActivity() != null;
        });
        Intent unit = TestEnv.nextStarted(maps);
        assertNotNull(unit);
        List<String> marked = markers(maps, R.id.maps_map);
        Collections.sort(marked);
        assertEquals(Arrays.asList("Atlantis Water Adventure", "Dunia Fantasi", "Pantai Ancol", "Sea World"), marked);
        assertEquals(DetailsActivity.class.getName(), unit.getComponent().getClassName());
        // Sea World opens as unit 3 with type 0, the same type the home list uses.
        assertEquals(3, unit.getIntExtra("extra_id", -1));
        assertEquals(0, unit.getIntExtra("extra_type", -1));
    }

    @Test
    public void theTabTitleChoosesTheRequestWhateverItsCase() {
        // Recreation and facility titles load icons, promotion and hotel titles load cards, and
        // restaurants and any other title, such as "Lainnya", load restaurants, whatever the
        // letter case.
        String[][] cases = {{"REKREASI", "icons"}, {"fasilitas", "icons"}, {"Promosi", "cards"},
                {"hotel", "cards"}, {"restoran", "restos"}, {"Lainnya", "restos"}};
        for (String[] c : cases) {
            // A fresh view model per case means that only the LiveData filled for this category
            // can be non-null.
            HomeItemViewModel vm = new HomeItemViewModel();
            vm.setCategory(c[0]);
            vm.loadData();
            TestEnv.idleUntil(() -> vm.getIconItems().getValue() != null || vm.getCardItems().getValue() != null
                    || vm.getRestos().getValue() != null);
            String got = vm.getIconItems().getValue() != null ? "icons"
                    : vm.getCardItems().getValue() != null ? "cards" : "restos";
            // c[0] is the failure message, naming the title that chose wrongly.
            assertEquals(c[0], c[1], got);
        }
    }

    @Test
    public void anEmptyListShowsOnlyItsRowAndPromotionsKeepTheirFilterHeader() {
        for (String title : new String[]{"Promosi", "Hotel"}) {
            // The controller gets a null argument and is fed data directly, so no screen is
            // needed.
            HomeItemController controller = new HomeItemController(null);
            controller.setTitle(title);
            HomeItemViewModel.CardItem card = new HomeItemViewModel().new CardItem();
            card.title = "Kartu";
            card.caption = "";
            controller.setCardItems(Collections.singletonList(card));
            // Setting the empty text after the cards replaces them: Promosi keeps its title model,
            // the filter header, above the empty row, while Hotel shows the empty row alone.
            controller.setEmpty(title + " tidak tersedia");
            // Models are built asynchronously, so this waits for the empty row before reading the
            // adapter's copy.
            TestEnv.idleUntil(() -> has(controller, ErrorEmptyViewModel.class));
            List<Class<?>> kinds = new ArrayList<>();
            for (EpoxyModel<?> m : controller.getAdapter().getCopyOfModels()) {
                kinds.add(m.getClass());
            }
            assertEquals(title.equals("Promosi")
                    ? Arrays.asList(HomeItemTitleEpoxyModel.class, ErrorEmptyViewModel.class)
                    : Collections.singletonList(ErrorEmptyViewModel.class), kinds);

            // Setting the cards again removes the empty row, so whichever of the two calls comes
            // last decides what shows.
            controller.setCardItems(Collections.singletonList(card));
            TestEnv.idleUntil(() -> has(controller, HomeItemCardEpoxyModel.class));
            assertFalse(has(controller, ErrorEmptyViewModel.class));
        }
    }

    /**
     * True if any current adapter model is of the given kind; it reads a copy of the models, not
     * the adapter's own list.
     */
    private static boolean has(HomeItemController controller, Class<?> kind) {
        for (EpoxyModel<?> m : controller.getAdapter().getCopyOfModels()) {
            if (kind.isInstance(m)) {
                return true;
            }
        }
        return false;
    }
}
