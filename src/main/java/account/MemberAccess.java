/*
 * Restricts a notice repository to members. It passes its dependencies on to
 * AbstractNoticeRepository and reports a session as active only when it is logged in with INSCRIT
 * status.
 */
package account;

import app.account.AccountRules;
import app.account.JwtValiditySource;
import app.account.ProductViewData;
import app.account.ProfileBase;
import app.account.SessionService;

import app.bridges.EnvironmentConfig;

import app.magento.rest.CartApi;
import app.magento.rest.RetailApi;

import app.model.Registration;

import app.task.Dispatcher;

import connectivity.ConnectionTypeProvider;

import payment.PaymentSettings;

import i18n.Translator;

import kiosk.KioskScoped;

import user.profile.LoginState;
import user.profile.MembershipStatus;

@KioskScoped
public class MemberAccess extends AbstractNoticeRepository {
    public MemberAccess(SessionService sessionService, CartApi cartApi, EnvironmentConfig environmentConfig, ProfileBase customerAccount, ProductViewData viewData, ConnectionTypeProvider connectionTypeProvider, RetailApi ecommerceApi, Translator localizationService, Dispatcher eventBus, JwtValiditySource sessionManager, PaymentSettings storeClient, AccountRules accountRules) {
        // The superclass takes the arguments in a different order, starting with
        // environmentConfig, customerAccount and viewData, so any signature change must keep this
        // mapping.
        super(environmentConfig, customerAccount, viewData, sessionService, cartApi, connectionTypeProvider, ecommerceApi, localizationService, eventBus, sessionManager, storeClient, accountRules);
    }

    // Réservé aux utilisateurs connectés et inscrits
    @Override
    protected boolean isActive(Registration session) {
        // A logged-in session with any other membership status, or an INSCRIT one that is not
        // logged in, gives false.
        return session.getMode() == LoginState.LOGGED_IN && session.getStatus() == MembershipStatus.INSCRIT;
    }
}
