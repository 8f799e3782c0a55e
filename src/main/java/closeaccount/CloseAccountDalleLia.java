/*
 * Shows a promo card with a logo, a title and a points line, and the card starts hidden. After the
 * first edit is committed, the constructor subscribes to the profile load. Each Registration
 * delivered goes through PointsChangeListener into updateDisplay, which rewrites the points text
 * and decides whether the card shows. The subscription is registered with the store's disposables,
 * taken from getObservable().
 */
package closeaccount;

import app.account.ProfileBase;
import app.account.ValueFormatter;
import app.dialog.ComponentFactory;
import app.model.AssetKey;
import app.model.Registration;
import app.di4.ResourceKey;
import i18n.Translator;
import reactive3.CallbackObserver;
import textview.TextViewModel;

public class CloseAccountDalleLia extends PromoBase {
    private final ProfileBase session;
    private final TextViewModel popup;
    private final ValueFormatter pointsFormatter;
    private final Translator resources;

    public CloseAccountDalleLia(ProfileBase userSession, ValueFormatter formatter, Translator translator) {
        this.session = userSession;
        this.pointsFormatter = formatter;
        this.resources = translator;
        // The points line starts as an empty title component; updateDisplay fills in its text
        // later.
        this.popup = ComponentFactory.createEmptyTitle();
        edit().setInspireLogo(ComponentFactory.createImage(AssetKey.INSPIRE_CARD_PROMO_LOGO)).
                setTitle(ComponentFactory.textOfKey(translator, ResourceKey.CLOSE_ACCOUNT_INSPIRE_TITLE)).
                setInspirePoints(this.popup).setHidden(Boolean.TRUE).commit();
        subscribe();
    }

    private void subscribe() {
        this.session.loadProfile().doOnEachState(getObservable(), this, new PointsChangeListener());
    }

    public void updateDisplay(Registration registration) {
        boolean registered = registration.isRegistered();
        this.popup.edit().
                text(this.resources.translate(ResourceKey.CLOSE_ACCOUNT_INSPIRE_POINTS, this.pointsFormatter.formatPrice(registration.getOnline().getPointsBalance()), this.pointsFormatter.formatPercent(registration.getOnline().getPointsEarned()))).
                hidden(!registered).
                commit();
        // The card shows only when the user is registered and the balance is above zero. For
        // example, a registered user with balance 0.0 stays hidden, while balance 12.5 shows; a
        // negative or NaN balance also hides the card because the comparison is false.
        setHidden(!registered || !(registration.getOnline().getPointsBalance() > 0.0d));
    }

    private static class PointsChangeListener extends CallbackObserver<Registration, CloseAccountDalleLia> {
        @Override
        public void onValue(Registration registration, CloseAccountDalleLia closeAccountDalleLia) {
            closeAccountDalleLia.updateDisplay(registration);
        }
    }
}
