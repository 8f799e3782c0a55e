/*
 * Base for data bindings that expose six views: the constructor forwards the common arguments to
 * ViewDataBinding and then stores each view, in argument order, in its own public final field.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MultiViewBindingBase extends ViewDataBinding {
    @NonNull
    public final View mFirstView;
    @NonNull
    public final View mSecondView;
    @NonNull
    public final View mThirdView;
    @NonNull
    public final View mFourthView;
    @NonNull
    public final View mFifthView;
    @NonNull
    public final View mSixthView;

    /**
     * The argument order decides which field each view lands in, so a subclass must pass its views
     * in order, first through sixth.
     */
    protected MultiViewBindingBase(@NonNull Object bindingComponent, @NonNull View root,
            int localFieldCount, @NonNull View firstView, @NonNull View secondView,
            @NonNull View thirdView, @NonNull View fourthView, @NonNull View fifthView,
            @NonNull View sixthView) {
        super(bindingComponent, root, localFieldCount);
        this.mFirstView = firstView;

        this.mSecondView = secondView;

        this.mThirdView = thirdView;

        this.mFourthView = fourthView;

        this.mFifthView = fifthView;

        this.mSixthView = sixthView;
    }

}
