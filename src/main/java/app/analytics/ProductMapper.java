/*
 * Turns product view data into Product analytics records and flattens a Product into a parameter
 * map. toProductItem and buildProductItem read price, sale price, quantity, name and subtitle from
 * the view data, which must be a BaseProduct. joinItemIds fills in the offers field. toParamMap
 * then reads that Product back into keyed values with a fixed currency and a computed total.
 */
package app.analytics;

import app.di4.AppScope;
import app.model4.Offer;
import app.model4.ProductItem;
import app.model4.ProductViewData;
import app.product.EcommerceProduct;
import app.product.Product;
import app.store.BaseProduct;
import app.store.OfferItem;
import app.store.ProductItemPresenter;
import app.util2.CollectionUtils;
import app.util2.StringUtils;
import numberformat.NumberFormatter;
import numberformat.NumberFormatterFactory;
import numberformat.NumberStyle;
import promotions2.AbstractExclusiveOffer;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ProductMapper {

  /**
   * These are resolved from AppScope when the class is first initialized, so that scope must
   * already provide a NumberFormatterFactory before any method here runs.
   */
  private static final NumberFormatterFactory formatterFactory = AppScope.get2().get(NumberFormatterFactory.class);
  private static final NumberFormatter canadaFormatter = formatterFactory.create(NumberStyle.DECIMAL, Locale.CANADA);
  private static final NumberFormatter canadaFrenchFormatter = formatterFactory.create(NumberStyle.DECIMAL, Locale.CANADA_FRENCH);
  
  /**
   * Builds the offers string. When CollectionUtils does not report offers as a non-empty list, it
   * is the product's category instead. Otherwise every offer identifier is followed by a comma, so
   * offers A and B give "A,B," with a trailing comma.
   */
  private static String joinItemIds(ProductViewData productViewData,
                                    List<AbstractExclusiveOffer> offers) {
    StringBuilder builder = new StringBuilder();
    
    if (!CollectionUtils.isNotEmptyList(offers)) {
      // The cast needs productViewData to be a BaseProduct, or a ClassCastException is thrown.
      BaseProduct baseProduct = (BaseProduct) productViewData;
      builder.append(baseProduct.getCategory());
    } else {
      for (AbstractExclusiveOffer o: offers) {
        builder.append(o.getIdentifier()).append(",");
      }
    }
    
    return builder.toString();
  }
  
  /**
   * Same as buildProductItem with no offers, so the offers field comes from the category branch of
   * joinItemIds.
   */
  public static Product toProductItem(ProductViewData productViewData) {
    return buildProductItem(productViewData, null);
  }
  
  /**
   * Price starts at the -1 sentinel and quantity at 1. Both are replaced only when the data
   * supports it, and the sentinel keeps withPrice from being called when no price was found.
   */
  public static Product buildProductItem(ProductViewData productViewData,
                                         List<AbstractExclusiveOffer> offers) {
    final EcommerceProduct.EcommerceProductBuilder builder = EcommerceProduct.builder();
    BaseProduct product = (BaseProduct) productViewData;
    int quantity = 1;
    // -1 means that no price is known
    double price = -1;
    String name = null;
    Double reducedPrice = null;
    
    if (productViewData instanceof ProductItem) {
      // The ProductItem branch also needs the object to be a ProductItemPresenter for this cast to
      // succeed.
      ProductItemPresenter item = (ProductItemPresenter) productViewData;
      // The float quantity is truncated, not rounded: 2.7 becomes 2 and 0.5 becomes 0.
      quantity = Float.valueOf(item.getProduct().getQuantity()).intValue();
      // A free item always reports price 0 and drops any sale price, even when the product has
      // one.
      if (item.isFree()) {
        price = 0;
        reducedPrice = null;
      } else if (product.getPrice() != null) {
        price = product.getPrice();
        reducedPrice = product.getSalePrice();
      }
    } else if ((product.getPrice()) != null) {
      price = product.getPrice();
      reducedPrice = product.getSalePrice();
    }
    
    // The name is left null for an OfferItem unless its nature is PRODUCT. Every other kind of
    // view data keeps its name.
    if (!(productViewData instanceof OfferItem) || ((OfferItem) productViewData).getNature() == Offer.OfferNature.PRODUCT) {
      name = product.name();
    }
  
    builder.withId(product.getCode())
           .withSku(productViewData.getId())
           .withName(name)
           .withCategory(StringUtils.abbreviate(product.getSubtitle(), 35, ""))
           .withQuantity(quantity)
      .withOffers(joinItemIds(productViewData, offers));

    if (price != -1) {
      builder.withPrice(price);
    }
    
    if (reducedPrice != null) {
      builder.withReducedPrice(reducedPrice);
    }

    return builder.build();
  }


  /**
   * The reduced price wins when present. For example, price 10, reduced 8 and quantity 3 give
   * prix_total 24 and prix_rabais 8, while with no reduced price prix_total is 30. The currency is
   * always "CAD".
   */
  public static Map<String, Object> toParamMap(Product item) {
    HashMap<String, Object> data = new HashMap<>();
    data.put("code_produit", item.getId());
    data.put("nom", item.name());
    data.put("identite", item.category());
    data.put("prix", item.getPrice());
    data.put("devise", "CAD");
    data.put("ajustements", item.getCoupon());
    data.put("quantite", item.getQuantity());
    if(item.getReducedPrice() != null) {
      data.put("prix_rabais", item.getReducedPrice());
      data.put("prix_total", item.getReducedPrice() * item.getQuantity());
    } else {
      data.put("prix_total", item.getPrice() * item.getQuantity());
    }
    return data;
  }
}
