/*
 * Holds references to the loyalty banner's views for a subclass to bind. The constructor passes
 * the binding component, the root and the observed-field count to ViewDataBinding and stores each
 * view it is given.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the square loyalty banner's binding on the home screen (InspirePointsBinding): the
 * header, its texts, and the points and dollars values.
 */
public abstract class ContentBinding extends ViewDataBinding {
    public final LinearLayout inspireValuesLayout;
    public final ConstraintLayout inspireHeader;
    public final FrameLayout inspireImageFrame;
    public final AppCompatTextView inspireDollarsValue;
    public final TextView inspireBalanceLabel;
    public final AppCompatTextView inspirePointsValue;
    public final TextView inspireSubtitle;
    public final TextView inspireTitle;

    /**
     * Takes the views in the order the subclass maps them. No argument is checked, so a null is
     * stored as null in its field.
     */
    protected ContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout inspireValuesLayout, ConstraintLayout inspireHeader,
            FrameLayout inspireImageFrame, AppCompatTextView inspireDollarsValue,
            TextView inspireBalanceLabel, AppCompatTextView inspirePointsValue,
            TextView inspireSubtitle, TextView inspireTitle) {
        // _localFieldCount is the number of observable fields the subclass registers; this class
        // registers none itself.
        super(_bindingComponent, _root, _localFieldCount);
        this.inspireValuesLayout = inspireValuesLayout;
        this.inspireHeader = inspireHeader;
        this.inspireImageFrame = inspireImageFrame;
        this.inspireDollarsValue = inspireDollarsValue;
        this.inspireBalanceLabel = inspireBalanceLabel;
        this.inspirePointsValue = inspirePointsValue;
        this.inspireSubtitle = inspireSubtitle;
        this.inspireTitle = inspireTitle;
    }
}
