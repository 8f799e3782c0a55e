/*
 * Abstract base that exposes a guideline and two divider views as final fields and declares
 * setters for a header and a footer model, which subclasses implement.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.ui.form.ActionButtonModel;
import app.ui.form.LabelPair;

/**
 * Holds a guideline and two dividers. The ButtonModel header and LabelPair footer
 * arrive through the abstract setters that subclasses implement.
 */
public abstract class GuidelineBinding extends ViewDataBinding {

    /**
     * Both models stay null until a subclass assigns them; this base never reads them.
     */
    protected ActionButtonModel mHeader;
    protected LabelPair mFooter;

    protected GuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline guideline
        , View topDivider
        , View bottomDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;

        this.topDivider = topDivider;

        this.bottomDivider = bottomDivider;
    }

    public abstract void setHeader(ActionButtonModel Header);

    public abstract void setFooter(LabelPair Footer);

    public final Guideline guideline;
    public final View topDivider;
    public final View bottomDivider;
}
