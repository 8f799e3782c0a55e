package app.model4;

/**
 * The lottery notice of a product: its texts and the product it is about.
 */
public interface LotteryProcessViewData extends Typed {
    String getDeliveryText();

    String getSubtitle();

    String getTitle();

    String getDescription();

    ProductViewData getOffer();

    String getFooter();
}
