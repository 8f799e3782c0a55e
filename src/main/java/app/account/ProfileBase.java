/*
 * Abstract base that derives display strings from the Registration stream that subclasses supply
 * through loadProfile. Subclasses also provide refresh, the onStart and onStop hooks, and
 * applyState. Each derived Observable maps every emitted Registration on its own and maps to null
 * when that Registration has no online info.
 */
package app.account;

import app.model.DalleLiaInfoBase;
import app.model.Registration;
import app.util2.CollectionUtils;

import java.util.List;

import reactive3.Observable;

public abstract class ProfileBase {
    public Observable<String>  getFirstTitle() {
        return loadProfile().map(profileData -> {
            DalleLiaInfoBase dalleLiaInfo = profileData.getOnline();
            if (dalleLiaInfo != null) {
                List<DalleLiaInfoBase.CardItem> cards = CollectionUtils.nullToEmptyList(dalleLiaInfo.getActiveCards());
                // Takes the card number of the first active card. A null card list is treated as
                // empty, so having no cards gives null.
                return cards.stream()
                        .map(DalleLiaInfoBase.CardItem::getCardNumber)
                        .findFirst().orElse(null);
            }
            return null;
        });
    }

    public abstract void applyState(String route, boolean fromBack);

    public Observable<String>  getTitle() {
        return loadProfile().map(profileData -> {
            DalleLiaInfoBase dalleLiaInfo = profileData.getOnline();
            if (dalleLiaInfo != null) {
                return dalleLiaInfo.joinCardNumbers();
            }
            return null;
        });
    }

    public abstract Observable<Registration> loadProfile();

    public abstract void refresh();

    public abstract void onStart();

    public abstract void onStop();
}
