package app.toppicks.inject;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.fragment.StateSavingFragment;
import app.resources4.AppScope;
import app.ui.binding2.TopPicksContainerBinding;
import com.norvabex.android.R;
import product.topPick.GardaNiaContext;
import product.topPick.TopPicksListener;
import product.topPick.TopPicksViewModel;
import reactive3.CompositeCancellable;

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
        return binding.getRoot();
    }
}
