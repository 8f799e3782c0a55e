/*
 * Gathers the views and included-layout bindings of one layout into public final fields that
 * callers read directly. A subclass resolves each view and hands them all, in a fixed order, to
 * the single protected constructor. That constructor passes the binding component, root and local
 * field count up to ViewDataBinding, then assigns every remaining argument to its field. Beyond
 * these references the class keeps no state, declares no variables and runs no binding logic of
 * its own.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.common.view.RoundedButtonView;
import com.norvabex.android.common.view.ToolbarView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;

/**
 * Base binding for a scrolling screen with an app bar, toolbar, progress container and several
 * included layouts. Every field is final and set once by the constructor.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {

    /**
     * Fields are declared in the same order as the constructor parameters and the assignments
     * below, so keeping all three lists aligned makes a missed or swapped view easy to spot.
     */
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final RoundedButtonView submitButton;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final ConstraintLayout bannerLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LinearLayout progressContainer;
    @NonNull
    public final AccessibleMaterialProgressBar progressBar;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout detailsLayout;
    @NonNull
    public final TextView priceText;
    /**
     * infoView, buttonsView, sectionView and bannerView are bindings of included layouts, not
     * views. Reach their views through them.
     */
    @NonNull
    public final ViewCloseAccountSectionBinding infoView;
    @NonNull
    public final PasswordFormBinding buttonsView;
    @NonNull
    public final LinearLayout buttonsContainer;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final LoadingSpinnerBinding sectionView;
    @NonNull
    public final FormFieldsBinding bannerView;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final CloseAccountModel headerView;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final ToolbarView toolbar;
    @NonNull
    public final UnderlinedTextView linkText;

    /**
     * The arguments are positional, and several parameter names differ from their fields.
     * logoImageView sets logo, loadingSpinner sets sectionView, bannerContent sets bannerView and
     * headerContent sets headerView. Keep the order in step with the subclass that calls this.
     */
    protected ActivityProfileBinding(Object bindingComponent, View root, int localFieldCount
        , ScrollView scrollView, AppBarLayout appBar, RoundedButtonView submitButton, ImageView logoImageView
        , ConstraintLayout bannerLayout, ConstraintLayout contentLayout, TextView titleText, ConstraintLayout footerLayout
        , TextView subtitleText, LinearLayout progressContainer, AccessibleMaterialProgressBar progressBar, CardView cardView
        , ConstraintLayout detailsLayout, TextView priceText, ViewCloseAccountSectionBinding infoView, PasswordFormBinding buttonsView
        , LinearLayout buttonsContainer, LinearLayout actionsLayout, LoadingSpinnerBinding loadingSpinner, FormFieldsBinding bannerContent
        , ConstraintLayout headerLayout, CloseAccountModel headerContent, CoordinatorLayout coordinator, ToolbarView toolbar
        , UnderlinedTextView linkText
    ) {
        // The ViewDataBinding constructor must run first, as Java requires; localFieldCount tells
        // the base class how many observed fields to make listener slots for, so it has to agree
        // with what the subclass observes.
        super(bindingComponent, root, localFieldCount);
        // Each final field gets exactly one assignment here; leaving one out stops the class
        // compiling, and adding a field means adding a parameter too.
        this.scrollView = scrollView;
        this.appBar = appBar;
        this.submitButton = submitButton;
        this.logo = logoImageView;
        this.bannerLayout = bannerLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
        this.subtitleText = subtitleText;
        this.progressContainer = progressContainer;
        this.progressBar = progressBar;
        this.cardView = cardView;
        this.detailsLayout = detailsLayout;
        this.priceText = priceText;
        // These four fields hold binding objects, not views; this class only stores them and never
        // invalidates or executes them.
        this.infoView = infoView;
        this.buttonsView = buttonsView;
        this.buttonsContainer = buttonsContainer;
        this.actionsLayout = actionsLayout;
        this.sectionView = loadingSpinner;
        this.bannerView = bannerContent;
        this.headerLayout = headerLayout;
        this.headerView = headerContent;
        // The coordinator and the root view both come from the subclass as separate arguments;
        // nothing here checks how they relate.
        this.coordinator = coordinator;
        this.toolbar = toolbar;
        this.linkText = linkText;
    }

}
