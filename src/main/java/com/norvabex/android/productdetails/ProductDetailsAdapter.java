/*
 * Shows a list of full-size ProductDetailViews, one per TopPicksKey, and starts each item's data
 * requests when it is bound. onBindViewHolder binds the item through bindProduct. Unless the item
 * is the selected one while animation is on, it also subscribes to two activity requests and loads
 * the image through the activity's ProductImageCallback. Bound holders are tracked in viewHolders
 * so playHolderAt, pauseHolderAt and cancelAll can reach them, and onViewRecycled undoes each
 * binding. setProducts must run before appendProducts, which adds to the list setProducts creates.
 */
package com.norvabex.android.productdetails;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dralanor.coffeeshop.util.view.ViewHelper;

import app.resources4.AppScope;
import logging.Logger;
import app.model4.ProductViewData;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import app.data.api.ProductRepository;
import stream.ObjectStream;
import reactive3.OptionalValue;
import app.product2.TopPicksItemModel;
import app.product2.TopPicksKey;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsAdapter extends RecyclerView.Adapter<ProductDetailsAdapter.ProductViewHolder> {
    /**
     * Implemented by the activity given to the constructor, which receives each bound item's image
     * view to fill.
     */
    public interface ProductImageCallback {
        void applyImage(ImageView imageView);
    }

    private final BaseProductDetailsActivity activity;
    private final ProductImageCallback imageListener;
    /**
     * Holders bound and not yet recycled; findViewHolderAt searches them by adapter position and
     * cancelAll unbinds each one.
     */
    private final List<ProductViewHolder> viewHolders = new ArrayList<>();

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        Observable.Subscription loadRequest;
        Observable.Subscription magentoRequest;
        Observable.Subscription priceRequest;
        CompositeCancellable pending = new CompositeCancellable();
        final ProductDetailView productView;
        public ProductViewHolder(final ProductDetailView productView) {
            super(productView);
            this.productView = productView;
        }
        public void bind(final TopPicksItemModel itemModel) {
            // Stops work started for the previous item before a fresh group is handed to the view
            // for the new one.
            pending.cancel();
            pending = new CompositeCancellable();
            productView.bind(itemModel, pending);
            productView.showReviewRecyclerView();
        }

        /**
         * Cancels the current group without replacing it; the next bind creates a new group.
         */
        public void unbind() {
            pending.cancel();
            productView.showReviewPlaceholder();
        }
    }

    private static final String TAG = "com.norvabex.android.productdetails.b";
    private List<TopPicksKey> products;
    private final CompositeCancellable disposables = new CompositeCancellable();
    ProductRepository productRepository;
    private int selectedPosition;
    private boolean animateEnabled = true;

    /**
     * Returns the first tracked holder whose binding adapter position matches, or empty when none
     * matches or the stream throws.
     */
    private OptionalValue<ProductViewHolder> findViewHolderAt(int position) {
        try (ObjectStream<ProductViewHolder> stream = ObjectStream.of(viewHolders)) {
            return stream.filter(v -> v.getBindingAdapterPosition() == position).findFirst();
        } catch (Exception e) {
            return OptionalValue.empty();
        }
    }

    private void loadProductImage(final ProductViewHolder holder) {
        imageListener.applyImage(holder.productView.getImageOfProduct());
    }

    private void bindProduct(ProductViewHolder holder, TopPicksKey key) {
        ProductViewData data = key.item;

        // Holders are reused, so without this a view would keep the previous item's scroll offset.
        holder.productView.getBinding().scrollView.scrollTo(0, 0);
        holder.productView.getProductName().initialize(data.name(), data.getSubtitle());
        TopPicksItemModel itemModel = AppScope.get().get(TopPicksItemModel.class);
        itemModel.bind(key);
        holder.bind(itemModel);
        holder.productView.getBinding().getViewModel().setValue(activity);

    }

    /**
     * Example: with 5 items, appending 3 puts them at positions 5 to 7 and reports 3 inserts
     * starting at 5.
     */
    public void appendProducts(List<TopPicksKey> products) {
        int startPosition = getItemCount();
        int itemCount = products.size();
        this.products.addAll(products);
        notifyItemRangeInserted(startPosition, itemCount);
    }

    /**
     * Holders stay in viewHolders after this and show placeholders until they are rebound or
     * recycled.
     */
    public void cancelAll() {
        disposables.cancel();
        for (ProductViewHolder holder : viewHolders) {
            holder.unbind();
        }
    }

    @Override
    public int getItemCount() {
        // Before setProducts the list is null and the adapter reports no items.
        return products == null ? 0 : products.size();
    }

    public List<TopPicksKey> getProducts() {
        return new ArrayList<>(products);
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {

        final TopPicksKey key = products.get(position);

        // Example: with selectedPosition 2 and animation on, position 2 gets only bindProduct and
        // stays selected. Once animation is off, its next bind also starts the requests and clears
        // the selection to -1, so later binds are ordinary.
        final boolean selectedPosition = this.selectedPosition == position;
        // The selected item is bound without its requests while the entry animation is enabled
        if (selectedPosition && animateEnabled) {
            bindProduct(holder, key);
        } else {
            bindProduct(holder, key);

            if (selectedPosition) {
                this.selectedPosition = -1;
            }

            // Each subscription is kept on the holder so onViewRecycled can cancel it. It is also
            // added to the holder's pending group so a rebind or cancelAll can cancel it.
            holder.magentoRequest = activity.getMagentoProductRequest(key.item).serialize2().subscribeOn((cancellable, value) -> {
                if (value != null) {
                    holder.productView.setMagentoProduct(value);
                }
            });
            holder.priceRequest = activity.getProductViewDataRequest(key.item).serialize2().subscribeOn((cancellable, value) -> {
                if (value != null) {
                    holder.productView.getBinding().getViewModel().setProductDetails(value);
                }
            });
            // Added after bindProduct, because holder.bind replaces the pending group and anything
            // added earlier would sit in the cancelled one.
            holder.pending.add(holder.magentoRequest);
            holder.pending.add(holder.priceRequest);
            // The image is handed to the activity only after the image view's global layout.
            ViewHelper.onGlobalLayout(holder.productView.getImageOfProduct(), () -> loadProductImage(holder));
        }
        viewHolders.add(holder);

    }

    @Override
    public ProductViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Logger.debug(TAG, "onCreateViewHolder");
        ProductDetailView details = new ProductDetailView(activity);
        details.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ProductViewHolder(details);
    }

    @Override
    public void onViewRecycled(ProductViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops any Glide load into the image view before the holder is reused for another item.
        Glide.with(activity).clear(holder.productView.getImageOfProduct());
        holder.productView.getBinding().getViewModel().setValue(null);

        viewHolders.remove(holder);
        holder.unbind();
        holder.productView.getImageOfProduct().setImageDrawable(null);
        // The null checks cover holders whose requests were never started, such as the selected
        // item bound during animation.
        if (holder.loadRequest != null) {
            holder.loadRequest.cancel();
        }
        if (holder.magentoRequest != null) {
            holder.magentoRequest.cancel();
        }
        if (holder.priceRequest != null) {
            holder.priceRequest.cancel();
        }
    }

    /**
     * Does nothing when no tracked holder is bound at position.
     */
    public void playHolderAt(final int position) {
        final OptionalValue<ProductViewHolder> holder = findViewHolderAt(position);
        if (holder.isPresent()) {
            holder.getOrThrow().productView.scrollToReviewTitle();
        }
    }

    public void pauseHolderAt(final int position) {
        final OptionalValue<ProductViewHolder> holder = findViewHolderAt(position);
        if (holder.isPresent()) holder.getOrThrow().productView.resetScrollPosition();
    }

    /**
     * Copies the list, so later changes by the caller do not reach the adapter, then refreshes
     * every item.
     */
    public void setProducts(List<TopPicksKey> products) {
        this.products = new ArrayList<>(products);
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void setAnimateEnabled(boolean animateEnabled) {
        this.animateEnabled = animateEnabled;
    }

    /**
     * The activity serves as both host and image callback; injectMembers then lets the app scope
     * fill productRepository.
     */
    public ProductDetailsAdapter(BaseProductDetailsActivity activity) {
        this.activity = activity;
        imageListener = this.activity;
        AppScope.get().injectMembers(this);
    }
}
