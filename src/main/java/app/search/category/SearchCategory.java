/*
 * Concrete category node backed by plain fields, with a builder and a copying constructor. Copying
 * from any CategoryNode takes its id, parent id, name and count, and builds a new SearchCategory
 * for each non-null sub-category, recursively. The result therefore shares no non-null nodes with
 * the source. The builder wraps a single instance and sets fields on it; build() fills a default
 * name and sub-category list through withDefaults, then returns that same instance. equals,
 * hashCode and toString cover the five fields but not the parent link kept by CategoryNode.
 */
package app.search.category;

import app.data.adapters.EmptyStringAdapter;
import app.data.adapters.ListAdapter;
import app.util2.MapBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchCategory
    extends CategoryNode {
  
  /**
   * Package-private fields read by the getters and toString; parentId has no setter and changes
   * only through copyFrom.
   */
  int id;
  int parentId;
  String name;
  int productCount;
  List<CategoryNode> subCategories;

  public static SearchCategoryBuilder builder() {
    return new SearchCategoryBuilder();
  }

  // Deep-copies the list, wrapping every non-null entry in a new SearchCategory.
  private List<CategoryNode> copySubCategories( List<CategoryNode> source ) {
    if( source == null ) {
      return null;
    }
    List<CategoryNode> target = new ArrayList<CategoryNode>();
    for ( CategoryNode categoryNode : source ) {
      SearchCategory targetCategoryNode =
          categoryNode == null ? null : new SearchCategory( categoryNode );
      target.add( targetCategoryNode );
    }
    return target;
  }

  public static class SearchCategoryBuilder {
    private final SearchCategory target;

    public SearchCategoryBuilder() {
      target = new SearchCategory();
    }

    /**
     * Starts from a copy of source, so with* calls change the copy and never the source node.
     */
    public SearchCategoryBuilder( CategoryNode source ) {
      target = new SearchCategory( source );
    }

    public SearchCategoryBuilder withId( int id ) {
      target.setId( id  );
      return this;
    }

    public SearchCategoryBuilder withName( String name ) {
      target.setName( name  );
      return this;
    }

    public SearchCategoryBuilder withProductCount( int productCount ) {
      target.setProductCount( productCount  );
      return this;
    }

    /**
     * Returns the builder's own instance, not a copy, so with* calls after build() still change
     * the returned object.
     */
    public SearchCategory build() {
      return target.withDefaults();
    }
  }

  SearchCategory() {
  }

  public SearchCategory( CategoryNode source ) {
    // Runs the no-arg constructor first, then copies every field from source.
    this();
    copyFrom( source );
  }

  // Fills in default values for the name and sub-category list when they are unset.
  public SearchCategory withDefaults() {
    // Only null triggers a default; id, parentId and productCount are ints, so they keep 0 or
    // whatever was set.
    if( name() == null ) {
      Map<String, Object> valueMap = MapBuilder.<String, Object>builder().build();
      setName( new EmptyStringAdapter().read( String.class, valueMap ) );
    }
    if( getSubCategories() == null ) {
      Map<String, Object> valueMap = MapBuilder.<String, Object>builder().build();
      setSubCategories( new ListAdapter().read( List.class, valueMap ) );
    }
    // Returns this so build() can hand it back directly.
    return this;
  }

  public void copyFrom( CategoryNode source ) {
    // Overwrites every field except the inherited parent link; source must be non-null, since its
    // getters are called unguarded.
    this.id = source.getId();
    this.parentId = source.getParentId();
    this.name = source.name();
    this.productCount = source.getProductCount();
    this.subCategories = copySubCategories( source.getSubCategories() );
  }

  public void setId( int id ) {
    this.id = id;
  }

  public void setName( String name ) {
    this.name = name;
  }

  public void setProductCount( int productCount ) {
    this.productCount = productCount;
  }

  public void setSubCategories( List<CategoryNode> subCategories ) {
    // Stores the given list itself, not a copy, so later changes to that list show through
    // getSubCategories.
    this.subCategories = subCategories;
  }

  @Override
  public int getId() {
    return id;
  }

  @Override
  public int getParentId() {
    return parentId;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public int getProductCount() {
    return productCount;
  }

  @Override
  public List<CategoryNode> getSubCategories() {
    return subCategories;
  }

  @Override
  public boolean equals( Object o ) {
    if( this == o ) {
      return true;
    }
    // The getClass() comparison means a subclass of SearchCategory never equals a plain one, in
    // either direction.
    if( o == null || getClass() != o.getClass() ) {
      return false;
    }

    // A cast to CategoryNode is enough because only the abstract getters are read.
    CategoryNode that = ( CategoryNode ) o;

    if( getId() != that.getId() ) {
      return false;
    }
    if( getParentId() != that.getParentId() ) {
      return false;
    }
    if( name() != null ? !name().equals( that.name() ) : that.name() != null ) {
      return false;
    }
    if( getProductCount() != that.getProductCount() ) {
      return false;
    }
    // List equality compares elements in order, so this recurses through the whole sub-tree.
    if( getSubCategories() != null ? !getSubCategories().equals
        ( that.getSubCategories() ) : that.getSubCategories() != null ) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Example: id 2, parentId 1, null name, count 0 and null list give 2, then 63, 1953, 60543 and
    // 1876833.
    int result = getId();
    result = 31 * result + getParentId();
    result = 31 * result + ( name() != null ? name().hashCode() : 0 );
    result = 31 * result + getProductCount();
    result = 31 * result +
        ( getSubCategories() != null ? getSubCategories().hashCode() : 0 );
    return result;
  }

  @Override
  public String toString() {
    // Prints the raw fields; nested categories appear through the list's own toString,
    // recursively.
    return "SearchCategory{" +
          "id=" + id +
          ", parentId=" + parentId +
          ", name=" + name +
          ", productCount=" + productCount +
          ", subCategories=" + subCategories +
      "}";
  }
}
