/*
 * Abstract base that holds fifteen typed view references for a layout with three Compose hosts,
 * two dividers, an icon, a title, a separator, an underlined link, a barrier and five labels.
 * Subclasses pass the views to the protected constructor, which stores each one in a public final
 * field. It declares no variables and no bind logic, so all observation and rebinding belong to
 * subclasses.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.dralanor.coffeeshop.view.UnderlinedTextView;

public abstract class ComposeBinding extends ViewDataBinding {

    /**
     * Parameters are positional, so a subclass must pass views in exactly this order; swapping two
     * neighbours of the same type, such as two of the five TextView labels, still compiles but
     * stores the wrong view in each field.
     */
    protected ComposeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ComposeView topCompose
        , ComposeView middleCompose
        , ComposeView bottomCompose
        , View firstDivider
        , View secondDivider
        , ImageView icon
        , TextView titleText
        , View separator
        , UnderlinedTextView linkText
        , Barrier barrier
        , TextView primaryLabel
        , TextView secondaryLabel
        , TextView tertiaryLabel
        , TextView quaternaryLabel
        , TextView quinaryLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topCompose = topCompose;

        this.middleCompose = middleCompose;

        this.bottomCompose = bottomCompose;

        this.firstDivider = firstDivider;

        this.secondDivider = secondDivider;

        this.icon = icon;

        this.titleText = titleText;

        this.separator = separator;

        this.linkText = linkText;

        this.barrier = barrier;

        this.primaryLabel = primaryLabel;

        this.secondaryLabel = secondaryLabel;

        this.tertiaryLabel = tertiaryLabel;

        this.quaternaryLabel = quaternaryLabel;

        this.quinaryLabel = quinaryLabel;
    }

    public final ComposeView topCompose;
    public final ComposeView middleCompose;
    public final ComposeView bottomCompose;
    public final View firstDivider;
    public final View secondDivider;
    public final ImageView icon;
    public final TextView titleText;
    public final View separator;
    public final UnderlinedTextView linkText;
    public final Barrier barrier;
    public final TextView primaryLabel;
    public final TextView secondaryLabel;
    public final TextView tertiaryLabel;
    public final TextView quaternaryLabel;
    public final TextView quinaryLabel;
}
