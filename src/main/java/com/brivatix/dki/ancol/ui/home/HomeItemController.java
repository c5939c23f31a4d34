/*
 * Turns one home section's data into a grid of Epoxy models, with the layout chosen by the section
 * title. Recreation units or facilities become an icon grid, promotions or hotels become
 * full-width cards, and restaurants become mini cards plus area icons. setTitle has to run first,
 * and then data comes in through the setters. setCardItems, setIconItems, setEmpty and setRestos
 * each request a rebuild, while setCardMiniItems, setFilter and setIconHorizontalItems only store
 * their value. A non-empty emptyMessage replaces all content with one row, and clicks go to the
 * HomeItemCallbacks given at construction.
 */
package com.brivatix.dki.ancol.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.epoxy.EpoxyAsyncUtil;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.model.RecreationUnit;
import com.brivatix.dki.ancol.model.Restaurant;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import com.brivatix.dki.ancol.ui.component.ErrorEmptyViewModel;
import com.brivatix.dki.ancol.ui.home.epoxy.HomeItemCardEpoxyModel;
import com.brivatix.dki.ancol.ui.home.epoxy.HomeItemCardMiniEpoxyModel;
import com.brivatix.dki.ancol.ui.home.epoxy.HomeItemEmptyEpoxyModel;
import com.brivatix.dki.ancol.ui.home.epoxy.HomeItemIconEpoxyModel;
import com.brivatix.dki.ancol.ui.home.epoxy.HomeItemIconHorizontalEpoxyModel;
import com.brivatix.dki.ancol.ui.home.epoxy.HomeItemIconModel;
import com.brivatix.dki.ancol.ui.home.epoxy.HomeItemTitleEpoxyModel;

import java.util.Collections;
import java.util.List;

public class HomeItemController extends EpoxyController {
    /**
     * The lists start empty rather than null, so buildModels can loop over all four before their
     * setters have run.
     */
    private List<RecreationUnit> iconItems = Collections.emptyList();
    private List<HomeItemViewModel.CardItem> cardItems = Collections.emptyList();
    private List<Restaurant> cardMiniItems = Collections.emptyList();
    private List<RecreationUnit> iconHorizontalItems = Collections.emptyList();
    private final HomeItemCallbacks callbacks;
    /**
     * Must be set through setTitle before the first build, because buildModels and
     * getPlaceholderByTitle call equalsIgnoreCase on it.
     */
    private String title;
    private String filterName;
    /**
     * A non-empty value switches the grid to the empty row; setCardItems and setIconItems reset
     * it.
     */
    private String emptyMessage = "";
    /**
     * Category id from the restaurant response, passed to openAllRestos and openRestoByArea.
     */
    private int facilityId;

    HomeItemController(HomeItemCallbacks callbacks) {
        // Both model building and diffing run on Epoxy's shared background handler, so buildModels
        // runs off the main thread.
        super(EpoxyAsyncUtil.getAsyncBackgroundHandler(), EpoxyAsyncUtil.getAsyncBackgroundHandler());
        this.callbacks = callbacks;
        setDebugLoggingEnabled(true);
    }

    /**
     * Matches case-insensitively: "Rekreasi" or "Fasilitas" get the facility placeholder,
     * "Promosi" or "Hotel" the promo placeholder, and anything else, such as "Restoran", falls
     * through to the restaurant one.
     */
    private int getPlaceholderByTitle(String title) {
        if (title.equalsIgnoreCase("rekreasi")
                || title.equalsIgnoreCase("fasilitas"))
            return R.drawable.placeholder_fasilitas;
        else if (title.equalsIgnoreCase("promosi")
                || title.equalsIgnoreCase("hotel"))
            return R.drawable.placeholder_wahana_promosi_resto;
        return R.drawable.placeholder_resto;
    }

