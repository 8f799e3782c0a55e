/*
 * Converts cart items to and from JSON objects made by ScratchConfiguration's JSON factory, using
 * a fixed wire key for each getter, such as "qty" or "millesime_produit". Writing runs toMapList →
 * toMap → fillMap, and reading runs fromList → fromMap. fromMap fills a MutableCartItem, applies
 * its defaults and validates it. Stock and extension attributes pass through SaleQuantityAdapter
 * and CatalogAdapter in both directions. parse and serialize adapt the static methods to the
 * AbstractRequestBuilder contract.
 */
package app.cart.model;

import http.AbstractRequestBuilder;

import app.model.CatalogAdapter;
import app.model.SaleQuantityAdapter;
import app.response.MutableResponseArray;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseArray;
import app.response.ResponseObject;
import app.util2.Preconditions;
import scratch.configuration.ScratchConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CartItemMapper extends AbstractRequestBuilder<CartItemBase> {
  /**
   * A null list gives null, not an empty array. Elements are appended in list order, and a null
   * element makes toMap return null, which is what gets appended.
   */
  public static ResponseArray toMapList(List<CartItemBase> source) {
    if (source == null) {
      return null;
    }

    MutableResponseArray array = ScratchConfiguration.getJsonFactory().createArray();
    for (CartItemBase o : source) {
      array.setObject(toMap(o));
    }

    return array;
  }

  public static ResponseObject toMap(CartItemBase source) {
    return fillMap(source, ScratchConfiguration.getJsonFactory().createObject());
  }

  /**
   * Item id and quantity are primitives, so they are always written. Every other key is written
   * only when its getter returns non-null, so an absent key stands for a null value. The response
   * must be non-null even when the source is null.
   */
  public static ResponseObject fillMap(CartItemBase source, MutableResponseObject response) {
    Preconditions.checkNotNull(response);
    if (source == null) {
      return null;
    }
    response.setInt("item_id", source.getItemId());
    if (source.getSku() != null) {
      response.setString("sku", source.getSku());
    }
    response.setInt("qty", source.getQuantity());
    if (source.getStock() != null) {
      response.setObject("stock_item", SaleQuantityAdapter.toPayload(source.getStock()));
    }
    if (source.getConsigne() != null) {
      response.setDouble("valeur_consigne", source.getConsigne());
    }
    if (source.getFullPriceValue() != null) {
      response.setDouble("full_price", source.getFullPriceValue());
    }
    if (source.name() != null) {
      response.setString("name", source.name());
    }
    if (source.getPrice() != null) {
      response.setDouble("price", source.getPrice());
    }
    if (source.getProductType() != null) {
      response.setString("product_type", source.getProductType());
    }
    if (source.getQuoteId() != null) {
      response.setString("quote_id", source.getQuoteId());
    }
    if (source.getExtensionAttributes() != null) {
      response.setObject("extension_attributes", CatalogAdapter.toPayload(source.getExtensionAttributes()));
    }
    if (source.getVintage() != null) {
      response.setString("millesime_produit", source.getVintage());
    }
    if (source.getFormat() != null) {
      response.setString("format_contenant_ml", source.getFormat());
    }
    if (source.getItemQuantityInPack() != null) {
      response.setInteger("nb_contenant_par_emballage", source.getItemQuantityInPack());
    }
    if (source.getProductIdentity() != null) {
      response.setString("identite_produit", source.getProductIdentity());
    }
    return response;
  }

  /**
   * Elements are decoded in index order into a list that cannot be modified. A null array gives
   * null, not an empty list.
   */
  public static List<CartItemBase> fromList(ResponseArray source) {
    if (source == null) {
      return null;
    }

    List<CartItemBase> items = new ArrayList<>();
    for (int i = 0; i < source.size(); i++) {
      items.add(fromMap(source.getObject(i)));
    }

    return Collections.unmodifiableList(items);
  }

  /**
   * Every key is read unconditionally and set on a fresh MutableCartItem. A null "sku" makes
   * validate throw ValidationException, so one bad element aborts a whole fromList call.
   */
  public static CartItemBase fromMap(ResponseObject source) {
    if (source == null) {
      return null;
    }
    MutableCartItem builder = new MutableCartItem();
    builder.setItemId(source.getInt("item_id"));
    builder.setSku(source.getText("sku"));
    builder.setQuantity(source.getInt("qty"));
    builder.setStock(SaleQuantityAdapter.fromPayload(source.getObject("stock_item")));
    builder.setConsigne(source.getDouble("valeur_consigne"));
    builder.setFullPrice(source.getDouble("full_price"));
    builder.setName(source.getText("name"));
    builder.setPrice(source.getDouble("price"));
    builder.setProductType(source.getText("product_type"));
    builder.setQuoteId(source.getText("quote_id"));
    builder.setExtensionAttributes(CatalogAdapter.fromPayload(source.getObject("extension_attributes")));
    builder.setVintage(source.getText("millesime_produit"));
    builder.setFormat(source.getText("format_contenant_ml"));
    builder.setItemQuantityInPack(source.getInteger("nb_contenant_par_emballage"));
    builder.setProductIdentity(source.getText("identite_produit"));
    // applyDefaults must run before validate. Otherwise a payload without
    // "nb_contenant_par_emballage" would fail validation instead of getting a pack count of 1.
    return builder.applyDefaults().validate();
  }

  @Override
  public CartItemBase parse(ParsedResponse json) {
    return fromMap(json.getObject());
  }

  @Override
  public String serialize(CartItemBase object) {
    return toMap(object).toString();
  }
}
