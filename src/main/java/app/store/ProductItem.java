/*
 * Presents an AccountDataBase profile together with a Language as AccountInfo. Every getter reads
 * the wrapped profile or language directly, with nothing cached, and getDescription and getSummary
 * both return the profile's login.
 */
package app.store;

import app.model.AccountDataBase;
import app.model4.AccountInfo;
import user.profile.Language;
import user.profile.MembershipStatus;

public class ProductItem extends RegisteredSerializable implements AccountInfo {
    /**
     * Transient, so it stays null until ProductItemInjector sets it after construction or
     * deserialization.
     */
    transient StoreCatalog store;
    private final AccountDataBase product;
    private final Language pricing;

    public ProductItem(AccountDataBase product, Language pricing) {
        this.product = product;
        this.pricing = pricing;
    }

    @Override
    public String getName() {
        return product.getProfileName();
    }

    @Override
    public String getDescription() {
        return getSummary();
    }

    @Override
    public String getBrand() {
        return product.getProfileLabel();
    }

    @Override
    public boolean isInspireMember() {
        // Compares the enum constant by identity, so a null customer status gives false.
        return product.getCustomer() == MembershipStatus.INSCRIT;
    }

    public AccountDataBase getProduct() {
        return product;
    }

    @Override
    public Language getPricing() {
        return pricing;
    }

    @Override
    public boolean isAvailable() {
        return product.isEmailSubscribed();
    }

    @Override
    public String getSummary() {
        return product.getLogin();
    }
}
