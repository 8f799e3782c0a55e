/*
 * Typed access to a layout made of a LinearLayout container, a Toolbar, a WebView and a
 * ProgressBar, plus a way to inflate it through the data binding library. Subclasses pass the
 * views into the protected constructor. Both inflate overloads end in inflateInternal with the
 * layout id ResourceIds.web_view_fragment.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.ResourceIds;

public abstract class ActivityWebBrowserBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final WebView webView;
    @NonNull
    public final ProgressBar progressBar;

    protected ActivityWebBrowserBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout linearLayout, Toolbar toolbar, WebView webView
        , ProgressBar progressBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = linearLayout;
        this.toolbar = toolbar;
        this.webView = webView;
        this.progressBar = progressBar;
    }

    @NonNull
    public static ActivityWebBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form fills in the default binding component so callers can avoid the
        // deprecated overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWebBrowserBinding inflate(@NonNull LayoutInflater inflater
        , Object bindingComponent
    ) {
        // With a null parent and attachToParent false, the returned root is not attached, so the
        // caller must add it to a view hierarchy.
        return ViewDataBinding
            .inflateInternal(inflater, ResourceIds.web_view_fragment, null, false, bindingComponent);
    }

}
