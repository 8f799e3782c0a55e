/*
 * Drives a sliding details panel for a store. showProduct binds the header texts and slides the
 * root up, updateProduct fills the info rows, tags and padding, and hide slides the root back
 * down. The expanded flag records whether the panel is open. Clicks are forwarded to the Listener,
 * and the store's favorite stream shows or hides the action rows on the UI thread. On tablets the
 * scroll setup and the scroll-to step are skipped.
 */
package storelocator2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dralanor.coffeeshop.util.concurrent.ThreadUtil;
import com.dralanor.coffeeshop.util.screen.DimenUtils;
import com.dralanor.coffeeshop.util.view.TextViewHelper;
import com.dralanor.coffeeshop.util.view.ViewHelper;

import java.util.List;

import app.attribute.MagentoAdditionalInfo;
import app.di4.ResourceKey;
import app.model4.Selectable;
import app.model4.StoreViewData;
import app.resources4.AnimIds;
import app.resources4.ColorIds;
import app.resources4.DrawableIds;
import app.resources4.ResourceIdBlockA;
import app.resources4.ResourceIds;
import app.resources4.ResourceIdsA;
import app.ui.binding2.ProgressLayoutBinding;
import app.ui.binding2.ToolbarScrollBinding;
import app.util2.CollectionHelper;
import i18n.Translator;
import drawable.DrawableHelper;
import reactive3.Observable;

public class ProductDetailsPresenter {

    /**
     * Receives user intents from the panel; the presenter only forwards them, and hide
     * additionally calls onStoreLocatorRequested.
     */
    public interface Listener {
        void onCloseRequested();
        void onAddToCartRequested();
        void onStoreLocatorRequested();
        void onFavoriteRequested();
        void onRefreshRequested();

    }

    private final ToolbarScrollBinding binding;
    /**
     * Set at the start of showProduct's open path and cleared only when the hide animation ends.
     * It stops the open animation from rerunning and gates dismissIfExpanded and
     * collapseIfExpanded.
     */
    private boolean expanded;
    private final Listener listener;
    private final Context context;
    /**
     * Read once from a boolean resource. When true, the scroll listener, the initial visibility
     * and the scroll padding setup are skipped, and showProduct does not scroll.
     */
    private final boolean isTablet;
    private final Translator strings;

    /**
     * The favorite icon is installed before anything else. On phones the root is made visible so
     * that it has a measured height on the first layout pass, after which initializeScroll hides
     * it again.
     */
    public ProductDetailsPresenter(final ToolbarScrollBinding binding, Listener listener, Translator strings) {
        this.binding = binding;
        this.listener = listener;
        this.context = binding.getRoot().getContext();
        this.strings = strings;
        this.isTablet = context.getResources().getBoolean(AnimIds.isTablet);

        setupFavoriteIcon();

        if (!isTablet) {
            binding.scrollView.setScrollViewListener(new StoreDetailScrollListener(context, binding));
            binding.getRoot().setVisibility(View.VISIBLE);

            ViewHelper.onGlobalLayout(binding.getRoot(), () -> {
                initializeScroll(binding);
            });
        }

        if (binding.leftIcon != null)
            binding.leftIcon.setOnClickListener(this::onOverlayClicked);

        if (binding.rightIcon != null)
            binding.rightIcon.setOnClickListener(this::onCloseButtonClicked);

        // Click routing as wired: the fab requests close, the summary layout requests add to cart,
        // the link text requests refresh, and the price view toggles favorite.
        binding.fab.setOnClickListener(this::onFavoriteButtonClicked);
        getActions().summaryLayout.setOnClickListener(this::onDetailsButtonClicked);
        getActions().linkText.setOnClickListener(this::onRefreshButtonClicked);
        getActions().priceView.setOnClickListener(this::onStoreLocatorClicked);
    }

