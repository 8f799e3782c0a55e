/*
 * Base type for a promotions result, a response code plus a list of offers; empty() hands out one
 * shared instance built with an empty offer list.
 */
package promotions2;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public abstract class PromotionsResponse implements Serializable {

    /**
     * Built once when the class loads; its response code is never set, so it stays null.
     */
    private static final PromotionsResponse EMPTY = new UserPromotionsResponse.UserPromotionsResponseBuilder()
            .withExclusiveOffers(Collections.<AbstractExclusiveOffer>emptyList())
            .build();

    public static PromotionsResponse empty() {
        return EMPTY;
    }

    public abstract List<AbstractExclusiveOffer> getExclusiveOffers();

    public abstract String getResponseCode();

}
