/*
 * Sends a receipt in two chained requests. It first fetches account data through the checkout API,
 * then passes that data's minimum count with the given code, number and notes to the retail API.
 * Both result subscriptions are registered on one CompositeCancellable created per call.
 */
package account;

import app.account.ReceiptSource;
import app.magento.rest.CheckoutApi;
import app.magento.rest.RetailApi;
import app.model.Section;
import app.response2.SuccessResponse;
import app.task.ResultSource;
import i18n.Translator;
import reactive3.CompositeCancellable;

public class ReceiptSender implements ReceiptSource {

    private final RetailApi sessionService;
    private final Translator userProvider;
    private final CheckoutApi cartService;

    public ReceiptSender(RetailApi sessionService, Translator userProvider, CheckoutApi cartService) {
        this.sessionService = sessionService;
        this.userProvider = userProvider;
        this.cartService = cartService;
    }

    @Override
    public void sendReceipt(String code, String number, String notes) {
        final CompositeCancellable callbacks = new CompositeCancellable();
        ResultSource<Section> fetchSource = this.cartService.fetchAccount(this.userProvider.getLocale());
        fetchSource.getResults().serialize2().doOnNext(callbacks, this, (lookupResult, owner) -> {
            // The second request starts only for a terminal, non-null account result; otherwise
            // nothing is sent and no error is reported.
            if (lookupResult.isTerminal() && (lookupResult.getValue() != null)) {
                ResultSource<SuccessResponse> loadSource = this.sessionService.fetchCartByParams(
                        this.userProvider.getLocale(), lookupResult.getValue().getMinCount(), code, number, notes);
                loadSource.getResults().serialize2().subscribe(callbacks);
                loadSource.start();
            }
        });
        fetchSource.start();
    }

}
