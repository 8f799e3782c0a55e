/*
 * Abstract binding base that exposes a header layout's icon, title and subtitle views as final
 * non-null fields. It declares no variable, so subclasses decide what data reaches these views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHeaderBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    protected ItemHeaderBinding(
            final Object _bindingComponent,
            final View _root,
            final int _localFieldCount,
            final ImageView icon,
            final TextView titleText,
            final TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
