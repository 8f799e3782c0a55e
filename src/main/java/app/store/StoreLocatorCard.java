/*
 * Wraps the current store data as a home banner. The store view is built once in the constructor
 * and flagged as favorite when the data's type is FAVORITE. getImageUrl returns translated title
 * text from the injected Translator.
 */
package app.store;

import app.di4.ResourceKey;
import i18n.Translator;
import app.model4.Banner;
import app.model4.StoreViewData;
import storelocator3.CurrentStoreData;

public class StoreLocatorCard extends RegisteredSerializable implements Banner {

    transient Translator resources;

    private final CurrentStoreData locator;

    private StoreViewData store;

    public StoreLocatorCard(CurrentStoreData favoriteStore) {
        this.locator = favoriteStore;
        // When there is no store, the action stays null.
        if (favoriteStore.getStore() != null) {
            this.store = new StoreViewDataImpl(favoriteStore.getStore());
            store.setFavoriteFlag(favoriteStore.type() == CurrentStoreData.CurrentStoreType.FAVORITE);
        }
    }

    @Override
    public String getImageUrl() {
        return resources.translate(ResourceKey.HOME_STORE_LOCATOR_DISCOVER_TITLE);
    }

    @Override
    public StoreViewData getAction() {
        return store;
    }

}
