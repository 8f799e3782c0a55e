/*
 * Abstract node in a category tree, exposing ids, name, product count and sub-categories, plus a
 * parent link set through setParent.
 */
package app.search.category;

import java.io.Serializable;
import java.util.List;

abstract public class CategoryNode implements Serializable {
  private CategoryNode parent;

  abstract public int getId();

  abstract public int getParentId();

  abstract public String name();

  abstract public int getProductCount();

  abstract public List<CategoryNode> getSubCategories();

  public void setParent( CategoryNode parent ) {
    this.parent = parent;
  }
}
