/*
 * Abstract binding for a screen made of an app bar with toolbar, an image, a title and subtitle, a
 * content area, a progress bar and a retry button. It is paired with a CloseAccountViewBase model.
 * It only stores the views in final fields; subclasses implement setModel.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.RoundedButtonView;
import com.norvabex.android.common.view.ToolbarView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;

import app.closeaccount.CloseAccountViewBase;

public abstract class ScreenAppBarBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final RoundedButtonView retryButton;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final AccessibleMaterialProgressBar progressBar;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ToolbarView toolbar;

    /**
     * The constructor does not assign this field, so it reads null until a value is stored in it.
     */
    protected @NonNull CloseAccountViewBase model;

    protected ScreenAppBarBinding(
            final Object _bindingComponent,
            final View _root,
            final int _localFieldCount,
            final AppBarLayout appBar,
            final RoundedButtonView retryButton,
            final ImageView image,
            final TextView titleText,
            final TextView subtitleText,
            final LinearLayout contentLayout,
            final AccessibleMaterialProgressBar progressBar,
            final ConstraintLayout rootLayout,
            final ToolbarView toolbar) {
        // The local field count is handed to ViewDataBinding, which sizes the observer slots that
        // subclasses register models on.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.retryButton = retryButton;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    /**
     * Subclasses receive the model here; the annotation asks callers not to pass null.
     */
    public abstract void setModel(@NonNull CloseAccountViewBase model);

}
