/*
 * Loads either the attractions or the promos of one unit and turns either response into an
 * ItemGroup. mode decides which is fetched, so setMode has to be called before loadItems. The
 * ItemGroup holds that unit plus one ListItem per entry and is posted through LiveData.
 * DetailsListMapController reads ListItem's itemId, name, imageUrl and url to build its plain item
 * rows. Both branches clear loading and report errors the same way.
 */
package com.brivatix.dki.ancol.ui.home.details;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivatix.dki.ancol.SingleLiveEvent;
import com.brivatix.dki.ancol.auth.FacilityService;
import com.brivatix.dki.ancol.model.Attraction;
import com.brivatix.dki.ancol.model.Promo;
import com.brivatix.dki.ancol.model.PromoUnitResponse;
import com.brivatix.dki.ancol.model.RecreationUnit;
import com.brivatix.dki.ancol.model.UnitAttractions;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class ListViewModel extends ViewModel {

    /**
     * Defaults to 0, so without a setMode call loadItems fetches attractions.
     */
    private int mode;
    private final SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    private MutableLiveData<ItemGroup> items = new MutableLiveData<>();

    public SingleLiveEvent<Boolean> getLoading() {
        return loading;
    }

    /**
     * The same id goes to whichever fetch mode picks, and loading turns on before either request.
     */
    public void loadItems(int id) {
        loading.setValue(true);
        // Mode 0 loads the attractions of a unit, any other mode its promos
        if(mode == 0) {
            FacilityService.getInstance().fetchAttractions(new FacilityService.AmenityCallback() {
                @Override
                public void onAttractions(UnitAttractions response, String msg) {
                    Timber.d(msg);
                    loading.setValue(false);
                    // Each response builds a new ItemGroup, so a group posted earlier is replaced
                    // rather than changed.
                    items.postValue(new ItemGroup().bind(response));
                }

                @Override
                public void onError(String msg) {
                    loading.setValue(false);
                    errorMessage.setValue(msg);
                }
            }, id);
        } else {
            FacilityService.getInstance().fetchUnitPromos(new FacilityService.PlaceCallback() {
                @Override
                public void onUnitPromos(PromoUnitResponse response, String msg) {
                    Timber.d(msg);
                    loading.setValue(false);
                    items.postValue(new ItemGroup().bind(response));
                }

                @Override
                public void onError(String msg) {
                    loading.setValue(false);
                    errorMessage.setValue(msg);
                }
            }, id);
        }
    }

    public LiveData<ItemGroup> getItems() {
        return items;
    }

    public SingleLiveEvent<String> getErrorMessage() {
        return errorMessage;
    }

    public void setMode(int m) {
        mode = m;
    }

    /**
     * category holds the unit named in the response, and items holds one row per attraction or
     * promo, in response order.
     */
    public class ItemGroup {
        public RecreationUnit category;
        public List<ListItem> items = new ArrayList<>();

        /**
         * The list is cleared and then refilled from the response. For example, a unit with three
         * attractions yields three rows, and category set to that unit.
         */
        public ItemGroup bind(UnitAttractions attractions) {
            items.clear();
            for (Attraction item : attractions.attractions) {
                items.add(new ListItem().bindAttraction(item, attractions.unit));
            }
            category = attractions.unit;
            return this;
        }

        /**
         * Works like the attraction version but reads the promo list. Each row is built with
         * bindPromo.
         */
        public ItemGroup bind(PromoUnitResponse unitPromos) {
            items.clear();
            for (Promo item : unitPromos.promos) {
                items.add(new ListItem().bindPromo(item, unitPromos.unit));
            }
            category = unitPromos.unit;
            return this;
        }
    }

    public class ListItem {
        /**
         * Holds the attraction or promo id; a click in DetailsListMapController passes it to
         * onItemSelected.
         */
        public int itemId;
        public String name;
        public String imageUrl;
        // Only promo items have a link
        public String url;
        /**
         * Only attractions have coordinates; promo items leave them null.
         */
        public Double latitude;
        public Double longitude;

        /**
         * Copies the id, name, main image and coordinates. url stays null.
         */
        public ListItem bindAttraction(Attraction item, RecreationUnit unit) {
            this.itemId = item.id;
            this.name = item.name;
            String unitName = unit.name;
            this.imageUrl = item.mainImage;
            this.latitude = item.latitude;
            this.longitude = item.longitude;
            return this;
        }

        /**
         * The promo title becomes the row name, the promo image becomes imageUrl, and the link is
         * copied to url.
         */
        public ListItem bindPromo(Promo item, RecreationUnit unit) {
            this.itemId = item.id;
            this.name = item.title;
            String unitName = unit.name;
            this.imageUrl = item.image;
            this.url = item.url;
            return this;
        }
    }
}
