package app.account;

import java.util.List;

import app.model.MagentoProductBase;
import reactive3.Observable;

/** A product list that loads on demand and streams its items (the kiosk's ItemListLoader). */
public interface ItemListSource {
    void loadIfNeeded();

    Observable<List<MagentoProductBase>> observeItems();
}
