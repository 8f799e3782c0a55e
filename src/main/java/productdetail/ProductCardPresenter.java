/*
 * Binds a positioned product into a card: bind records the position and stores a new ProductItem
 * built by the factory. The item reports back to this presenter as its ProductCardView. The
 * presenter passes card events and item changes on to the ProductListener it holds, adding the
 * stored position to item changes.
 */
package productdetail;

import app.model.MagentoProductBase;
import app.model4.ProductViewData;
import viewmodel.ViewModelComponentFactory;

public class ProductCardPresenter extends ProductModel implements ProductCardView {
    private final ViewModelComponentFactory repository;
    /**
     * -1 means not yet bound; onItemChanged drops events until bind sets a real position.
     */
    private int position = -1;

    public ProductCardPresenter(ViewModelComponentFactory productRepository) {
        this.repository = productRepository;
        init();
    }

    private ProductItem createProduct(MagentoProductBase product) {
        ProductItem productItem = this.repository.create(ProductItem.class, product);
        productItem.setValue(this);
        return productItem;
    }

    @Override
    public void onItemChanged(Object obj) {
        ProductListener productListener = getValue();
        int i = this.position;
        if (i != -1 && productListener != null) {
            // For example, after binding at position 3, a change from the item arrives here as
            // onItemChanged(3, obj).
            productListener.onItemChanged(i, obj);
        }
    }

    @Override
    public void onCard(ProductViewData productViewData) {
        ProductListener productListener = getValue();
        if (productListener != null) {
            productListener.onCard(productViewData);
        }
    }

    @Override
    public void bind(PositionedProduct positionedProduct) {
        this.position = positionedProduct.getPosition();
        // Each bind builds a new ProductItem and replaces the product committed by the previous
        // bind.
        edit().setProduct(createProduct(positionedProduct.getProduct())).commit();
    }
}
