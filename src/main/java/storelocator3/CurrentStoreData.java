/*
 * Read-only view of a store plus a type tag, each tag carrying the string key the adapter writes
 * and reads back.
 */
package storelocator3;

import app.model.PromotionView;

import java.io.Serializable;

import keyed.KeyedEnum;

public interface CurrentStoreData extends Serializable {
  PromotionView getStore();
  CurrentStoreType type();

  enum CurrentStoreType implements KeyedEnum {

    CONFIG("config"),
    FAVORITE("favorite"),
    CLOSEST("closest"),
    UNAVAILABLE("unavailable"),;

    private final String key;

    CurrentStoreType(String key) {
      this.key = key;
    }

    @Override
    public String getKey() {
      return this.key;
    }
  }
}
