package app.ui2;

import java.util.List;

import reactive3.Observable;

/**
 * The account menu's external links and entries (AccountMenuImpl), as the scope hands them out:
 * AccountMenu builds its link rows from it.
 */
public interface LinkProvider {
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
