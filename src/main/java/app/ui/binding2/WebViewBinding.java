/*
 * Abstract binding that holds a linear root and a LocalWebView for a layout bound to a TextModel.
 * Concrete subclasses implement setViewModel, and viewModel is the protected field for the model.
 * The constructor passes its third argument to ViewDataBinding as the count of observable slots.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.norvabex.android.view.LocalWebView;

import textview.TextModel;

public abstract class WebViewBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;

    public final LocalWebView webView;

    protected TextModel viewModel;

    protected WebViewBinding(final Object component, final View root, final int viewCount, final LinearLayout rootLayout, final LocalWebView webView) {
        super(component, root, viewCount);
        this.rootLayout = rootLayout;
        this.webView = webView;
    }

    public abstract void setViewModel(final TextModel p0);
}