    /**
     * Inflates one row per item into the container, using the highlighted layout for selected
     * items, and shows the header view; for an empty list the header is hidden. Rows are appended
     * without clearing the container, so this relies on bindProduct having emptied countView and
     * lastRow.
     */
    private void populateRows(List<Selectable> detailedInfo, ViewGroup row, TextView textView) {
        if (CollectionHelper.isNotEmpty(detailedInfo)) {
            textView.setVisibility(View.VISIBLE);
            for (Selectable info : detailedInfo) {
                View view = LayoutInflater.from(context)
                        .inflate(info.isSelected() ? ResourceIds.infoRowHighlighted : ResourceIds.infoRow,
                                row,
                                false);

                TextView header = view.findViewById(ResourceIdBlockA.infoLabel);
                header.setText(info.getName());
                TextView value = view.findViewById(ResourceIdBlockA.infoValue);
                value.setText(info.value());

                row.addView(view);
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Crossfades the header texts to the new store with a duration argument of 200, then resets
     * the detail area: the action rows, tags and details header are hidden, and the three dynamic
     * containers are emptied for updateProduct to refill.
     */
    private void bindProduct(StoreViewData store) {
        TextViewHelper.crossfadeText(binding.searchBar.title, store.name(), 200);
        TextViewHelper.crossfadeText(binding.searchBar.subtitle, store.getAddress(), 200);
        TextViewHelper.crossfadeText(binding.searchBar.price, store.getCity(), 200);
        TextViewHelper.crossfadeText(binding.titleText, store.getSubtitle(), 200);
        TextViewHelper.crossfadeText(binding.drawerContent.totalView, store.getHours(), 200);

        setFavorite(store.isFavorite());
        setActionsVisible(false);

        if (binding.subtitleText != null)
            binding.subtitleText.setText(store.name());

        getActions().tagsSection.setVisibility(View.GONE);
        getActions().detailsHeader.setVisibility(View.GONE);
        getActions().countView.removeAllViews();
        getActions().lastRow.removeAllViews();
        getActions().footerRow.removeAllViews();

        // The detail title row is shown only when a detail subtitle exists; the title itself is
        // not checked.
        if (store.getDetailSubtitle() != null) {
            getActions().titleRow.setVisibility(View.VISIBLE);
            getActions().titleView.setText(store.getDetailTitle());
            getActions().subtitleView.setText(store.getDetailSubtitle());
        } else {
            getActions().titleRow.setVisibility(View.GONE);
        }
    }

    /**
     * Places the favorite drawable at the start position of priceView. setFavorite later tints or
     * clears index 0 of the compound drawables, so it depends on this step running first.
     */
    private void setupFavoriteIcon() {
        TextView textView = getActions().priceView;
        Drawable drawable = DrawableHelper.load(context, ResourceIdsA.favoriteIcon);

        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    private void setActionsVisible(Boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        getActions().detailRow.setVisibility(visibility);
        getActions().detailView.setVisibility(visibility);
        getActions().linkText.setVisibility(visibility);
    }

    /**
     * Slides the root down by its own measured height with acceleration. Visibility becomes GONE
     * and expanded becomes false only in the end callback, so isExpanded reports true while the
     * animation runs. The listener is notified immediately, and the overlay fades to transparent
     * but stays visible.
     */
    private void hide() {
        binding.getRoot().animate()
                .translationY(binding.getRoot().getMeasuredHeight())
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        binding.getRoot().setVisibility(View.GONE);
                        expanded = false;
                    }
                })
                .start();

        listener.onStoreLocatorRequested();

        if (binding.leftIcon != null)
            binding.leftIcon.setVisibility(View.GONE);

        if (binding.overlay != null)
            binding.overlay.animate()
                    .alpha(0f);
    }

    private ProgressLayoutBinding getActions() {
        return binding.drawerContent;
    }

    /**
     * Pads the scroll view's top by the root height minus the title height minus the status bar
     * height. For example, a 1920 px root, a 200 px title and a 72 px status bar give 1648 px. The
     * root then stays hidden until showProduct.
     */
    private void initializeScroll(ToolbarScrollBinding binding) {
        int titleHeight = context.getResources().getDimensionPixelSize(DrawableIds.detailsTitleHeight);

        binding.scrollView.setPadding(0,
                binding.getRoot().getMeasuredHeight() - titleHeight - DimenUtils.getStatusBarHeight(binding.getRoot().getContext()),
                0,
                0);

        binding.getRoot().setVisibility(View.GONE);
    }

    private void onOverlayClicked(View view) {
        dismiss();
    }

    private void onCloseButtonClicked(View view) {
        close();
    }

    private void onFavoriteButtonClicked(View view) {
        requestClose();
    }

    private void onDetailsButtonClicked(View view) {
        addToCart();
    }

    private void onRefreshButtonClicked(View view) {
        requestRefresh();

    }

    private void onStoreLocatorClicked(View view) {
        toggleFavorite();
    }

    /**
     * Runs after layout. When the action container is less than 50 dp taller than the root, the
     * divider is sized to the container's bottom padding plus that height difference. For example,
     * a 1000 px container, a 980 px root and 16 px of padding give a 36 px divider.
     */
    private void updateBottomPadding() {
        if (binding.actionContainer.getMeasuredHeight() - binding.getRoot().getMeasuredHeight()
                < DimenUtils.getDensityPixels(context, 50)) {
            int padding = binding.actionContainer.getPaddingBottom()
                    + (binding.actionContainer.getMeasuredHeight() - binding.getRoot().getMeasuredHeight());

            ViewHelper.setViewHeight(getActions().divider, padding);
        }
    }

    private void applyActionsVisible(Boolean visible) {
        setActionsVisible(visible);
    }

    /**
     * Subscriber for the store's favorite stream. The subscription argument is ignored, and each
     * emitted Boolean shows or hides the action rows, with the update posted to the UI thread.
     */
    private void onExpandedChanged(Observable.Subscription subscription, Boolean visible) {
        ThreadUtil.runOnUiThread(() -> applyActionsVisible(visible));
    }

    void dismiss() {
        hide();
    }

    /**
     * Returns whether a dismissal was started, so a caller can tell whether the panel was open.
     */
    public boolean dismissIfExpanded() {
        if (expanded) {
            dismiss();
            return true;
        }

        return false;
    }

    void close() {
        hide();
    }

    public void toggleFavorite() {
        if (listener != null) {
            listener.onFavoriteRequested();
        }
    }

    void addToCart() {
        listener.onAddToCartRequested();
    }

    void requestClose() {
        listener.onCloseRequested();
    }

    public void requestRefresh() {
        if (listener != null) {
            listener.onRefreshRequested();
        }
    }

    /**
     * Binds the store and, if the panel is closed, opens it. Returns half the root's measured
     * height, the position the scroll view is asked to reach on phones; a 1600 px root gives 800.
     * The progress row shown here stays visible until updateProduct hides it. Calls made while the
     * panel is open only rebind the texts.
     */
    public int showProduct(StoreViewData store) {
        int detailsTopPosition = (int) (binding.getRoot().getMeasuredHeight() / 2f);
        ViewHelper.setVisibilityAnimated(getActions().progressRow, true);
        bindProduct(store);

        if (!expanded) {
            expanded = true;
            // The root is made visible and moved a full root height down before translationY
            // animates to 0, so it slides up from below. The left icon is hidden during the slide
            // and faded back in when it ends.
            binding.getRoot().setVisibility(View.VISIBLE);

            if (binding.leftIcon != null) {
                binding.leftIcon.setVisibility(View.GONE);
            }

            if (binding.overlay != null) {
                binding.overlay.setAlpha(0f);
                binding.overlay.setVisibility(View.VISIBLE);
                binding.overlay.animate()
                        .alpha(1f);
            }

            if (!isTablet)
                binding.scrollView.smoothScrollTo(0, detailsTopPosition);
            binding.getRoot().setTranslationY(binding.getRoot().getMeasuredHeight());
            binding.getRoot().animate()
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(final Animator animation) {
                            if (binding.leftIcon != null)
                                ViewHelper.setVisibilityAnimated(binding.leftIcon, true);
                        }
                    })
                    .start();
        }
        return detailsTopPosition;
    }

    /**
     * Fills the panel with a store's full data and ignores a null store. Texts are set directly,
     * without the crossfade that bindProduct uses. A placeholder store gets one inflated
     * placeholder layout in place of the info and particularity rows.
     */
    public void updateProduct(StoreViewData store) {
        if (store == null) return;

        binding.searchBar.title.setText(store.name());
        binding.searchBar.subtitle.setText(store.getAddress());
        binding.searchBar.price.setText(store.getCity());
        binding.titleText.setText(store.getSubtitle());
        getActions().totalView.setText(store.getHours());

        if (!store.isPlaceholder()) {
            populateRows(store.getDetailedInfo(), getActions().countView, getActions().detailsHeader);
            populateRows(store.getParticularities(), getActions().lastRow, getActions().footerView);
        } else {
            getActions().detailsHeader.setVisibility(View.VISIBLE);
            ViewDataBinding relatedProducts = DataBindingUtil.inflate(LayoutInflater.from(context),
                                                                      ResourceIds.placeholderInfo,
                                                                      getActions().countView,
                                                                      false);
            getActions().countView.addView(relatedProducts.getRoot());
        }

        // Tag views are appended to footerRow, which is then given 16 dp of vertical padding; that
        // container was emptied by bindProduct, not here.
        if (CollectionHelper.isNotEmpty(store.getTastingInfo())) {
            getActions().tagsSection.setVisibility(View.VISIBLE);
            for (MagentoAdditionalInfo spec : store.getTastingInfo()) {
                TextView specView = (TextView) LayoutInflater.from(context)
                                                             .inflate(ResourceIds.tagItem,
                                                                      getActions().footerRow,
                                                                      false);
                specView.setText(spec.getLabel());
                getActions().footerRow.addView(specView);
            }

            getActions().footerRow.setPadding(0, DimenUtils.getDensityPixels(context, 16),
                    0, DimenUtils.getDensityPixels(context, 16));
        } else {
            getActions().tagsSection.setVisibility(View.GONE);
        }

        // Progress is hidden as INVISIBLE rather than GONE, and the divider is collapsed to 0, so
        // updateBottomPadding measures the layout without the old extra height.
        ViewHelper.setVisibilityAnimated(getActions().progressRow, false, View.INVISIBLE);
        ViewHelper.setViewHeight(getActions().divider, 0);

        ViewHelper.onGlobalLayout(binding.getRoot(), () -> {
            updateBottomPadding();
        });

        store.favoriteChanges().subscribe(this::onExpandedChanged);
    }

    /**
     * Reads compound drawable 0, which setupFavoriteIcon installed. For a favorite it is tinted
     * with MULTIPLY and the selected label is shown; otherwise the tint is cleared and the plain
     * label is shown.
     */
    public void setFavorite(boolean favorite) {
        final TextView productView = getActions().priceView;
        if (favorite) {
            productView.getCompoundDrawables()[0].setColorFilter(context.getResources().getColor(ColorIds.favoriteTint),
                    PorterDuff.Mode.MULTIPLY);
            productView.setText(strings.translate(ResourceKey.STORE_LOCATOR_FAVORITE_SELECTED));
        } else {
            productView.getCompoundDrawables()[0].clearColorFilter();
            productView.setText(strings.translate(ResourceKey.STORE_LOCATOR_FAVORITE));
        }
    }

    public void collapseIfExpanded() {
        if (expanded) {
            hide();
        }
    }

    public boolean isExpanded() {
        return expanded;
    }
}
