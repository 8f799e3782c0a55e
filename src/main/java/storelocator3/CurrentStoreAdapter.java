/*
 * Converts current-store data to and from a response object, writing the type's key under "type"
 * and the store, through SuccursaleListItemAdapter, under "store"; parse and serialize route the
 * request-builder contract through these helpers.
 */
package storelocator3;

import app.model.SuccursaleListItemAdapter;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;

import app.util2.Preconditions;

import http.AbstractRequestBuilder;

import keyed.KeyedEnums;

import scratch.configuration.ScratchConfiguration;

public class CurrentStoreAdapter extends AbstractRequestBuilder<CurrentStoreData> {
  public static ResponseObject toBundle(CurrentStoreData value) {
    return CurrentStoreAdapter.writeTo(value, ScratchConfiguration.getJsonFactory().createObject());
  }

  public static ResponseObject writeTo(CurrentStoreData value, MutableResponseObject object) {
    Preconditions.checkNotNull(object);
    // The object is checked before the value, so a null object fails even when value is null; a
    // null value yields null.
    if (value == null) return null;
    // A null type or store leaves its key out of the object instead of writing null.
    if (value.type() != null)
      object.setString("type", value.type() != null ? value.type().getKey() : null);

    if (value.getStore() != null) {
      object.setObject("store", SuccursaleListItemAdapter.toPayload(value.getStore()));
    }

    return object;
  }

  public static CurrentStoreData fromBundle(ResponseObject bundle) {
    if (bundle == null) return null;
    CurrentStore currentStore = new CurrentStore();
    // The string is matched against the enum keys, so "closest" gives CLOSEST and a missing or
    // unknown key gives null.
    currentStore.setType(KeyedEnums.findByKeyOrDefault(bundle.getString("type"), CurrentStoreData.CurrentStoreType.values(), null));

    currentStore.setStore(SuccursaleListItemAdapter.fromPayload(bundle.getObject("store")));
    currentStore.build();
    return currentStore;
  }

  @Override
  public CurrentStoreData parse(ParsedResponse response) {
    return fromBundle(response.getObject());
  }

  @Override
  public String serialize(CurrentStoreData object) {
    return toBundle(object).toString();
  }
}
