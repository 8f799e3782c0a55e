/*
 * Loads and shows the products a user prefers for one category. bind receives a title and brand
 * filters, shows the loading item, and loadProducts searches the repository. The response is
 * sorted by brand order, turned into product view models through ProductItemMapper, and stored
 * with setAlcoholProfiles. A parallel list of page items is kept so onItemChanged can pass a
 * selection to the held ItemsListener. The constructor runs initialize2, so the model starts
 * hidden with an empty label.
 */
package app.badge;

import app.data.api.ProductRepository;
import app.di4.ResourceKey;
import app.dialog.ComponentFactory;
import item.LoadingViewModel;
import app.model.MagentoProductBase;
import app.model4.Item;
import app.model4.ProductPage;
import app.model4.ProductViewData;
import app.util2.CollectionUtils;
import app.util2.StringUtils;
import reactive3.Mapper;
import i18n.Translator;
import productdetail.PositionedProduct;
import productdetail.ProductBase;
import productdetail.ProductListener;
import stream.IndexedValue;
import stream.ObjectStream;
import textview.TextViewModel;

import java.util.Collections;
import java.util.List;

public class PreferredProductsViewModel extends BasePreferencesModel implements ProductListener {

    private final Translator stringProvider;
    private final ProductRepository productsRepository;
    private final viewmodel.ViewModelComponentFactory profileRepository;
    private LoadingViewModel loadingFlag;
    /**
     * Page items in displayed order; starts as an empty list so onItemChanged has a list before
     * any load finishes.
     */
    private List<Item> preferredProducts;

    public PreferredProductsViewModel(viewmodel.ViewModelComponentFactory profileRepository, Translator stringProvider, ProductRepository productsRepository) {
        this.productsRepository = productsRepository;
        this.profileRepository = profileRepository;
        this.stringProvider = stringProvider;
        preferredProducts = Collections.emptyList();
        initialize2();
    }

    private void initialize2() {
        // initialize runs before the builder so defaults are seeded first; the builder then adds
        // the label and the loading item.
        initialize();
        loadingFlag = ComponentFactory.createLoadingViewModel(false);
        setHidden(true);
        builder()
            .preferredProductsLabel(ComponentFactory.createEmptyText())
            .loading(loadingFlag).apply();
    }

    private void loadProducts(List<String> filters) {
        // Null or empty filters hide the label, the loading item and the model, and no search is
        // made.
        if (CollectionUtils.isEmptyList(filters)) {
            ComponentFactory.setTextHidden((TextViewModel) getPreferredProductsLabel(), true);
            loadingFlag.setHidden(true);
            setHidden(true);
            return;
        }
        productsRepository.searchProducts(filters,500).serialize2()
            .doOnNext(getMessageSource(), this, (response, self) -> {
                if(response.isTerminal()) {
                    ProductPage page = response.getValue();
                    // Products follow the order of their brand in the filter list; unknown brands go last
                    List<IndexedValue<MagentoProductBase>> order = ObjectStream.of(page.getProducts()).indexed().sortedBy(entry -> {
                        String brand = entry.getValue().getBrand();
                        // With filters [B, A] and products of brands A, C, B, the keys are 1,
                        // MAX_VALUE, 0, giving the order B, A, C; a repeated brand takes its first
                        // position.
                        int index = filters.contains(brand) ? filters.indexOf(brand) : Integer.MAX_VALUE;
                        return index;
                    }).toList();
                    List<MagentoProductBase> sorted = ObjectStream.of(order).map(entry -> entry.getValue()).toList();
                    // Items are fetched by each product's original index, so this relies on
                    // getProductItems() lining up with getProducts().
                    List<Item> items = page.getProductItems();
                    // Holds the page items in the same sorted order; onItemChanged passes this list
                    // to the listener.
                    preferredProducts = ObjectStream.of(order).map(entry -> items.get(entry.getIndex())).toList();
                    self.updateProducts(sorted);
                } else {
                    // A non-terminal response hides the whole model.
                    setHidden(true);
                }
                // Runs in both branches, so any response hides the loading item.
                loadingFlag.setHidden(true);
            });

    }

    private void updateProducts(List<MagentoProductBase> productEntities) {
        // Each product keeps its sorted position as the index handed to the mapper.
        setAlcoholProfiles(ObjectStream.of(productEntities).indexed().map(new ProductItemMapper(this, profileRepository)).toList());
    }

    @Override
    public void onItemChanged(int i, Object item) {
        ItemsListener listener = getValue();
        if(listener == null) {
            return;
        }
        List<Item> products = this.preferredProducts;
        if(products == null) {
            return;
        }
        listener.onItemsSelected(products, i, item);
    }

    @Override
    public void onCard(ProductViewData card) {

    }

    @Override
    public void bind(MessageArguments arguments) {
        // Only a non-empty argument list shows the loading item and the model and starts a search;
        // otherwise just the loading item is hidden.
        if (CollectionUtils.isNotEmptyList(arguments.arguments)) {
            loadingFlag.setHidden(false);
            setHidden(false);
            loadProducts(arguments.arguments);
        } else {
            loadingFlag.setHidden(true);
        }

        String defaultLabel = stringProvider.translate(ResourceKey.PURCHASE_PROFILE_PREFERRED_TITLE);
        String name = arguments.text;
        // A non-empty text picks the specific title with the name lowercased; otherwise the
        // generic preferred title is used.
        String label = StringUtils.isNotEmpty(name) ?
            stringProvider.translate(ResourceKey.PURCHASE_PROFILE_PREFERRED_SPECIFIED_PRODUCT_TITLE, name.toLowerCase()) :
            defaultLabel;

        ComponentFactory.setText((TextViewModel) getPreferredProductsLabel(), label);
    }

    /**
     * Turns each indexed product into a ProductBase created by the factory from a
     * PositionedProduct, with the listener set as its value.
     */
    private static class ProductItemMapper implements Mapper<IndexedValue<MagentoProductBase>, ProductBase> {
        private final viewmodel.ViewModelComponentFactory factory;
        private final ProductListener repository;
        public ProductItemMapper(ProductListener repository, viewmodel.ViewModelComponentFactory factory) {
            this.repository = repository;
            this.factory = factory;
        }

        @Override
        public ProductBase apply(IndexedValue<MagentoProductBase> val) {
            PositionedProduct params = new PositionedProduct(val.getValue(), val.getIndex());
            ProductBase product = factory.create(ProductBase.class, params);
            product.setValue(repository);
            return product;
        }
    }

}
