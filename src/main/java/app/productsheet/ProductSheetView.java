/*
 * Drives a sliding sheet that shows one store's details from a StoreViewData and forwards its
 * button taps to a Listener. show() does a quick pass with crossfaded header texts and hidden
 * detail sections, then slides the root up from one measured height below. bind() then fills the
 * full sections and uses the availability value to toggle the action views on the UI thread. The
 * visible and hiding flags track the slide: hideIfVisible starts a slide-out that clears both
 * flags when it ends, and show() cancels a slide-out that is still running. Most widgets are
 * reached through the binding's toolbarInclude.
 */
package app.productsheet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.PorterDuff;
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

import androidx.appcompat.content.res.AppCompatResources;

import java.util.List;

import app.attribute.MagentoAdditionalInfo;

import app.ui.binding2.FabScrollBinding;
import app.ui.binding2.ProgressLayoutBinding;

import com.norvabex.android.R;

import app.di4.ResourceKey;

import i18n.Translator;

import reactive3.Observable;

import app.model4.Selectable;
import app.model4.StoreViewData;

import app.util2.CollectionUtils;

public class ProductSheetView {
    private final FabScrollBinding binding;
    private final View root;
    private final Listener listener;

    private final Context context;
    private final Translator strings;

    /**
     * True from the start of a slide-in until a slide-out finishes; it stays true while the sheet
     * is sliding out.
     */
    private boolean visible;

    /**
     * True only while a slide-out animation runs; show() checks it so it can cancel that animation
     * before sliding in again.
     */
    private boolean hiding;

    public ProductSheetView(FabScrollBinding binding, Listener listener, Translator strings) {
        this.root = binding.getRoot();
        this.binding = binding;
        this.listener = listener;
        this.context = root.getContext();
        this.strings = strings;
        // Must run before any setFavorite call, because setFavorite tints compound drawable index
        // 0, and that slot would be null without this icon.
        setupFavoriteIcon();

        // Each tap only forwards to the Listener; the view changes none of its own state here.
        binding.fab.setOnClickListener(this::onCloseButton);
        getBinding().storePhoneLayout.setOnClickListener(this::onDetailsButton);
        getBinding().linkText.setOnClickListener(this::onDirectionsButton);
        getBinding().priceView.setOnClickListener(this::onFavoriteButton);
    }

