/*
 * Resolves each constructor dependency of DatedScanHistoryGroupImpl from the inherited context by
 * type key within InjectionScopeFactory.scope().
 */
package app.scanhistory3;

import app.account.CheckoutRules;
import app.account.OfferService;
import app.lazy.ContextualBase;
import app.session2.ScreenCallbacks;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;
import viewmodel.ViewModelComponentFactory;

/**
 * Creates a new group on every get(). The injected types must follow the constructor order:
 * ViewModelComponentFactory, CheckoutRules, Translator, OfferService, ScreenCallbacks.
 */
public final class DatedScanHistoryGroupProvider extends ContextualBase<DatedScanHistoryGroupImpl> {


    @Override
    public DatedScanHistoryGroupImpl get() {
        // The arguments map to constructor parameters by position. The CheckoutRules result
        // becomes the group's clock for the today and yesterday labels, the OfferService result
        // becomes its full-date formatter, and the ScreenCallbacks result is stored as tracker.
        return new DatedScanHistoryGroupImpl(context.get(TypeKeys.forClass(ViewModelComponentFactory.class), InjectionScopeFactory.scope()), context.get(TypeKeys.forClass(CheckoutRules.class), InjectionScopeFactory.scope()), context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.scope()), context.get(TypeKeys.forClass(OfferService.class), InjectionScopeFactory.scope()), context.get(TypeKeys.forClass(ScreenCallbacks.class), InjectionScopeFactory.scope()));
    }

}
