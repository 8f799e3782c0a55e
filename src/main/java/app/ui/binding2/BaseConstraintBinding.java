/*
 * Keeps final references to a background view, a ConstraintLayout and ten plain Views, all handed
 * in by a subclass constructor after it maps its layout. No variable or observable state is
 * declared here, so this class gives typed access only, and any binding work happens in the
 * subclass.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the large review placeholder's binding (ConstraintFrameBinding): a background, the
 * content layout and the shimmer blocks it lays out.
 */
public abstract class BaseConstraintBinding extends ViewDataBinding {
    public final View constraintFrameBackground;
    public final ConstraintLayout constraintFrameContent;
    /**
     * The four Top views, the five Row views and the footer are all plain View, so the compiler
     * cannot catch a swap; each argument must match the parameter of the same name.
     */
    public final View constraintFrameTopFirst;
    public final View constraintFrameTopSecond;
    public final View constraintFrameTopThird;
    public final View constraintFrameTopFourth;
    public final View constraintFrameRowFirst;
    public final View constraintFrameRowSecond;
    public final View constraintFrameRowThird;
    public final View constraintFrameRowFourth;
    public final View constraintFrameRowFifth;
    public final View constraintFrameFooter;

    /**
     * Parameter order matches field order here, and this order, not the layout, decides which
     * mapped view lands in which field.
     */
    protected BaseConstraintBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View constraintFrameBackground, ConstraintLayout constraintFrameContent,
            View constraintFrameTopFirst, View constraintFrameTopSecond, View constraintFrameTopThird,
            View constraintFrameTopFourth, View constraintFrameRowFirst, View constraintFrameRowSecond,
            View constraintFrameRowThird, View constraintFrameRowFourth, View constraintFrameRowFifth,
            View constraintFrameFooter) {
        // Java requires this call before the assignments; it ties the binding to _root and
        // reserves _localFieldCount observed slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintFrameBackground = constraintFrameBackground;
        this.constraintFrameContent = constraintFrameContent;
        this.constraintFrameTopFirst = constraintFrameTopFirst;
        this.constraintFrameTopSecond = constraintFrameTopSecond;
        this.constraintFrameTopThird = constraintFrameTopThird;
        this.constraintFrameTopFourth = constraintFrameTopFourth;
        this.constraintFrameRowFirst = constraintFrameRowFirst;
        this.constraintFrameRowSecond = constraintFrameRowSecond;
        this.constraintFrameRowThird = constraintFrameRowThird;
        this.constraintFrameRowFourth = constraintFrameRowFourth;
        this.constraintFrameRowFifth = constraintFrameRowFifth;
        this.constraintFrameFooter = constraintFrameFooter;
    }
}