    /**
     * Empties the container, then adds one inflated row per product-list entry showing its label,
     * and finally sets 16 top and bottom padding through DimenUtils. Clearing first keeps repeated
     * binds from stacking rows.
     */
    private void renderLines(StoreViewData item, ViewGroup container) {
        container.removeAllViews();
        for (MagentoAdditionalInfo line : item.getProductList()) {
            TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.v_productsheet_featurerow, container, false);
            view.setText(line.getLabel());
            container.addView(view);
        }
        container.setPadding(0, DimenUtils.getDensityPixels(context, 16), 0, DimenUtils.getDensityPixels(context, 16));
    }

    /**
     * Quick pass used by show(). It crossfades the header texts over 200 ms, applies the favorite
     * state, hides the actions, footer and count view, and empties the three list containers, so
     * no rows from a previous store remain until bind() refills them.
     */
    private void bindProduct(StoreViewData item) {
        TextViewHelper.crossfadeText(binding.footerInclude.titleText, item.name(), 200L);
        TextViewHelper.crossfadeText(binding.footerInclude.subtitleText, item.getFullName(), 200L);
        TextViewHelper.crossfadeText(binding.footerInclude.priceText, item.getDistanceText(), 200L);
        TextViewHelper.crossfadeText(binding.title, item.getStoreName(), 200L);
        TextViewHelper.crossfadeText(getBinding().storeStatusText, item.getStatusText(), 200L);
        setFavorite(item.isFavorite());
        setActionsVisible(false);
        getBinding().footerView.setVisibility(View.GONE);
        getBinding().countView.setVisibility(View.GONE);
        getBinding().storeHoursLayout.removeAllViews();
        getBinding().storeHeaderLayout.removeAllViews();
        getBinding().storeServicesLayout.removeAllViews();
        // The notice block is shown only when a notice exists, with its title and text placed in
        // the name and address views.
        if (item.getNotice() != null) {
            getBinding().storeDetailsContent.setVisibility(View.VISIBLE);
            getBinding().storeNameText.setText(item.getNoticeTitle());
            getBinding().storeAddressText.setText(item.getNotice());
        } else {
            getBinding().storeDetailsContent.setVisibility(View.GONE);
        }
    }

    private void setupFavoriteIcon() {
        getBinding().priceView.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context, R.drawable.glyph_favorite), null, null, null);
    }

    /**
     * The parameter shadows the visible field, so only the three action views change. Hidden views
     * use GONE and take no space, and a null Boolean throws on unboxing.
     */
    private void setActionsVisible(Boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        getBinding().detailView.setVisibility(visibility);
        getBinding().storeProductsLayout.setVisibility(visibility);
        getBinding().linkText.setVisibility(visibility);
    }

    /**
     * Slides the root down by its measured height with acceleration. Only when the animation ends
     * is the root set GONE and both flags cleared, so show() can still see hiding and cancel
     * midway.
     */
    private void animateOut() {
        hiding = true;
        root.animate()
            .translationY(root.getMeasuredHeight())
            .setInterpolator(new AccelerateInterpolator())
            .setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    root.setVisibility(View.GONE);
                    visible = false;
                    hiding = false;
                }
            })
            .start();
        // Called as soon as the slide starts, not when it ends.
        listener.onDismissed();
    }

    /**
     * Most detail widgets live in the included toolbarInclude layout, so nearly every view lookup
     * goes through here.
     */
    private ProgressLayoutBinding getBinding() {
        return binding.toolbarInclude;
    }

    private void onCloseButton(View unused) {
        close();
    }

    private void onDetailsButton(View unused) {
        openDetails();
    }

    private void onDirectionsButton(View unused) {
        openDirections();
    }

    private void onFavoriteButton(View unused) {
        toggleFavorite();
    }

    // Stretches the divider when the content is barely taller than the sheet
    private void adjustSheetHeight() {
        // Example with a 50 threshold that converts to 100 px: container 1030, root 1000, gap 30 <
        // 100, bottom padding 16, so the divider becomes 30 + 16 = 46. A container shorter than
        // the root, or taller by 100 or more, leaves the divider at the 0 that bind() set.
        if (binding.container.getMeasuredHeight() >= root.getMeasuredHeight() && binding.container.getMeasuredHeight() - root.getMeasuredHeight() < DimenUtils.getDensityPixels(context, 50)) {
            int dividerHeight = binding.container.getMeasuredHeight() - root.getMeasuredHeight() + binding.container.getPaddingBottom();
            ViewHelper.setViewHeight(getBinding().storeDivider, dividerHeight);
        }
    }

    private void applyActionsVisible(Boolean aBoolean) {
        setActionsVisible(aBoolean);
    }

    /**
     * The subscription argument is unused. The view change is posted with ThreadUtil.runOnUiThread
     * because Android views must only be touched on the UI thread.
     */
    private void onActionsVisibilityChanged(Observable.Subscription subscription, Boolean aBoolean) {
        ThreadUtil.runOnUiThread(() -> applyActionsVisible(aBoolean));
    }

    /**
     * When the list is non-empty, it clears the container and shows the count view, then adds one
     * row per item with its name and value texts, using the subtitle layout for selected items and
     * the plain row layout otherwise. Otherwise it only hides the count view, so the container
     * keeps whatever rows it already held.
     */
    private void renderSection(List<Selectable> items, ViewGroup container, TextView countView) {
        if (CollectionUtils.isNotEmptyList(items)) {
            container.removeAllViews();
            countView.setVisibility(View.VISIBLE);
            for (Selectable item : items) {
                View view = LayoutInflater.from(context).inflate(item.isSelected() ?
                    R.layout.v_productsheet_cartrowsubtitle :
                    R.layout.v_productsheet_cartrow, container, false);
                ((TextView) view.findViewById(R.id.v_productsheet_cartrow_name))
                    .setText(item.getName());
                ((TextView) view.findViewById(R.id.v_productsheet_cartrow_value))
                    .setText(item.value());
                container.addView(view);
            }
        } else {
            countView.setVisibility(View.GONE);
        }
    }

    /**
     * Full second pass after show(). Header texts are set directly, without a crossfade, and a
     * null item is ignored.
     */
    public void bind(StoreViewData aSdcProduct1) {
        if (aSdcProduct1 == null) {
            return;
        }
        binding.footerInclude.titleText.setText(aSdcProduct1.name());
        binding.footerInclude.subtitleText.setText(aSdcProduct1.getFullName());
        binding.footerInclude.priceText.setText(aSdcProduct1.getDistanceText());
        binding.title.setText(aSdcProduct1.getStoreName());

        getBinding().storeStatusText.setText(aSdcProduct1.getStatusText());
        getBinding().storeHoursLayout.removeAllViews();
        // While loading, the hours container gets only a progress row and the count view is shown
        // above it, while the header container is left as it was.
        if (!aSdcProduct1.isLoading()) {
            renderSection(aSdcProduct1.getItems(), getBinding().storeHoursLayout, getBinding().countView);
            renderSection(aSdcProduct1.getProductItems(), getBinding().storeHeaderLayout, getBinding().specialHoursView);
        } else {
            getBinding().countView.setVisibility(View.VISIBLE);
            View bind = LayoutInflater.from(context).inflate(R.layout.v_cart_progress, getBinding().storeHoursLayout, false);
            getBinding().storeHoursLayout.addView(bind);
        }

        // The footer and its feature lines appear only when the product list is non-empty.
        if (CollectionUtils.isNotEmptyList(aSdcProduct1.getProductList())) {
            getBinding().footerView.setVisibility(View.VISIBLE);
            renderLines(aSdcProduct1, getBinding().storeServicesLayout);
        } else {
            getBinding().footerView.setVisibility(View.GONE);
        }
        // Hides the progress bar that show() turned on, resets the divider to 0, and recomputes
        // the divider after the next layout pass, when the measured heights reflect the new
        // content.
        ViewHelper.setVisibilityAnimated(getBinding().storeProgressBar, false, View.INVISIBLE);
        ViewHelper.setViewHeight(getBinding().storeDivider, 0);
        ViewHelper.onGlobalLayout(root, this::adjustSheetHeight);
        // The availability value drives the detail, product and link views through
        // onActionsVisibilityChanged.
        aSdcProduct1.getAvailability().subscribeOn(this::onActionsVisibilityChanged);
    }

    /**
     * Index 0 is the left icon set by setupFavoriteIcon. A favorite gets a multiply tint and the
     * selected label; otherwise the filter is cleared and the plain label is used.
     */
    public void setFavorite(boolean favorite) {
        TextView favoriteView = getBinding().priceView;

        if (favorite) {
            favoriteView.getCompoundDrawables()[0].setColorFilter(context.getResources().getColor(R.color.favorite_tint), PorterDuff.Mode.MULTIPLY);
            favoriteView.setText(strings.translate(ResourceKey.STORE_LOCATOR_FAVORITE_SELECTED));
        } else {
            favoriteView.getCompoundDrawables()[0].clearColorFilter();
            favoriteView.setText(strings.translate(ResourceKey.STORE_LOCATOR_FAVORITE));
        }
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Returns true only when it starts a slide-out. Because visible stays true while hiding, a
     * second call during the slide starts the animation again and calls onDismissed again.
     */
    public boolean hideIfVisible() {
        if (visible) {
            animateOut();
            return true;
        }
        return false;
    }

    /**
     * Only notifies the listener, and skips a null listener, unlike close and openDetails. The
     * icon itself changes only through setFavorite.
     */
    public void toggleFavorite() {
        final Listener listener = this.listener;

        if (listener != null) {
            listener.onFavorite();
        }
    }

    void close() {
        listener.onClose();
    }

    void openDetails() {
        listener.onDetails();
    }

    public void openDirections() {
        final Listener listener = this.listener;

        if (listener != null) {
            listener.onDirections();
        }
    }

    /**
     * Returns half of the root's measured height, taken before binding. Example: a 1200 px root
     * returns 600 and scrolls to y=600. Before the first layout the measured height is 0, so the
     * result is 0. If the sheet is already visible and not sliding out, it is only rebound.
     */
    public int show(StoreViewData productModel) {
        // Taken before binding and before the slide, so it reflects the last layout.
        int height = (int)(root.getMeasuredHeight() / 2.0F);
        // Stays visible until bind() hides it again.
        ViewHelper.setVisibilityAnimated(getBinding().storeProgressBar, true);

        bindProduct(productModel);

        // Resetting visible after the cancel makes the slide-in branch below run and make the root
        // visible again.
        if (hiding) {
            hiding = false;
            root.animate().cancel();
            visible = false;
        }
        if (!visible) {
            visible = true;
            root.setVisibility(View.VISIBLE);
            // Scrolls the content to the half-height offset computed above.
            binding.scrollView.smoothScrollTo(0, height);
            // The slide-in starts shifted down by the full measured height.
            root.setTranslationY(root.getMeasuredHeight());

            // setListener(null) removes the slide-out end listener, which would otherwise set the
            // root GONE when this slide-in ends.
            root.animate()
                .translationY(0.0F)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(null)
                .start();
        }
        return height;
    }

    /**
     * Callbacks for the sheet's buttons, plus onDismissed, which fires when a slide-out starts.
     */
    public interface Listener {
        void onDirections();

        void onClose();

        void onDismissed();

        void onFavorite();

        void onDetails();
    }

}
