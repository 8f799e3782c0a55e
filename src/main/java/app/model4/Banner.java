/*
 * Serializable banner contract exposing an image URL and a StoreViewData action.
 */
package app.model4;

import java.io.Serializable;

public interface Banner extends Serializable {

  String getImageUrl();

  StoreViewData getAction();
}
