/*
 * Settable cart line item. It serves as the builder behind CartItemMapper.fromMap and as a copy of
 * any CartItemBase. Values arrive through setters or copyFrom; applyDefaults then supplies a pack
 * count of 1, and validate rejects a null sku or pack count before returning the item as a
 * CartItemBase. equals and hashCode cover the same fifteen values in the same order, so equal
 * items always share a hash.
 */
package app.cart.model;

import app.data.adapters.IntegerAdapter;
import app.model.CartItemExtensionAttributes;
import app.model.MagentoCartItemExtensionAttributes;
import app.model.MagentoStockItem;
import app.model.QuantityLimits;
import app.util2.MapBuilder;
import app.util2.StringUtils;
import app.validation.ValidationException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MutableCartItem extends CartItemBase {
    int quantity;
    QuantityLimits stock;
    Double consigne;
    Double fullPrice;
    String productType;
    String quoteId;
    MagentoCartItemExtensionAttributes extensionAttributes;
    String vintage;
    String format;
    /**
     * Pack count. validate requires it, and applyDefaults sets it to 1 when absent.
     */
    Integer itemQuantityInPack;
    String productIdentity;
    /**
     * Required by validate, which reports it under the label "productId".
     */
    String sku;
    int itemId;
    String name;
    Double price;

    /**
     * Copy constructor. It starts from the empty no-arg state and then takes every value from
     * cartItem through copyFrom, so cartItem must be non-null.
     */
    public MutableCartItem(CartItemBase cartItem) {
        this();
        copyFrom(cartItem);
    }

    public void setConsigne(Double consigne) {
        this.consigne = consigne;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setProductIdentity(String productIdentity) {
        this.productIdentity = productIdentity;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public Double getFullPriceValue() {
        return fullPrice;
    }

    public String getSku() {
        return sku;
    }

    public Double getConsigne() {
        return consigne;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public Integer getItemQuantityInPack() {
        return itemQuantityInPack;
    }


    public Double getPrice() {
        return price;
    }

    public void setExtensionAttributes(MagentoCartItemExtensionAttributes extensionAttributes) {
        this.extensionAttributes = extensionAttributes;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

    public String getProductIdentity() {
        return productIdentity;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setStock(QuantityLimits stock) {
        this.stock = stock;
    }

    public MagentoCartItemExtensionAttributes getExtensionAttributes() {
        return extensionAttributes;
    }

    public int getItemId() {
        return itemId;
    }

    public String getFormat() {
        return format;
    }

    public void setFullPrice(Double fullPrice) {
        this.fullPrice = fullPrice;
    }

    public String getProductType() {
        return productType;
    }

    public String getQuoteId() {
        return quoteId;
    }

    public String getVintage() {
        return vintage;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Only objects of exactly the same runtime class can be equal, so another CartItemBase
     * implementation with identical values is unequal. Each nullable value is compared
     * null-safely, so two nulls match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CartItemBase that = (CartItemBase)o;

        if (getItemId() != that.getItemId()) return false;
        if (getSku() != null ? !getSku().equals(that.getSku()) : that.getSku() != null)
            return false;
        if (getQuantity() != that.getQuantity()) return false;
        if (getStock() != null ? !getStock().equals(that.getStock()) : that.getStock() != null)
            return false;
        if (getConsigne() != null ? !getConsigne().equals(that.getConsigne()) : that.getConsigne() != null)
            return false;
        if (getFullPriceValue() != null ? !getFullPriceValue().equals(that.getFullPriceValue()) : that.getFullPriceValue() != null)
            return false;
        if (name() != null ? !name().equals(that.name()) : that.name() != null) return false;
        if (getPrice() != null ? !getPrice().equals(that.getPrice()) : that.getPrice() != null)
            return false;
        if (getProductType() != null ? !getProductType().equals(that.getProductType()) : that.getProductType() != null)
            return false;
        if (getQuoteId() != null ? !getQuoteId().equals(that.getQuoteId()) : that.getQuoteId() != null)
            return false;
        if (getExtensionAttributes() != null ? !getExtensionAttributes().equals(that.getExtensionAttributes()) : that.getExtensionAttributes() != null)
            return false;
        if (getVintage() != null ? !getVintage().equals(that.getVintage()) : that.getVintage() != null)
            return false;
        if (getFormat() != null ? !getFormat().equals(that.getFormat()) : that.getFormat() != null)
            return false;
        if (getItemQuantityInPack() != null ? !getItemQuantityInPack().equals(that.getItemQuantityInPack()) : that.getItemQuantityInPack() != null)
            return false;
        return getProductIdentity() != null ? getProductIdentity().equals(that.getProductIdentity()) : that.getProductIdentity() == null;
    }

    @Override
    public int hashCode() {
        // Folds the fields equals compares with multiplier 31, counting null as 0. Example: itemId
        // 1 with everything else null or zero, except quantity 2, gives 1 → 31 after sku → 963
        // after quantity. That value is then multiplied by 31 for each of the twelve remaining
        // fields, wrapping on int overflow.
        int result = getItemId();
        result = 31 * result + (getSku() != null ? getSku().hashCode() : 0);
        result = 31 * result + getQuantity();
        result = 31 * result + (getStock() != null ? getStock().hashCode() : 0);
        result = 31 * result + (getConsigne() != null ? getConsigne().hashCode() : 0);
        result = 31 * result + (getFullPriceValue() != null ? getFullPriceValue().hashCode() : 0);
        result = 31 * result + (name() != null ? name().hashCode() : 0);
        result = 31 * result + (getPrice() != null ? getPrice().hashCode() : 0);
        result = 31 * result + (getProductType() != null ? getProductType().hashCode() : 0);
        result = 31 * result + (getQuoteId() != null ? getQuoteId().hashCode() : 0);
        result = 31 * result + (getExtensionAttributes() != null ? getExtensionAttributes().hashCode() : 0);
        result = 31 * result + (getVintage() != null ? getVintage().hashCode() : 0);
        result = 31 * result + (getFormat() != null ? getFormat().hashCode() : 0);
        result = 31 * result + (getItemQuantityInPack() != null ? getItemQuantityInPack().hashCode() : 0);
        result = 31 * result + (getProductIdentity() != null ? getProductIdentity().hashCode() : 0);
        return result;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemQuantityInPack(Integer itemQuantityInPack) {
        this.itemQuantityInPack = itemQuantityInPack;
    }

    public QuantityLimits getStock() {
        return stock;
    }

    public void setVintage(String milesime) {
        this.vintage = milesime;
    }

    /**
     * Collects the label of each missing required value so both can be reported in one exception.
     * Example: a null sku and a null pack count give "Null nonnull fields: productId,
     * itemQuantityInPack". It returns this when both are present.
     */
    public CartItemBase validate() {
        List<String> nulls = new ArrayList<>();
        if (getSku() == null) {
            nulls.add("productId");
        }
        if (getItemQuantityInPack() == null) {
            nulls.add("itemQuantityInPack");
        }
        if (!nulls.isEmpty()) {
            throw new ValidationException("Null nonnull fields: " + StringUtils.join(nulls, ", "));
        }
        return this;
    }

    /**
     * Fills only a null pack count, reading the value 1 through IntegerAdapter from a one-entry
     * map under "value". It returns this so that validate can be chained directly.
     */
    public MutableCartItem applyDefaults() {
        if (getItemQuantityInPack() == null) {
            Map valueMap = MapBuilder.builder().put("value", 1).build();
            setItemQuantityInPack(new IntegerAdapter().read(Integer.class, valueMap));
        }
        return this;
    }

    @Override
    public String name() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The labels differ from the field names: sku prints as productId and quoteId as
     * shoppingCartId.
     */
    @Override
    public String toString() {
        return "CartItem{" +
                "itemId=" + itemId +
                ", productId=" + sku +
                ", quantity=" + quantity +
                ", stock=" + stock +
                ", consigne=" + consigne +
                ", fullPrice=" + fullPrice +
                ", name=" + name +
                ", price=" + price +
                ", productType=" + productType +
                ", shoppingCartId=" + quoteId +
                ", extensionAttributes=" + extensionAttributes +
                ", vintage=" + vintage +
                ", format=" + format +
                ", itemQuantityInPack=" + itemQuantityInPack +
                ", productIdentity=" + productIdentity +
                '}';
    }

    /**
     * Package-private. Outside this package, items come from the copy constructor or from
     * CartItemMapper.fromMap.
     */
    MutableCartItem() {
    }

    /**
     * Overwrites every field from source. Stock and extension attributes are rebuilt as a new
     * MagentoStockItem and a new CartItemExtensionAttributes from the source's values, with null
     * kept as null. All other values are assigned as they are.
     */
    public void copyFrom(CartItemBase source) {
        itemId = source.getItemId();
        sku = source.getSku();
        quantity = source.getQuantity();
        stock = source.getStock() == null ? null : new MagentoStockItem(source.getStock());
        consigne = source.getConsigne();
        fullPrice = source.getFullPriceValue();
        name = source.name();
        price = source.getPrice();
        productType = source.getProductType();
        quoteId = source.getQuoteId();
        extensionAttributes = source.getExtensionAttributes() != null ? new CartItemExtensionAttributes(source.getExtensionAttributes()) : null;
        vintage = source.getVintage();
        format = source.getFormat();
        itemQuantityInPack = source.getItemQuantityInPack();
        productIdentity = source.getProductIdentity();
    }

    public void setPrice(Double price) {
        this.price = price;
    }
}
