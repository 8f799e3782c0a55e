/*
 * One serializable page of product results: the total count, the products as raw data and as
 * items, the filter page, and whether a next page exists.
 */
package app.model4;

import app.model.MagentoProductBase;

import java.io.Serializable;
import java.util.List;

import product.filter.FilterPage;

public interface ProductPage extends Serializable {
    int getTotalCount();

    List<MagentoProductBase> getProducts();

    List<Item> getProductItems();

    FilterPage getFilterPage();

    ProductPage withFilterPage(FilterPage filterPage);

    boolean hasNextPage();
}
