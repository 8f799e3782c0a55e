/*
 * Supplies the account screen's outbound links and its menu of screens. Links come from fixed
 * strings, from PaymentSettings lookups by kind, and from Translator, which fills the language
 * into the order-status template and translates a gift-card key chosen by environment stage. The
 * menu is derived from a pairing of the session's login state with the loaded profile. That
 * pairing is built once in the constructor and shared by every getMenuItems call.
 */
package app.data.impl;

import app.bridges.EnvironmentConfig;
import app.di4.ResourceKey;
import app.store2.Environment;
import app.model.Registration;
import app.account.ProfileBase;
import app.account.SessionService;
import payment.PaymentSettingKind;
import payment.PaymentSettings;
import app.ui2.LinkProvider;
import app.ui2.Screen;
import app.util2.StringUtils;
import i18n.Translator;
import java.util.ArrayList;
import java.util.List;
import reactive3.Observable;
import reactive3.PairCombiner;
import user.profile.LoginState;
import user.profile.MembershipStatus;

public class AccountMenuImpl implements LinkProvider {
    private final PaymentSettings stringsProvider;
    private final Translator localeProvider;
    /**
     * Because the pairing is created here, getSession and loadProfile are each called once per
     * instance, not once per menu request.
     */
    private final PairCombiner<LoginState, Registration> accountState;
    private final String linkTemplate;
    private final EnvironmentConfig regionProvider;

    public AccountMenuImpl(PaymentSettings stringsProvider, SessionService sessionService, ProfileBase profileBase, Translator localeProvider, EnvironmentConfig regionProvider, String linkTemplate) {
        this.stringsProvider = stringsProvider;
        this.localeProvider = localeProvider;
        this.linkTemplate = linkTemplate;
        accountState = new PairCombiner<>(sessionService.getSession(), profileBase.loadProfile());
        this.regionProvider = regionProvider;
    }

    @Override
    public String getOrderStatusLink() {
        String locale = localeProvider.getLocale();
        return linkTemplate.replace("{lang}", locale);
    }

    @Override
    public String getGiftCardLink() {
        // The link key of the environment stage goes through translate, so it is resolved for the current language
        // on every call.
        return localeProvider.translate(regionProvider.getStage() == Environment.PROD
                ? ResourceKey.MORE_INFO_GIFT_CARD_PURCHASE_PROD_LINK : ResourceKey.MORE_INFO_GIFT_CARD_PURCHASE_QA_LINK);
    }

    @Override
    public String getConfidentialityPolicyLink() {
        // The policy, security, online-sales and shipping links are all read from PaymentSettings
        // by kind rather than held here.
        return stringsProvider.getString(PaymentSettingKind.CONFIDENTIALITY_POLICY);
    }

    @Override
    public String getYoutubeLink() {
        // The social-network links are fixed strings that are the same in every environment and
        // language.
        return "https://www.youtube.com/c/exampleshop";
    }

    @Override
    public String getFacebookLink() {
        return "https://www.facebook.com/exampleshop";
    }

    @Override
    public String getTransactionsSecurityLink() {
        return stringsProvider.getString(PaymentSettingKind.TRANSACTIONS_SECURITY);
    }

    @Override
    public String getInstagramLink() {
        return "https://www.instagram.com/exampleshop";
    }

    @Override
    public String getXLink() {
        return "https://x.com/exampleshop";
    }

    @Override
    public Observable<List<Screen>> getMenuItems() {
        // Each emitted pair becomes a new list: the first value is the login state and the second
        // is the registration.
        return accountState.map(state -> {
            Registration registration = state.getSecond();
            // Here signedIn means only that the online registration has non-blank joined card
            // numbers. It decides whether LOGIN is offered to a user who is not logged in.
            boolean signedIn = StringUtils.isNotBlank(registration.getOnline().joinCardNumbers());

            List<Screen> items = new ArrayList<>();
            // When the user is not logged in, LOGIN leads the list only if card numbers exist,
            // followed by six fixed entries. Membership status is not consulted in this branch.
            if (state.getFirst() == LoginState.NOT_LOGGED_IN) {
                if (signedIn) {
                    items.add(Screen.LOGIN);
                }
                items.add(Screen.CREATE_ACCOUNT);
                items.add(Screen.SCAN_HISTORY);
                items.add(Screen.FAVORITES);
                items.add(Screen.GIFT_CARD_PURCHASE);
                items.add(Screen.SETTINGS);
                items.add(Screen.SHOPPING);
            } else {
                items.add(Screen.PERSONAL_INFORMATION);
                items.add(Screen.SCAN_HISTORY);
                items.add(Screen.FAVORITES);
                items.add(Screen.ADDRESSES);
                items.add(Screen.ORDERS);
                items.add(Screen.GIFT_CARD_PURCHASE);
                items.add(Screen.SETTINGS);
                items.add(Screen.SHOPPING);
                items.add(Screen.LOGOUT);
                if (registration.getStatus() == MembershipStatus.INSCRIT) {
                    // These inserts run in sequence, and each index counts the one before it. The
                    // list becomes PERSONAL_INFORMATION, PURCHASE_PROFILE, PURCHASE_HISTORY,
                    // INSPIRE_TRANSACTIONS, SCAN_HISTORY and so on, so reordering these lines
                    // reorders the menu.
                    items.add(1, Screen.PURCHASE_PROFILE);
                    items.add(2, Screen.PURCHASE_HISTORY);
                    items.add(3, Screen.INSPIRE_TRANSACTIONS);
                } else if (registration.getStatus() == MembershipStatus.INITIE) {
                    // INITIE and NON_MEMBRE each put one entry at the very top of the menu. Any
                    // other status adds nothing to the nine base entries.
                    items.add(0, Screen.COMPLETE_INSPIRE);
                } else if (registration.getStatus() == MembershipStatus.NON_MEMBRE) {
                    items.add(0, Screen.REGISTER_INSPIRE);
                }
            }
            return items;
        });
    }

    @Override
    public String getOnlineSalesLink() {
        return stringsProvider.getString(PaymentSettingKind.ONLINE_SALES);
    }

    @Override
    public String getShippingPolicyLink() {
        return stringsProvider.getString(PaymentSettingKind.SHIPPING_POLICY);
    }

    @Override
    public String getLinkedinLink() {
        return "https://www.linkedin.com/company/exampleshop/";
    }
}
