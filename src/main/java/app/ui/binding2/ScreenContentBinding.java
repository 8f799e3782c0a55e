/*
 * Abstract holder for a screen's sixteen views, for a nested CardImageBinding and for a
 * CloseAccountStateBase model. It only stores the references passed in; setViewModel is left to
 * subclasses.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.closeaccount.CloseAccountStateBase;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.common.view.RoundedButtonView;
import com.norvabex.android.common.view.ToolbarView;

public abstract class ScreenContentBinding extends ViewDataBinding {

    /**
     * Never assigned in this class.
     */
    protected CloseAccountStateBase viewModel;
    /**
     * recyclerView alone among the views has no nullness annotation.
     */
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final RoundedButtonView actionButton;
    @NonNull
    public final UnderlinedTextView underlinedTextView;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final Button button;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final RecyclerView secondRecyclerView;
    @NonNull
    public final TextView subtitleView;
    @Nullable
    public final CardImageBinding toolbarContent;
    @NonNull
    public final ConstraintLayout constraintRoot;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ToolbarView toolbarView;
    @NonNull
    public final TextView footerView;

    /**
     * Every argument is stored as given in the field of the same name. Two RecyclerView parameters
     * and three TextView parameters share a type, so swapping them would still compile.
     */
    protected ScreenContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, TextView titleView, AppBarLayout appBarLayout
        , RoundedButtonView actionButton, UnderlinedTextView underlinedTextView
        , LottieAnimationView animationView, Button button, LinearLayout leftLayout
        , LinearLayout rightLayout, RecyclerView secondRecyclerView, TextView subtitleView
        , CardImageBinding toolbarContent, ConstraintLayout constraintRoot
        , ImageView imageView, NestedScrollView scrollView, ToolbarView toolbarView
        , TextView footerView
     ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.appBarLayout = appBarLayout;
        this.actionButton = actionButton;
        this.underlinedTextView = underlinedTextView;
        this.animationView = animationView;
        this.button = button;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.secondRecyclerView = secondRecyclerView;
        this.subtitleView = subtitleView;
        this.toolbarContent = toolbarContent;
        this.constraintRoot = constraintRoot;
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.toolbarView = toolbarView;
        this.footerView = footerView;
    }

    /**
     * Accepts null; the concrete binding defines how the model reaches the views.
     */
    public abstract void setViewModel(@Nullable CloseAccountStateBase viewModel);

}
