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

public class StoreIdSerializer extends AbstractRequestBuilder<StoreIdHolder> {
  /**
   * Create a new bundle list for a list of StoreId.
   *
   * @param input input.
   * @return output.
   */

  public static ResponseArray toBundleList(List<StoreIdHolder> input) {
    // A null list gives null, while an empty list gives an empty array.
    if(input == null) {
      return null;
    }
    MutableResponseArray output = ScratchConfiguration.getJsonFactory().createArray();
    // List order is kept. A null element makes toBundle return null, and that null is what
    // setObject receives.
    for(StoreIdHolder object : input) {
      output.setObject(toBundle(object));
    }
    return output;
  }

  /**
   * Create a new bundle for a StoreId.
   *
   * @param input input.
   * @return output.
   */

  public static ResponseObject toBundle(StoreIdHolder input) {
    return fillBundle(input, ScratchConfiguration.getJsonFactory().createObject());
  }

  /**
   * @param input input.
   * @param output output.
   * @return output for method chaining.
   */
  public static ResponseObject fillBundle(StoreIdHolder input, MutableResponseObject output) {
    // Output is checked first, even when input is null.
    Preconditions.checkNotNull(output);
    if (input == null) {
      return null;
    }
    if (input.getStoreId() != null) {
      // A null storeId leaves "numeroSuccursale" out.
      output.setString("numeroSuccursale", input.getStoreId());
    }
    return output;
  }

  /**
   * Create a new list of StoreId from a bundle list.
   *
   * @param __input input.
   * @return output.
   */

  public static List<StoreIdHolder> fromBundleList(ResponseArray __input) {
    // A null array gives null, not an empty list.
    if(__input == null) {
      return null;
    }
    List<StoreIdHolder> __output = new ArrayList<StoreIdHolder>();
    // Index order is kept. An entry for which getObject yields null becomes a null element.
    for(int __i = 0; __i < __input.size(); ++__i) {
      __output.add(fromBundle(__input.getObject(__i)));
    }
    // Callers get a read-only view, and add or remove calls throw UnsupportedOperationException.
    return Collections.unmodifiableList(__output);
  }

  /**
   * Create a new StoreId from a bundle.
   *
   * @param input input.
   * @return output.
   */

  public static StoreIdHolder fromBundle(ResponseObject input) {
    if (input == null) {
      return null;
    }
    StoreId output = new StoreId();
    output.setStoreId(input.getText("numeroSuccursale"));
    output.build();
    return output;
  }

  @Override
  public StoreIdHolder parse(ParsedResponse responseObject) {
    return fromBundle(responseObject.getObject());
  }

  @Override
  public String serialize(StoreIdHolder object) {
    // The object must not be null: toBundle would return null and toString would throw.
    return toBundle(object).toString();
  }
}
