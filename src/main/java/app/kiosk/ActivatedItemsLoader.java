/*
 * Specializes AbstractNoticeRepository for the kiosk. The constructor only forwards its twelve
 * collaborators to the superclass, and isActive narrows the active registrations to those whose
 * schedule is CouponState.ACTIVATED.
 */
package app.kiosk;

import account.AbstractNoticeRepository;
import app.account.JwtValiditySource;
import app.account.ProductViewData;
import app.account.ProfileBase;
import app.account.SessionService;
import app.account.AccountRules;
import app.bridges.EnvironmentConfig;
import app.magento.rest.CartApi;
import app.magento.rest.RetailApi;
import app.model.Registration;
import app.model4.CouponState;
import connectivity.ConnectionTypeProvider;
import app.task.Dispatcher;
import i18n.Translator;
import kiosk.KioskComponent;
import payment.PaymentSettings;

@KioskComponent
public class ActivatedItemsLoader extends AbstractNoticeRepository {
    public ActivatedItemsLoader(SessionService sessionService,
                                CartApi cartApi,
                                EnvironmentConfig environmentConfig,
                                ProfileBase profileBase,
                                ProductViewData productViewData,
                                ConnectionTypeProvider connectionTypeProvider,
                                RetailApi retailApi,
                                Translator translator,
                                Dispatcher dispatcher,
                                JwtValiditySource checkable,
                                PaymentSettings paymentSettings,
                                AccountRules shopSettings) {
        // The superclass takes the same collaborators in a different order, starting with
        // environmentConfig, so the arguments are rearranged here. Callers such as the provider
        // must follow this constructor's order, not the superclass's.
        super(
                environmentConfig,
                profileBase,
                productViewData,
                sessionService,
                cartApi,
                connectionTypeProvider,
                retailApi,
                translator,
                dispatcher,
                checkable,
                paymentSettings,
                shopSettings
        );
    }

    @Override
    protected boolean isActive(Registration registration) {
        // This compares the enum constant by identity, so every other state yields false, and so
        // does a null schedule.
        return registration.getSchedule() == CouponState.ACTIVATED;
    }
}
