/*
 * Serializable holder for a list of promotion views; Lombok generates getItems, and the list
 * reference is stored as passed.
 */
package app.attribute;

import app.model.PromotionView;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;

@Getter
public class ItemList implements Serializable {
  private final List<PromotionView> items;

  public ItemList(List<PromotionView> items) {
    this.items = items;
  }
}
