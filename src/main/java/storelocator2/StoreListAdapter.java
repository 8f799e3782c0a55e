/*
 * RecyclerView adapter for a list of stores, with an optional header row fixed at position 0 ahead
 * of the stores. The header view is inflated once in the constructor and handed to the single
 * header holder. Store rows are bound from the stores list through getActualPosition, which
 * removes the header offset. setStores replaces the list and either refreshes everything, when ids
 * no longer line up, or runs DiffUtil and shifts its positions past the header. Row and icon
 * clicks turn the holder's adapter position back into a StoreViewData and pass it to
 * StoreListListener.
 */
package storelocator2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.imagemapping.FeatureFlags;
import app.imagemapping.ProductEventHelper;
import app.di4.ResourceKey;
import app.model4.StoreViewData;
import app.resources4.AppScope;
import app.resources4.ColorIds;
import app.resources4.ResourceIds;
import app.resources4.ResourceIdsA;
import app.ui.binding2.ItemStoreBinding;
import i18n.Translator;

public class StoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private final StoreListListener listener;
    private View headerView;
    private final Drawable inStockDrawable;
    private final boolean showHeader;
    /**
     * Kept by reference from setStores. With the header shown, stores index i is shown at adapter
     * position i+1; otherwise it is shown at position i.
     */
    private List<StoreViewData> stores;
    /**
     * Filled by member injection in the constructor. onBindViewHolder reads it for the content
     * description of the quantity text.
     */
    Translator tracker;
    
    /**
     * stores starts empty, so getItemCount is 0 or 1 until setStores is called. animateHeader only
     * has an effect when showHeader is true. headerClickListener may be null because it is checked
     * at click time.
     */
    public StoreListAdapter(final Context context, final RecyclerView recyclerView, final StoreListListener listener, final HeaderClickListener headerClickListener, final boolean showHeader, final boolean animateHeader) {
        this.stores = new ArrayList<StoreViewData>();
        AppScope.get().injectMembers(this);
        this.listener = listener;
        this.showHeader = showHeader;
        if (showHeader) {
            this.headerView = DataBindingUtil.inflate(LayoutInflater.from(context), ResourceIds.storeListHeader, null, false).getRoot();
            this.headerView.setFocusable(false);
            if (animateHeader) {
                recyclerView.addOnScrollListener(new StoreListHeaderScrollListener(this.headerView));
            }
            this.headerView.setOnClickListener(v -> {
                if (headerClickListener != null) {
                    headerClickListener.onHeaderClicked();
                }
            });
        }
        // Loaded once and shared by every favourite row that shows it.
        this.inStockDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, ResourceIdsA.inStockIcon);
    }
    
    // True when the store count or ids differ, which calls for a full refresh.
    private boolean storesChanged(final List<StoreViewData> list, final List<StoreViewData> list2) {
        // A null new list counts as unchanged. With a null or empty old list, any non-empty new
        // list counts as changed. For example, old [A,B] and new [A,C] count as changed, while old
        // [A,B] and new [A,B] with different texts count as unchanged and are left to DiffUtil.
        if (list2 == null) {
            return false;
        }
        if (list != null && !list.isEmpty()) {
            if (list.size() != list2.size()) {
                return true;
            }
            for (int i = 0; i < list.size(); ++i) {
                if (!list.get(i).getStoreId().equals(list2.get(i).getStoreId())) {
                    return true;
                }
            }
            return false;
        }
        return list2.isEmpty() ^ true;
    }
    
    private void onItemClicked(final StoreViewHolder storeViewHolder, final View view) {
        // A holder reports NO_POSITION while unbound or pending removal. Such clicks are dropped.
        if (storeViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            // With the header shown, adapter position 3 maps to stores index 2.
            final StoreViewData storeViewData = this.stores.get(this.getActualPosition(storeViewHolder.getAdapterPosition()));
            this.listener.onStoreSelected(storeViewData);
        }
    }
    
    private void onActionClicked(final StoreViewHolder storeViewHolder, final View view) {
        if (storeViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            final StoreViewData storeViewData = this.stores.get(this.getActualPosition(storeViewHolder.getAdapterPosition()));
            this.listener.onStoreActionClicked(storeViewData);
        }
    }
    
    /**
     * Turns an adapter position into a stores index by subtracting 1 when the header is shown. For
     * the header row itself this gives -1, but neither the bind path nor the click paths ever pass
     * the header's position here.
     */
    protected int getActualPosition(final int n) {
        return n - (this.showHeader ? 1 : 0);
    }
    
    @Override
    public int getItemCount() {
        return this.stores.size() + (this.showHeader ? 1 : 0);
    }
    
    @Override
    public int getItemViewType(final int n) {
        // Type 0 is the header and occurs only at position 0 with showHeader set. Type 1 is a
        // store row. onCreateViewHolder and onBindViewHolder rely on these values.
        if (n == 0 && this.showHeader) {
            return 0;
        }
        return 1;
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        // Only store rows are filled in here; nothing in this method binds the header.
        if (this.getItemViewType(n) != 1) {
            return;
        }
        final StoreViewHolder storeViewHolder = (StoreViewHolder)viewHolder;
        final StoreViewData storeViewData = this.stores.get(this.getActualPosition(n));
        // isFavorite sets both the leading drawable on footerText and, further down, the tint on
        // iconImage.
        storeViewHolder.binding.footerText.setCompoundDrawablesWithIntrinsicBounds(storeViewData.isFavorite() ? this.inStockDrawable : null, null, null, null);
        storeViewHolder.binding.footerText.setText(storeViewData.name());
        storeViewHolder.binding.titleText.setText(storeViewData.getStoreName());
        storeViewHolder.binding.badgeText.setText(storeViewData.getStatusText());
        storeViewHolder.binding.totalText.setText(storeViewData.getDistanceText());
        ProductEventHelper.bindText(storeViewHolder.binding.subtitleText, storeViewData.getQuantityText());
        ProductEventHelper.bindText(storeViewHolder.binding.priceText, storeViewData.getAddressText());
        // The content description is the translated label followed directly by the quantity
        // string, with no separator added.
        storeViewHolder.binding.subtitleText.setContentDescription(this.tracker.translate(ResourceKey.ACCESSIBILITY_STORE_AVAILABLE_QUANTITY) + storeViewData.getQuantityString());
        // onCreateViewHolder checks the same flag to decide whether iconImage gets a click
        // listener.
        if (FeatureFlags.isDisabledFlag()) {
            storeViewHolder.binding.iconImage.setVisibility(View.GONE);
        }
        else {
            storeViewHolder.binding.iconImage.setVisibility(View.VISIBLE);
            if (storeViewData.isFavorite()) {
                storeViewHolder.binding.iconImage.setColorFilter(storeViewHolder.binding.getRoot().getContext().getResources().getColor(ColorIds.inStockColor), PorterDuff.Mode.MULTIPLY);
            }
            else {
                // Holders are reused, so the tint has to be cleared on rows that are not
                // favourites. Without this, a recycled row would keep the previous row's tint.
                storeViewHolder.binding.iconImage.clearColorFilter();
            }
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // Type 0 gets the shared header view. When showHeader is false this type never occurs, and
        // headerView stays null.
        if (n == 0) {
            return new HeaderViewHolder(this.headerView);
        }
        final StoreViewHolder storeViewHolder = new StoreViewHolder((ItemStoreBinding)DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), ResourceIds.storeListItem, viewGroup, false));
        // The listeners capture the holder, not a position, and read its adapter position at click
        // time, so they stay correct after items move.
        storeViewHolder.itemView.setOnClickListener(view -> this.onItemClicked(storeViewHolder, view));
        if (!FeatureFlags.isDisabledFlag()) {
            storeViewHolder.binding.iconImage.setOnClickListener(view -> this.onActionClicked(storeViewHolder, view));
        }
        return storeViewHolder;
    }
    
    /**
     * The old contents are copied before the field is replaced, because the diff callbacks still
     * need to read the old list. stores must be non-null, since the diff calls size() on it.
     */
    public void setStores(final List<StoreViewData> stores) {
        final List<StoreViewData> list = new ArrayList<StoreViewData>(this.stores);
        this.stores = stores;
        if (this.storesChanged(list, stores)) {
            this.notifyDataSetChanged();
            return;
        }
        // This path runs only when the ids already match index by index, so the diff produces
        // change events and no inserts, removals or moves.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            // The same instance is always treated as changed so that it gets bound again.
            @Override
            public boolean areContentsTheSame(final int oldItemPosition, final int newItemPosition) {
                final StoreViewData oldStore = list.get(oldItemPosition);
                final StoreViewData newStore = stores.get(newItemPosition);
                // Compares name, store name, status text, the favourite flag, and the distance and
                // quantity texts, where the last two are compared null-tolerantly. equals is
                // called on the old store's name, store name and status text, so those three must
                // be non-null.
                return oldStore != newStore && (oldStore.name().equals(newStore.name()) && oldStore.getStoreName().equals(newStore.getStoreName()) && oldStore.getStatusText().equals(newStore.getStatusText()) && oldStore.isFavorite() == newStore.isFavorite() && ((oldStore.getDistanceText() == null) ? (newStore.getDistanceText() == null) : oldStore.getDistanceText().equals(newStore.getDistanceText())) && ((oldStore.getQuantityText() == null) ? (newStore.getQuantityText() == null) : oldStore.getQuantityText().equals(newStore.getQuantityText())));
            }
            
            @Override
            public boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition) {
                // A row's identity is its store id.
                return list.get(oldItemPosition).getStoreId().equals(stores.get(newItemPosition).getStoreId());
            }
            
            @Override
            public int getNewListSize() {
                return stores.size();
            }
            
            @Override
            public int getOldListSize() {
                return list.size();
            }
        });
        // Positions from the diff skip the header row.
        final int actualPos = this.showHeader ? 1 : 0;
        diffResult.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(final int position, final int count) {
                StoreListAdapter.this.notifyItemRangeInserted(position + actualPos, count);
            }
            
            @Override
            public void onRemoved(final int position, final int count) {
                StoreListAdapter.this.notifyItemRangeRemoved(position + actualPos, count);
            }
            
            @Override
            public void onChanged(final int position, final int count, final Object payload) {
                StoreListAdapter.this.notifyItemRangeChanged(position + actualPos, count, payload);
            }
            
            @Override
            public void onMoved(final int fromPosition, final int toPosition) {
                // Both positions are shifted by the same header offset.
                StoreListAdapter.this.notifyItemMoved(fromPosition + actualPos, toPosition + actualPos);
            }
        });
    }
    
    public interface HeaderClickListener
    {
        void onHeaderClicked();
    }
    
    public static class HeaderViewHolder extends RecyclerView.ViewHolder
    {
        public HeaderViewHolder(final View view) {
            super(view);
        }
    }
    
    public interface StoreListListener
    {
        void onStoreActionClicked(StoreViewData store);
        
        void onStoreSelected(StoreViewData store);
    }
    
    public static class StoreViewHolder extends RecyclerView.ViewHolder
    {
        final ItemStoreBinding binding;
        
        public StoreViewHolder(final ItemStoreBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
