/*
 * Finds the last delivered store by scanning a section's profile fields for the field named
 * last_delivered_store.
 */
package consent2;

import app.model.ProfileField;
import app.model.Section;

public class LastDeliveredStoreReader implements LastDeliveredStoreSource {

  private final Section headers;

  public LastDeliveredStoreReader(Section headers) {
    this.headers = headers;
  }

  @Override
  public String getLastDeliveredStore() {
    String store = null;
    // Returns the value of the first matching field and stops; if no field matches, the result
    // stays null.
    for (ProfileField profileField : headers.getItems()) {
      if (profileField.name().equals("last_delivered_store")) {
        store = profileField.value();
        break;
      }
    }
    return store;
  }
}
