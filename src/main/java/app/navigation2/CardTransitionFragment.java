package app.navigation2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.fragment.BaseFragment;
import app.fragment.RefreshListener;
import app.fragment.ToolbarActions;
import app.fragment.ToolbarRefreshable;

import com.norvabex.android.common.view.ToolbarView;

import reactive3.CompositeCancellable;

/**
 * The root of one main section: MainFragmentContainer adds one under each section's tag and hands it the
 * section's first screen. Screens pushed later go on its child back stack, so the toolbar action
 * pops them one by one until the first screen is showing again.
 */
public class CardTransitionFragment extends BaseFragment implements TransitionHost {

    private final int containerId = View.generateViewId();

    public CardTransitionFragment() {
    }

    @Override
    public View onCreateViewSubscriptions(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, CompositeCancellable subscriptions) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        layout.setId(containerId);
        return layout;
    }

    /**
     * The first screen becomes the section's root; each later one is pushed on the back stack, with
     * the shared element's transition when it has a transition name.
     */
    @Override
    public void transitionTo(Fragment fragment, View sharedElement, ToolbarView toolbar) {
        FragmentManager manager = getChildFragmentManager();
        boolean isRoot = manager.findFragmentById(containerId) == null && manager.getBackStackEntryCount() == 0;
        FragmentTransaction transaction = manager.beginTransaction().setReorderingAllowed(true);
        String transitionName = sharedElement == null ? null : ViewCompat.getTransitionName(sharedElement);
        if (transitionName != null) {
            transaction.addSharedElement(sharedElement, transitionName);
        }
        transaction.replace(containerId, fragment);
        if (!isRoot) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
        if (toolbar != null) {
            // The screen shown sets its own title, once it is added.
            manager.executePendingTransactions();
            setupToolbar(toolbar);
        }
    }

    /** The screen now showing in this section, or null before the first one is added. */
    public Fragment getTopFragment() {
        return getChildFragmentManager().findFragmentById(containerId);
    }

    /** Finishes a push or pop still pending, so no screen is left half shown. */
    public void cancelAnimations() {
        if (isAdded()) {
            getChildFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Offers Back to the top screen first (a store's detail, an open search bar closes), then pops
     * it; false at the section's first screen, where there is nothing to pop.
     */
    @Override
    public boolean onToolbarAction(ToolbarView toolbar) {
        if (getTopFragment() instanceof ToolbarActions && ((ToolbarActions) getTopFragment()).handleBack()) {
            return true;
        }
        if (getChildFragmentManager().getBackStackEntryCount() == 0) {
            return false;
        }
        invokePopWithCallback(this, toolbar, null);
        return true;
    }

    /** The logo shows only at the section's first screen; the screen on top sets up the rest. */
    @Override
    public void setupToolbar(ToolbarView toolbar) {
        toolbar.setShowLogo(getChildFragmentManager().getBackStackEntryCount() == 0);
        Fragment top = getChildFragmentManager().findFragmentById(containerId);
        if (top instanceof ToolbarRefreshable) {
            ((ToolbarRefreshable) top).setupToolbar(toolbar);
        }
    }

    public static void invokePopWithCallback(CardTransitionFragment owner, ToolbarView toolbar, RefreshListener listener) {
        owner.getChildFragmentManager().popBackStackImmediate();
        if (toolbar != null) {
            owner.setupToolbar(toolbar);
        }
        invokeRefreshCallback(listener);
    }

    /** Tells the listener, when there is one, that the screen on top has changed. */
    public static void invokeRefreshCallback(RefreshListener listener) {
        if (listener != null) {
            listener.onRefresh();
        }
    }
}
