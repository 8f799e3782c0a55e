/*
 * Wraps a list of product view items as one page of products, keeping the items, the products
 * taken from them once in the constructor, a filter page and a page size. withFilterPage builds a
 * new instance from the same items and page size. hasNextPage compares the filter page's page
 * number with Pagination.pageCount of getTotalCount and the filter page's size.
 */
package app.paging;

import app.store.ProductViewDataImpl;

import app.model.MagentoProductBase;

import app.util.Pagination;

import java.util.List;
import java.util.stream.Collectors;

import app.model4.Item;
import app.model4.ProductPage;

import product.filter.FilterPage;

/**
 * Product page backed by an explicit list of items.
 */
public class ProductPageList implements ProductPage {

    private final FilterPage pagingInfo;
    private final int pageSize;
    private final List<MagentoProductBase> products;
    private final List<ProductViewDataImpl> sourceItems;

    public ProductPageList(List<ProductViewDataImpl> products, FilterPage pagingInfo, int pageSize) {

        // Keeps the caller's list itself, so later changes to it show in getProductItems and in
        // withFilterPage copies but not in getProducts.
        this.sourceItems = products;
        // The product list is derived once. The same list is kept by withFilterPage and is not
        // rebuilt.
        this.products = products.stream().map(ProductViewDataImpl::getProduct).collect(Collectors.toList());
        this.pagingInfo = pagingInfo;
        this.pageSize = pageSize;
    }

    @Override
    public List<Item> getProductItems() {
        // Builds a new list on every call; any non-null element that is not an Item throws
        // ClassCastException.
        return sourceItems.stream().map(Item.class::cast).collect(Collectors.toList());
    }

    @Override
    public List<MagentoProductBase> getProducts() {
        return products;
    }

    @Override
    public FilterPage getFilterPage() {
        return pagingInfo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return pageSize;
    }

    @Override
    public ProductPage withFilterPage(FilterPage pagingInfo) {
        return new ProductPageList(sourceItems, pagingInfo,pageSize);
    }

    @Override
    public boolean hasNextPage() {
        int nbPages = Pagination.pageCount(getTotalCount(), pagingInfo.getPageSize());
        return pagingInfo.getPage() < nbPages;
    }

}