    @Override
    protected void buildModels() {
        // Must equal the fragment's GridLayoutManager column count. In the 6-column restaurant
        // grid, mini cards of span 2 fit three per row and area icons of span 3 fit two per row.
        // In the 4-column grid, cards of span 4 fill a row and icons, with no span override, take
        // one cell each.
        int column = 4;

        if (title.equalsIgnoreCase("restoran"))
            column = 6;

        // Copied into an effectively final local so the span lambdas can capture it.
        final int gridSize = column;

        HomeItemTitleEpoxyModel itemTitleEpoxyModel = new HomeItemTitleEpoxyModel();
        itemTitleEpoxyModel.id("header");
        itemTitleEpoxyModel.showFilter(title.equalsIgnoreCase("promosi"));
        itemTitleEpoxyModel.filterName(filterName);
        itemTitleEpoxyModel.title(title);
        // Headers and the empty row span gridSize, which is a whole row in either grid.
        itemTitleEpoxyModel.spanSizeOverride((totalSpanCount, position, itemCount) -> gridSize);
        itemTitleEpoxyModel.filterClickListener(v -> callbacks.showFilterOptions());
        // Promotions keep their header while empty, so the filter stays reachable and the user can
        // pick a different unit.
        itemTitleEpoxyModel.addIf(emptyMessage.isEmpty() || title.equalsIgnoreCase("promosi"), this);

        ErrorEmptyViewModel emptyErrorModel = new ErrorEmptyViewModel();
        emptyErrorModel.id("empty");
        emptyErrorModel.text(emptyMessage);
        emptyErrorModel.spanSizeOverride((totalSpanCount, position, itemCount) -> gridSize);
        emptyErrorModel.addIf(!emptyMessage.isEmpty(), this);

        // With a message set, only the promotion header and the empty row remain, and this return
        // skips every content model.
        if (emptyMessage.isEmpty() == false) {
            return;
        }

        for (RecreationUnit item : iconItems) {
            HomeItemIconEpoxyModel model = new HomeItemIconEpoxyModel();
            // Data rows take their ids from each item's hashCode, while headers, fillers and
            // see-all rows use fixed strings.
            model.id(item.hashCode());
            model.icon(item.icon);
            model.placeholder(getPlaceholderByTitle(title));
            // Falls back to the full name when shortName is null or empty.
            model.name(TextUtils.isEmpty(item.shortName) ? item.name : item.shortName);
            model.clickListener(new OnModelClickListener<HomeItemIconEpoxyModel, HomeItemIconModel.Holder>() {
                @Override
                public void onClick(HomeItemIconEpoxyModel model, HomeItemIconModel.Holder holder,
                              View view, int position) {
                    // The section title, not the item, decides the target: recreation units open
                    // unit details, and any other icon section opens a facility list by id and
                    // name.
                    if (title.equalsIgnoreCase("rekreasi")) {
                        Bundle bckUnitParam = new Bundle();
                        bckUnitParam.putString("recreation_unit_name", item.name);
                        AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CLICK_UNIT_REKREASI, bckUnitParam);
                        callbacks.openDetails(item.id);
                    } else {
                        Bundle bckFacilityParam = new Bundle();
                        bckFacilityParam.putString("facility_type", item.name);
                        AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CLICK_FACILITY, bckFacilityParam);
                        callbacks.openFacilityList(item.id,  item.name);
                    }
                }
            });
            model.addTo(this);
        }

        for (HomeItemViewModel.CardItem item : cardItems) {
            HomeItemCardEpoxyModel model = new HomeItemCardEpoxyModel();
            model.id(item.hashCode());
            model.image(item.imageUrl);
            model.title(item.title);
            model.placeholder(getPlaceholderByTitle(title));
            model.unitName(item.caption);
            // Span 4 fills a whole row of the 4-column grid, so cards stack one per row.
            model.spanSizeOverride(new EpoxyModel.SpanSizeOverrideCallback() {
                @Override
                public int getSpanSize(int totalSpanCount, int position, int itemCount) {
                    return 4;
                }
            });

            model.clickListener(view -> {
                // HomeItemFragment ignores openLink when the url is empty, and bindHotel leaves the
                // url empty.
                if (title.equalsIgnoreCase("promosi")) {

                    Bundle bundle = new Bundle();
                    bundle.putString("recreation_unit_name", item.caption);
                    bundle.putString("promo_name", item.title);
                    AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CLICK_PROMO_CARD, bundle);
                    callbacks.openLink(item.title,item.url);
                } else {

                    Bundle hotelParam = new Bundle();
                    hotelParam.putString("hotel_name", item.title);
                    AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CLICK_HOTEL_DETAIL, hotelParam);

                    callbacks.openHotelDetail(item.id);
                }
            });
            model.addTo(this);
        }

        for (Restaurant restaurant : cardMiniItems) {
            HomeItemCardMiniEpoxyModel model = new HomeItemCardMiniEpoxyModel();
            model.id(restaurant.hashCode());
            model.name(restaurant.name);
            model.label(restaurant.label);
            model.logo(restaurant.logo);

            model.placeholder(getPlaceholderByTitle(title));
            model.spanSizeOverride(new EpoxyModel.SpanSizeOverrideCallback() {
                @Override
                public int getSpanSize(int totalSpanCount, int position, int itemCount) {
                    return 2;
                }
            });
            model.clickListener(view -> callbacks.openFacilityDetail(restaurant.id));
            model.addTo(this);
        }

        // A fixed "Lihat Semua Restoran" card follows the restaurants when at least one exists,
        // and it opens the full list for facilityId.
        if (cardMiniItems.size() > 0) {
            HomeItemCardMiniEpoxyModel model = new HomeItemCardMiniEpoxyModel();
            model.id("last item resto");
            model.name("Lihat Semua Restoran");
            model.label("");
            model.logo("");
            model.placeholder(getPlaceholderByTitle(title));
            model.spanSizeOverride(new EpoxyModel.SpanSizeOverrideCallback() {
                @Override
                public int getSpanSize(int totalSpanCount, int position, int itemCount) {
                    return 2;
                }
            });
            model.clickListener(view -> callbacks.openAllRestos(facilityId));
            model.addTo(this);
        }

        // Pad the row of mini cards (plus the "see all" card) up to three cells
        for (int i = 0; i < 3 - (cardMiniItems.size() + 1); i++) {
            // Worked bound: one restaurant gives 3-(1+1)=1 filler, and two or more give zero or
            // less, so none. An empty list gives 3-(0+1)=2 fillers, with ids "filler0" and
            // "filler1".
            HomeItemEmptyEpoxyModel homeItemEmptyEpoxyModel = new HomeItemEmptyEpoxyModel();
            homeItemEmptyEpoxyModel.id("filler" + i);
            homeItemEmptyEpoxyModel.spanSizeOverride(new EpoxyModel.SpanSizeOverrideCallback() {
                @Override
                public int getSpanSize(int totalSpanCount, int position, int itemCount) {
                    return 2;
                }
            });
            homeItemEmptyEpoxyModel.addTo(this);
        }

        // The second header appears only when area units exist; for example, title "Restoran"
        // yields "Lihat Restoran di", with its filter hidden.
        if (iconHorizontalItems.size() > 0 ) {
            HomeItemTitleEpoxyModel itemTitle2EpoxyModel = new HomeItemTitleEpoxyModel();
            itemTitle2EpoxyModel.id("header2");
            itemTitle2EpoxyModel.showFilter(false);
            itemTitle2EpoxyModel.filterName("Lihat " + title);
            itemTitle2EpoxyModel.title("Lihat " + title + " di");
            itemTitle2EpoxyModel.spanSizeOverride((totalSpanCount, position, itemCount) -> gridSize);

            itemTitle2EpoxyModel.addTo(this);
        }

        // Area icons use the facility placeholder whatever the title, and a tap opens restaurants
        // in that area under facilityId.
        for (RecreationUnit item : iconHorizontalItems) {
            HomeItemIconHorizontalEpoxyModel model = new HomeItemIconHorizontalEpoxyModel();
            model.id(item.hashCode());
            model.name(item.name);
            model.icon(item.icon);
            model.placeholder(R.drawable.placeholder_fasilitas);
            model.spanSizeOverride(new EpoxyModel.SpanSizeOverrideCallback() {
                @Override
                public int getSpanSize(int totalSpanCount, int position, int itemCount) {
                    return 3;
                }
            });

            model.clickListener(view ->
                    callbacks.openRestoByArea(facilityId, item.id, item.name)
            );
            model.addTo(this);
        }

        // A closing "Lihat Semua Resto" icon has an empty icon url and the accent drawable as
        // placeholder, and it opens the same full list as the see-all card.
        if (iconHorizontalItems.size() > 0) {
            HomeItemIconHorizontalEpoxyModel model = new HomeItemIconHorizontalEpoxyModel();
            model.id("last item resto place");
            model.name("Lihat Semua Resto");
            model.icon("");
            model.placeholder(R.drawable.ic_resto_accent);
            model.spanSizeOverride(new EpoxyModel.SpanSizeOverrideCallback() {
                @Override
                public int getSpanSize(int totalSpanCount, int position, int itemCount) {
                    return 3;
                }
            });

            model.clickListener(view -> callbacks.openAllRestos(facilityId));
            model.addTo(this);
        }

    }

    /**
     * Clears any earlier empty message so the new cards are not hidden by it, then rebuilds.
     */
    public void setCardItems(List<HomeItemViewModel.CardItem> cardItems) {
        emptyMessage = "";
        this.cardItems = cardItems;
        requestModelBuild();
    }

    /**
     * Stores only; setRestos calls this and then requests the build.
     */
    public void setCardMiniItems(List<Restaurant> cardMiniItems) {
        this.cardMiniItems = cardMiniItems;
    }

    /**
     * Lists are left as they are; the message alone makes buildModels skip them until setCardItems
     * or setIconItems clears it.
     */
    public void setEmpty(String emptyMessage) {
        this.emptyMessage = emptyMessage;
        requestModelBuild();
    }

    /**
     * Stores the header label without rebuilding; the rebuild follows when the reloaded data
     * reaches setCardItems or setEmpty.
     */
    public void setFilter(String filterName) {
        this.filterName = filterName;
    }

    public void setIconHorizontalItems(List<RecreationUnit> iconHorizontalItems) {
        this.iconHorizontalItems = iconHorizontalItems;
    }

    public void setIconItems(List<RecreationUnit> iconItems) {
        emptyMessage = "";
        this.iconItems = iconItems;
        requestModelBuild();
    }

    /**
     * Sets both restaurant lists and the category id before one rebuild, so that build sees all
     * three together.
     */
    public void setRestos(List<Restaurant> restos, List<RecreationUnit> units, int facilityId) {
        setCardMiniItems(restos);
        setIconHorizontalItems(units);
        this.facilityId = facilityId;
        requestModelBuild();
    }

    /**
     * Also resets the filter label; for example, "Promosi" gives "Semua Promosi", the same label
     * the fragment uses for the unfiltered choice. No rebuild is requested.
     */
    public void setTitle(String title) {
        this.title = title;
        this.filterName = "Semua " + title;
    }

    /**
     * Hooks that the controller's click listeners fire; HomeItemFragment implements them.
     */
    public interface HomeItemCallbacks {
        void openFacilityDetail(int id);
        void openFacilityList(int facilityId, String title);
        void openLink(String title, String url);
        void openRestoByArea(int facilityId, int unitId, String unitName);
        void openAllRestos(int facilityId);
        void openHotelDetail(int hotelId);
        void openDetails(int unitId);
        void showFilterOptions();
    }
}
