package app.toppicks.inject;

import app.recycler.ViewModelDiffCallback;
import app.ui.list.LayoutMappedAdapter;
import com.norvabex.android.R;
import product.topPick.HeaderViewModel;

/**
 * The store's top picks, one item_top_pick row each; the list's binding submits them.
 */
public final class StoreItemAdapter extends LayoutMappedAdapter<HeaderViewModel> {
    public StoreItemAdapter() {
        super(R.layout.item_top_pick, new ViewModelDiffCallback<>());
    }
}
