/*
 * Builds a CartViewModel from a translator that answers each key with its name, a profile whose
 * first title is a given card number, and a settings proxy that returns one fixed
 * MobileConfigParameter from any method. bind(false) takes the maintenance texts from that
 * parameter. bind(true) shows the translated update texts with a store button. The header card
 * appears only when a card number exists. The navigator writes one token per call into a
 * StringBuilder, so each test checks both which screen opened and how many times.
 */
package app.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import account.MobileConfigParameter;
import account.OrderDetails;
import app.account.ProfileBase;
import app.di4.ResourceKey;
import app.model.Registration;
import com.norvabex.mobile.viewmodel.maintenance.DalleLiaKeys;
import com.norvabex.mobile.viewmodel.maintenance.MaintenanceNavigator;
import i18n.LocaleHolder;
import i18n.Translator;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Set;
import org.junit.Test;
import payment.PaymentSettings;
import reactive3.Observable;
import reactive3.Observables;

/** What the maintenance screen shows for maintenance, for an outdated app, and its card. */
public class CartViewModelTest {

    /**
     * A fresh builder per test instance; an empty string means no navigation happened.
     */
    private final StringBuilder calls = new StringBuilder();
    private final MaintenanceNavigator navigator = new MaintenanceNavigator() {
        @Override
        public void openPortraitScreen() {
            calls.append("portrait;");
        }

        @Override
        public void openGooglePlay() {
            calls.append("play;");
        }
    };

    private CartViewModel viewModel(String cardNumber) {
        OrderDetails maintenance = MobileConfigParameter.builder().withTitle("Back soon").withDescription("Until 6 a.m.").build();
        // The mobile config, of which the screen reads only its MAINTENANCE setting.
        PaymentSettings settings = (PaymentSettings) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {PaymentSettings.class}, (proxy, method, args) -> maintenance);
        // The navigator is set before any tap, since both taps below go through it.
        CartViewModel viewModel = new CartViewModel(new KeyTranslator(), new Profile(cardNumber), settings);
        viewModel.setNavigator(navigator);
        return viewModel;
    }

    @Test
    public void maintenanceShowsItsSettingsTextsWithoutUpdateButton() {
        CartViewModel viewModel = viewModel(null);
        // bind(false) is the maintenance case: its texts come from the settings parameter.
        viewModel.bind(false);
        assertEquals("Back soon", viewModel.getTitleViewModel().getText());
        assertEquals("Until 6 a.m.", viewModel.getSubtitleViewModel().getText());
        assertTrue(viewModel.getSubmitViewModel().isHidden());
    }

    @Test
    public void outdatedAppOffersTheStore() {
        CartViewModel viewModel = viewModel(null);
        viewModel.bind(true);
        // KeyTranslator returns key names, so this equality shows the title is the translated
        // update key rather than the settings title.
        assertEquals(ResourceKey.KILLSWITCH_UPDATE_TITLE.name(), viewModel.getTitle());
        assertFalse(viewModel.getSubtitleViewModel().isHidden());
        assertFalse(viewModel.getSubmitViewModel().isHidden());
        // The submit tap calls openGooglePlay exactly once, giving the single token "play;".
        viewModel.getSubmitViewModel().getTap().run();
        assertEquals("play;", calls.toString());
    }

    @Test
    public void memberCardShowsOnlyWithACardNumberAndOpensThePortraitScreen() {
        // A null card number hides the header.
        assertTrue(viewModel(null).getHeaderViewModel().isHidden());
        CartViewModel viewModel = viewModel("2771");
        assertFalse(viewModel.getHeaderViewModel().isHidden());
        assertEquals("2771", viewModel.getHeaderViewModel().getBarcodeValue().getText());
        final Object[] observed = new Object[1];
        // The header view model is delivered inside subscribeOn. A one-element array holds it
        // because the lambda cannot assign a local.
        viewModel.observeValue(DalleLiaKeys.dalleLia).subscribeOn((subscription, card) -> observed[0] = card);
        assertEquals(viewModel.getHeaderViewModel(), observed[0]);
        // A click with a null view is enough to open the portrait screen.
        viewModel.getHeaderViewModel().source().onClick(null);
        assertEquals("portrait;", calls.toString());
    }

    /** Answers each key with its name. */
    private static final class KeyTranslator implements Translator {
        @Override
        public String translate(LocaleHolder key, Object... args) {
            // Casts to ResourceKey, so every key translated in these tests must be one.
            return ((ResourceKey) key).name();
        }

        @Override
        public String getLocale() {
            return "fr";
        }

        @Override
        public String lookup(String locale, LocaleHolder key, Object... args) {
            // Ignores the locale and answers like translate.
            return translate(key);
        }

        @Override
        public void setLocale(String locale) {
        }

        @Override
        public Set<String> getAvailableLocales() {
            return Collections.singleton("fr");
        }
    }

    /** A profile whose first active card is the given number. */
    private static final class Profile extends ProfileBase {
        private final String cardNumber;

        Profile(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        @Override
        public Observable<String> getFirstTitle() {
            // An observable holding the card number, null included.
            return Observables.createWithValue(cardNumber);
        }

        /**
         * The remaining profile hooks do nothing.
         */
        @Override
        public void applyState(String route, boolean fromBack) {
        }

        @Override
        public Observable<Registration> loadProfile() {
            // Completes without emitting a registration.
            return Observables.completed();
        }

        @Override
        public void refresh() {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
        }
    }
}
