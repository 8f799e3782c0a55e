package account;

import java.util.List;

import app.account.ProductSource;
import app.account.PurchaseView;
import app.analytics3.CheckoutTracker;
import app.bridges.EnvironmentConfig;
import app.magento.rest.PromoService;
import app.model.ItemGroup;
import app.model.ProductSummary;
import app.task.ResultSource;
import connectivity.ConnectionTypeProvider;
import reactive3.Observable;

/**
 * Base of the home screen's promotion feeds (HomeOffersViewModel): the promotion items come from
 * the promotions file that PromoService loads; the banner and offers feeds are the subclass's.
 * The connectivity, configuration, notices, tracker and ABC url are kept by the subclass that
 * needs them.
 */
public abstract class BaseViewModel implements ProductSource {

    private final PromoService promoService;

    BaseViewModel(ConnectionTypeProvider connectivity,
                  EnvironmentConfig environmentConfig,
                  PromoService promoService,
                  PurchaseView purchaseView,
                  CheckoutTracker eventLogger,
                  String screenName) {
        this.promoService = promoService;
    }

    /**
     * Loads the promotions file again on each call. Each terminal result gives its items; a failed
     * load gives null, which the repository's mapper reads as no promotions.
     */
    @Override
    public Observable<List<ProductSummary>> fetchItems() {
        ResultSource<ItemGroup> promotions = promoService.fetchPromos();
        Observable<List<ProductSummary>> items = promotions.getResults()
                .filter(result -> result.isTerminal())
                .map(result -> result.getValue() != null ? result.getValue().getItems() : null);
        promotions.start();
        return items;
    }
}
