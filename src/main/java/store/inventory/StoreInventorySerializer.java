package store.inventory;

import scratch.configuration.ScratchConfiguration;
import http.AbstractRequestBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import app.response.MutableResponseArray;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseArray;
import app.response.ResponseObject;
import app.util2.Preconditions;

public class StoreInventorySerializer extends AbstractRequestBuilder<StoreInventoryView> {
  /**
   * Create a new bundle list for a list of StoreInventory.
   *
   * @param input input.
   * @return output.
   */

  public static ResponseArray toBundleList(List<StoreInventoryView> input) {
    // A null list gives null, while an empty list gives an empty array.
    if(input == null) {
      return null;
    }
    MutableResponseArray output = ScratchConfiguration.getJsonFactory().createArray();
    // List order is kept. A null element makes toBundle return null, and that null is passed to
    // setObject.
    for(StoreInventoryView object : input) {
      output.setObject(toBundle(object));
    }
    return output;
  }

  /**
   * Create a new bundle for a StoreInventory.
   *
   * @param input input.
   * @return output.
   */

  public static ResponseObject toBundle(StoreInventoryView input) {
    return fillBundle(input, ScratchConfiguration.getJsonFactory().createObject());
  }

  /**
   * @param input input.
   * @param output output.
   * @return output for method chaining.
   */
  public static ResponseObject fillBundle(StoreInventoryView input, MutableResponseObject output) {
    // Output is checked first, even when input is null.
    Preconditions.checkNotNull(output);
    if (input == null) {
      return null;
    }
    // Each field is written only when it is non-null, so an absent key stands for a null field.
    if (input.getStoreId() != null) {
      output.setString("numeroSuccursale", input.getStoreId());
    }
    if (input.getQuantity() != null) {
      // Quantity goes out as a string, exactly as stored.
      output.setString("quantite", input.getQuantity());
    }
    return output;
  }

  /**
   * Create a new list of StoreInventory from a bundle list.
   *
   * @param __input input.
   * @return output.
   */

  public static List<StoreInventoryView> fromBundleList(ResponseArray __input) {
    // A null array gives null, not an empty list.
    if(__input == null) {
      return null;
    }
    List<StoreInventoryView> __output = new ArrayList<StoreInventoryView>();
    // Index order is kept. An entry for which getObject yields null becomes a null element.
    for(int __i = 0; __i < __input.size(); ++__i) {
      __output.add(fromBundle(__input.getObject(__i)));
    }
    // Callers get a read-only view, and add or remove calls throw UnsupportedOperationException.
    return Collections.unmodifiableList(__output);
  }

  /**
   * Create a new StoreInventory from a bundle.
   *
   * @param input input.
   * @return output.
   */

  public static StoreInventoryView fromBundle(ResponseObject input) {
    if (input == null) {
      return null;
    }
    StoreInventory output = new StoreInventory();
    output.setStoreId(input.getText("numeroSuccursale"));
    output.setQuantity(input.getText("quantite"));
    output.build();
    return output;
  }

  @Override
  public StoreInventoryView parse(ParsedResponse responseObject) {
    return fromBundle(responseObject.getObject());
  }

  @Override
  public String serialize(StoreInventoryView object) {
    // The object must not be null: toBundle would return null and toString would throw.
    return toBundle(object).toString();
  }
}
