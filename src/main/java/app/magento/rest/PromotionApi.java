package app.magento.rest;

import app.statistics.IxneLix;
import app.task.ResultSource;
import promotions2.PromotionsResponse;

/**
 * The purchase-profile and promotions service of a client; SaqServiceImpl calls it over REST.
 */
public interface PromotionApi {
    ResultSource<IxneLix> getCartPromotions(String idClientSAQ, String codeLangue);

    ResultSource<PromotionsResponse> getClientPromotions(String idClientSAQ);
}
