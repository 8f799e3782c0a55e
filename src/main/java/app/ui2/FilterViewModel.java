package app.ui2;

import java.util.List;

import reactive3.Observable;

/**
 * The account menu as the scope hands it out (AccountMenuImpl): the entries shown for the
 * current session and the external links beside them.
 */
public interface FilterViewModel {
    String getOrderStatusLink();

    String getGiftCardLink();

    String getConfidentialityPolicyLink();

    String getYoutubeLink();

    String getFacebookLink();

    String getTransactionsSecurityLink();

    String getInstagramLink();

    String getXLink();

    Observable<List<Screen>> getMenuItems();

    String getOnlineSalesLink();

    String getShippingPolicyLink();

    String getLinkedinLink();
}
