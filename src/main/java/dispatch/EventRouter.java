/*
 * Routes an event object to the argument-injection routine for its type by comparing class names,
 * one if-block per supported type. Each matching block casts the event, calls one static inject,
 * injectArguments or restoreArguments method on the paired builder or factory, and returns at
 * once, so at most one routine runs per event. EventDispatcher creates this class reflectively and
 * calls handle for every event it receives.
 */
package dispatch;

import app.navigation2.FragmentArguments;
import app.navigation2.HomeKioskFragment;


import storelocator2.ProductViewFragmentBuilder;
import app.productsheet.StoreLocatorFragment;

import app.productsheet.ProductSheetBuilder;

import app.toppicks.inject.ProductFragmentBuilder;
import app.toppicks.inject.GardaNiaFragment;
import app.toppicks.inject.GardaNiaFragmentBuilder;

import app.ixnelix.injection.CategoryProfileFragmentArgs;
import app.ixnelix.injection.IxneLixFragmentFactory;
import app.ixnelix.injection.IxneLixListItem;

import fragment.ContextArgsBuilder;
import fragment.ProductArgsBuilder;
import fragment.ProductReviewsFragment;
import fragment.ReviewArgsBuilder;
import fragment.ReviewReportBottomSheet;
import fragment.WriteReviewDialog;

import com.norvabex.android.ixnelix.IxneLixOverviewFragment;
import com.norvabex.android.toppicks.TopPicksFragment;

public final class EventRouter implements EventHandler {
    /**
     * The public no-argument constructor is required because EventDispatcher instantiates this
     * class through Class.newInstance.
     */
    public EventRouter() {
    }

    @Override
    public void handle(Object event) {
        // Matching uses exact names, so a subclass of a listed type matches no block and is
        // ignored, as is any unlisted type. A null event throws NullPointerException here.
        String className = event.getClass().getCanonicalName();
        // Example: a HomeKioskFragment event takes this block, gets its arguments from
        // FragmentArguments, and returns before any later check runs.
        if (HomeKioskFragment.class.getName().equals(className)) {
            FragmentArguments.injectArguments(((HomeKioskFragment) event));
            return;
        }
        if (GardaNiaFragment.class.getName().equals(className)) {
            GardaNiaFragmentBuilder.injectArguments(((GardaNiaFragment) event));
            return;
        }
        if (ReviewReportBottomSheet.class.getName().equals(className)) {
            ReviewArgsBuilder.injectArguments(((ReviewReportBottomSheet) event));
            return;
        }
        if (IxneLixOverviewFragment.class.getName().equals(className)) {
            IxneLixFragmentFactory.inject(((IxneLixOverviewFragment) event));
            return;
        }
        if (WriteReviewDialog.class.getName().equals(className)) {
            ProductArgsBuilder.injectArguments(((WriteReviewDialog) event));
            return;
        }
        if (StoreLocatorFragment.class.getName().equals(className)) {
            ProductSheetBuilder.restoreArguments(((StoreLocatorFragment) event));
            return;
        }
        if (IxneLixListItem.class.getName().equals(className)) {
            CategoryProfileFragmentArgs.inject(((IxneLixListItem) event));
            return;
        }
        if (ProductReviewsFragment.class.getName().equals(className)) {
            ContextArgsBuilder.injectArguments(((ProductReviewsFragment) event));
            return;
        }
        if (TopPicksFragment.class.getName().equals(className)) {
            ProductFragmentBuilder.injectArguments(((TopPicksFragment) event));
            return;
        }
        if (StoreLocatorFragment.class.getName().equals(className)) {
            ProductViewFragmentBuilder.injectArguments(((StoreLocatorFragment) event));
            return;
        }
    }
}
