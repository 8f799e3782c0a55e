/*
 * Holds a layout's animation view, submit button, content and footer linear layouts, labelled
 * spinner and status text as public final fields assigned once in the constructor. It declares no
 * bindable variable and no rebinding logic of its own.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.norvabex.android.common.view.LabelledSpinner;

public abstract class LoadingSpinnerBinding extends ViewDataBinding {

    public final LottieAnimationView lottieAnimation;

    public final Button submitButton;

    public final LinearLayout contentLayout;

    public final LinearLayout footerLayout;

    public final LabelledSpinner spinner;

    public final TextView statusText;

    /**
     * The local field count is passed to ViewDataBinding unchanged; this class registers nothing
     * itself.
     */
    protected LoadingSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LottieAnimationView lottieAnimation, Button submitButton, LinearLayout contentLayout,
        LinearLayout footerLayout, LabelledSpinner spinner, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lottieAnimation = lottieAnimation;
        this.submitButton = submitButton;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.spinner = spinner;
        this.statusText = statusText;
    }
}
