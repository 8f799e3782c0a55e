package app.toppicks.inject;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import app.fragment.StateSavingFragment;
import app.product.list.ProductAdapter;
import app.recycler.ViewModelAdapter;
import app.recycler.ViewModelDiffCallback;
import app.task.MainThreadScheduler;
import app.ui.list.LayoutMappedAdapter;
import app.ui3.EndlessScrollListener;
import app.resources4.AppScope;
import app.resources4.ViewIds;
import app.ui.binding2.SectionBinding;
import app.ui.binding2.TopPicksContainerBinding;
import com.norvabex.android.R;
import com.norvabex.android.common.view.ToolbarView;
import product.topPick.GardaNiaContext;
import product.topPick.TopPickProductView;
import product.topPick.TopPicksListener;
import product.topPick.TopPicksProperties;
import product.topPick.TopPicksViewModel;
import reactive3.CompositeCancellable;
import reactive3.SimpleObserver;

/**
 * A store's top picks page. gardaNiaContext (store, preselected employee) comes from the
 * arguments that GardaNiaFragmentBuilder wrote; the view model loads the picks for it.
 */
public class GardaNiaFragment extends StateSavingFragment {

    GardaNiaContext gardaNiaContext;

    @Override
    public View onCreateViewSubscriptions(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, CompositeCancellable subscriptionManager) {
        TopPicksContainerBinding binding = DataBindingUtil.inflate(inflater, R.layout.view_store_top_picks_fragment, container, false);
        // The scope binds TopPicksViewModel under the TopPicksListener key.
        TopPicksViewModel viewModel = (TopPicksViewModel) AppScope.get().get(TopPicksListener.class);
        viewModel.bind(gardaNiaContext);
        binding.setViewModel(viewModel);
        // The binding shows the header, the error card and the loading indicators; the picks
        // themselves go to the list, one item_store_top_pick row each, a page more near its end.
        LayoutMappedAdapter<TopPickProductView> adapter = new LayoutMappedAdapter<TopPickProductView>(R.layout.item_store_top_pick, new ViewModelDiffCallback<>()) {
            @Override
            public void onBindViewHolder(ViewModelAdapter<TopPickProductView>.ViewModelHolder<? extends ViewDataBinding> holder, int position) {
                super.onBindViewHolder(holder, position);
                // The row's binding shows the pick's texts; its list, which nothing else fills,
                // shows the picked product's tile.
                RecyclerView tiles = ((SectionBinding) holder.getBinding()).itemList;
                ProductAdapter products = new ProductAdapter.Builder(tiles, null).build();
                tiles.setAdapter(products);
                products.submitItems(Collections.singletonList(getItem(position).getProductSummary()));
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.header.listView.setLayoutManager(layoutManager);
        binding.header.listView.setAdapter(adapter);
        binding.header.listView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (viewModel.hasNextPage()) viewModel.loadNextPage();
            }
        });
        viewModel.observeValue(TopPicksProperties.TOP_PICKS)
                .observeOn(MainThreadScheduler.newInstance())
                .subscribe(subscriptionManager, new SimpleObserver<List>() {
                    @Override
                    public void onNext(List value) {
                        if (value != null) adapter.submitList((List<TopPickProductView>) value);
                    }
                });
        // The page's title shows in the activity's toolbar, as TopPicksFragment shows its own.
        viewModel.observeValue(TopPicksProperties.TITLE)
                .observeOn(MainThreadScheduler.newInstance())
                .subscribe(subscriptionManager, new SimpleObserver<String>() {
                    @Override
                    public void onNext(String value) {
                        ToolbarView toolbar = requireActivity().findViewById(ViewIds.toolbar_view);
                        if (value != null && toolbar != null) toolbar.setTitle(value);
                    }
                });
        return binding.getRoot();
    }
}
