/*
 * Abstract data-binding base for a layout that combines an error page, a loading view, a scrolling
 * body with four included web-view sections, tabs, a price and detail text and a title frame.
 * Included layouts are exposed as nested binding objects (WebViewBinding,
 * RecipePrepingInfoViewBinding, BaseTextFrameBinding) rather than raw views, so their content is
 * driven through those objects. Setting the screen state is left to the subclass through
 * setViewState, and getViewState returns whatever was last stored in mViewState.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.norvabex.android.common.view.ErrorPageView;
import com.norvabex.android.common.view.SaqNestedScrollView;

import recipe.RecipeScreenBase;

public abstract class ErrorPageBinding extends ViewDataBinding {
    public final ErrorPageView errorPage;

    public final View loadingView;

    public final FrameLayout contentFrame;

    public final WebViewBinding headerSection;

    public final Guideline guideline;

    public final RecipePrepingInfoViewBinding recipeTabs;

    public final LinearLayout bodyLayout;

    public final SaqNestedScrollView scrollView;

    public final ImageView imageView;

    public final TextView titleText;

    public final WebViewBinding secondSection;

    public final TextView footerText;

    public final ConstraintLayout rootLayout;

    public final WebViewBinding thirdSection;

    public final TextView priceText;

    public final TextView detailText;

    public final WebViewBinding fourthSection;

    public final TabLayout tabLayout;

    public final View divider;

    public final BaseTextFrameBinding titleFrame;

    /** The recipe layout has no sticky header: it stays null and scrolling drives the header opacity. */
    @Nullable
    public View stickyHeader;

    /**
     * Stays null until a subclass stores a state, so getViewState can return null before the first
     * setViewState call.
     */
    @Nullable
    protected RecipeScreenBase mViewState;

    /**
     * Stores each view and nested binding by position. The four WebViewBinding sections share one
     * type, so swapping their positions would still compile but would bind content to the wrong
     * section.
     */
    protected ErrorPageBinding(Object bindingComponent, View root, int localFieldCount, ErrorPageView errorPage, View loadingView, FrameLayout contentFrame, WebViewBinding headerSection, Guideline guideline, RecipePrepingInfoViewBinding recipeTabs, LinearLayout bodyLayout, SaqNestedScrollView scrollView, ImageView imageView, TextView titleText, WebViewBinding secondSection, TextView footerText, ConstraintLayout rootLayout, WebViewBinding thirdSection, TextView priceText, TextView detailText, WebViewBinding fourthSection, TabLayout tabLayout, View divider, BaseTextFrameBinding titleFrame) {
        super(bindingComponent, root, localFieldCount);
        this.errorPage = errorPage;
        this.loadingView = loadingView;
        this.contentFrame = contentFrame;
        this.headerSection = headerSection;
        this.guideline = guideline;
        this.recipeTabs = recipeTabs;
        this.bodyLayout = bodyLayout;
        this.scrollView = scrollView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.secondSection = secondSection;
        this.footerText = footerText;
        this.rootLayout = rootLayout;
        this.thirdSection = thirdSection;
        this.priceText = priceText;
        this.detailText = detailText;
        this.fourthSection = fourthSection;
        this.tabLayout = tabLayout;
        this.divider = divider;
        this.titleFrame = titleFrame;
    }

    /**
     * Returns the stored field with no default, so callers must handle null.
     */
    @Nullable
    public RecipeScreenBase getViewState() {
        return mViewState;
    }

    /**
     * Accepts null, and the concrete subclass decides how the state is stored and which views it
     * updates.
     */
    public abstract void setViewState(@Nullable RecipeScreenBase viewState);

}
