/*
 * Holds the views of an overlay panel layout as public final fields for callers to reach directly.
 * It declares no inflate factory, model or binding logic, so a concrete subclass builds it. The
 * constructor stores each view exactly as passed, null included, after the base class is set up
 * with the component, root and observed-field count.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class OverlayPanelBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final FrameLayout overlayFrame;
    public final View divider;
    public final ImageView imageView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final TextView primaryLabel;
    public final TextView secondaryLabel;

    protected OverlayPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout container, FrameLayout overlayFrame, View divider, ImageView imageView,
            AppCompatTextView titleText, AppCompatTextView subtitleText,
            TextView primaryLabel, TextView secondaryLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.overlayFrame = overlayFrame;
        this.divider = divider;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
    }
}
