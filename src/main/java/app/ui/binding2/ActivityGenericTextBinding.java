/*
 * Declares the abstract binding for a layout with an app bar, a frame, a title text and a toolbar,
 * exposing each view as a final field that a subclass fills through the protected constructor.
 * Callers get an instance from the one-argument inflate, which passes the default binding
 * component to the two-argument overload. That overload inflates the layout with no parent and
 * without attaching it, so the caller must add the returned root to a view hierarchy itself.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources4.ResourceIds;

public abstract class ActivityGenericTextBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final com.norvabex.android.common.view.ToolbarView toolbar;

    protected ActivityGenericTextBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , android.widget.FrameLayout frameLayout
        , TextView titleView
        , com.norvabex.android.common.view.ToolbarView toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.frameLayout = frameLayout;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    public static @NonNull ActivityGenericTextBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static @NonNull ActivityGenericTextBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityGenericTextBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIds.layout_toolbar_frame, null, false, bindingComponent);
    }
}
