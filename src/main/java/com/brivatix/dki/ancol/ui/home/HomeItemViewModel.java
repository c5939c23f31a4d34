/*
 * Loads one home section's data by category and publishes it through LiveData for
 * HomeItemFragment. Recreation units and facility categories go to iconItems, while promotions and
 * hotels become CardItem lists in cardItems. Any other category is fetched as a RestaurantResponse
 * into restos, and promotions also publish their unit list. Each branch sets loading true before
 * the request and false in both callbacks, and failures go to errorMessage. setCategory must be
 * called before loadData.
 */
package com.brivatix.dki.ancol.ui.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivatix.dki.ancol.SingleLiveEvent;
import com.brivatix.dki.ancol.auth.CatalogService;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.auth.FacilityService;
import com.brivatix.dki.ancol.auth.RouteService;
import com.brivatix.dki.ancol.model.Hotel;
import com.brivatix.dki.ancol.model.Promo;
import com.brivatix.dki.ancol.model.PromoResponse;
import com.brivatix.dki.ancol.model.RecreationUnit;
import com.brivatix.dki.ancol.model.RestaurantResponse;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class HomeItemViewModel extends ViewModel {
    /**
     * Loading and error use setValue from the service callbacks, which therefore must run on the
     * main thread; the data lists use postValue.
     */
    private final SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    private MutableLiveData<List<RecreationUnit>> iconItems = new MutableLiveData<>();
    private MutableLiveData<List<CardItem>> cardItems = new MutableLiveData<>();
    private MutableLiveData<List<RecreationUnit>> iconHorizontalItems = new MutableLiveData<>();
    private MutableLiveData<RestaurantResponse> restos = new MutableLiveData<>();

    /**
     * One card: a promo (title, first unit name as caption, image, link) or a hotel (name, logo).
     */
    public class CardItem {
        public int id;
        public String title;
        public String caption;
        public String url;
        public String imageUrl;

        public CardItem bindPromo(Promo promo) {
            this.id = promo.id;
            this.url = promo.url;
            this.title = promo.title;
            // The caption is the first unit name, so units ["A","B"] give "A", and it is empty
            // when the promo lists none.
            this.caption = promo.unitNames.size() > 0 ? promo.unitNames.get(0) : "";
            this.imageUrl = promo.image;
            return this;
        }

        public CardItem bindHotel(Hotel hotel) {
            this.id = hotel.id;
            // Hotels carry no link and no caption; their card click opens hotel detail by id
            // instead.
            this.url = "";
            this.title = hotel.name;
            this.caption = "";
            this.imageUrl = hotel.logo;
            return this;
        }
    }

    /**
     * Set by the fragment before the first loadData and null until then.
     */
    private String category;

    public LiveData<List<CardItem>> getCardItems() {
        return cardItems;
    }

    public LiveData<RestaurantResponse> getRestos() {
        return restos;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public SingleLiveEvent<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<List<RecreationUnit>> getIconHorizontalItems() {
        return iconHorizontalItems;
    }

    public LiveData<List<RecreationUnit>> getIconItems() {
        return iconItems;
    }

    public void loadData() {
        // Compared case-insensitively; any value other than the four names, such as "restoran",
        // takes the restaurant branch.
        if (category.equalsIgnoreCase("rekreasi")) {
            loading.setValue(true);
            FacilityService.getInstance().fetchPlaces(new FacilityService.ListCallback() {
                @Override
                public void onPlaces(List<RecreationUnit> units, String message) {
                    Timber.d(message);
                    loading.setValue(false);
                    // The fragment shows the empty message when this list is empty.
                    iconItems.postValue(units);
                }

                @Override
                public void onError(String response) {
                    loading.setValue(false);
                    errorMessage.setValue(response);
                }
            });
        } else if (category.equalsIgnoreCase("fasilitas")) {
            loading.setValue(true);
            CatalogService.getInstance().fetchCategories(new CatalogService.CategoryCallback() {
                @Override
                public void onCategories(List<RecreationUnit> categories, String message) {
                    Timber.d(message);
                    loading.setValue(false);
                    iconItems.postValue(categories);
                }

                @Override
                public void onError(String response) {
                    loading.setValue(false);
                    errorMessage.setValue(response);
                }
            });
        } else if (category.equalsIgnoreCase("promosi")) {
            loading.setValue(true);
            RouteService.getInstance().fetchPromos(new RouteService.RouteCallback() {
                @Override
                public void onPromos(PromoResponse promoResponse, String message) {
                    Timber.d(message);
                    loading.setValue(false);
                    List<CardItem> items = new ArrayList<>();
                    // promoResponse.promos must be non-null, since it is iterated directly.
                    for(Promo promo : promoResponse.promos) {
                        CardItem item = new CardItem();
                        item.bindPromo(promo);
                        items.add(item);
                    }
                    cardItems.postValue(items);

                    // Units are published separately, and the fragment keeps only the first
                    // non-empty list as filter choices.
                    iconHorizontalItems.postValue(promoResponse.units);
                }

                @Override
                public void onError(String response) {
                    loading.setValue(false);
                    errorMessage.setValue(response);
                }
            });
        } else if (category.equalsIgnoreCase("hotel")) {
            loading.setValue(true);
            CatalogService.getInstance().fetchHotels(new CatalogService.TicketTypeCallback() {
                @Override
                public void onHotels(List<Hotel> hotels, String message) {
                    // Logged on every successful hotel load, with no parameters.
                    AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.VIEW_HOTEL_LIST, null);
                    Timber.d(message);
                    loading.setValue(false);
                    List<CardItem> items = new ArrayList<>();
                    for(Hotel hotel : hotels) {
                        CardItem item = new CardItem();
                        item.bindHotel(hotel);
                        items.add(item);
                    }
                    cardItems.postValue(items);
                }

                @Override
                public void onError(String response) {
                    loading.setValue(false);
                    errorMessage.setValue(response);
                }
            });
        } else {
            loading.setValue(true);
            CatalogService.getInstance().fetchRestaurants(new CatalogService.ItemCallback() {
                @Override
                public void onItems(RestaurantResponse restaurantResponse, String message) {
                    Timber.d(message);
                    // Here the response is posted before loading is cleared, the reverse of the
                    // other branches.
                    restos.postValue(restaurantResponse);
                    loading.setValue(false);
                }

                @Override
                public void onError(String response) {
                    loading.setValue(false);
                    errorMessage.setValue(response);
                }
            });

        }
    }

    public SingleLiveEvent<Boolean> getLoading() {
        return loading;
    }

    /**
     * Reloads promotions limited to one unit. Its callback is the same as the unfiltered promo
     * branch.
     */
    public void loadPromosByUnit(int unitId) {
        loading.setValue(true);
        RouteService.getInstance().fetchPromosForUnit(new RouteService.RouteCallback() {
            @Override
            public void onPromos(PromoResponse promoResponse, String message) {
                Timber.d(message);
                loading.setValue(false);
                List<CardItem> items = new ArrayList<>();
                // Built the same way as in loadData, so a filtered reload replaces the cards
                // through the same observer.
                for(Promo promo : promoResponse.promos) {
                    CardItem item = new CardItem();
                    item.bindPromo(promo);
                    items.add(item);
                }
                cardItems.postValue(items);

                iconHorizontalItems.postValue(promoResponse.units);
            }

            @Override
            public void onError(String response) {
                loading.setValue(false);
                errorMessage.setValue(response);
            }
        }, unitId);
    }
}
