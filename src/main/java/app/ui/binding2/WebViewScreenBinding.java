/*
 * Binding for a web page screen. mapBindings finds the root LinearLayout at slot 0 and, through
 * VIEW_IDS, a toolbar, a WebView and a progress bar at slots 1 to 3, all handed to the
 * ActivityWebBrowserBinding base. It observes no fields and evaluates no expressions, so its flags
 * only record whether a pass is still owed.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ResourceIdBlockA;

public class WebViewScreenBinding extends ActivityWebBrowserBinding {

    private static final IncludedLayouts INCLUDES = null;

    /**
     * These slot numbers must match the indices that the private constructor casts, or a view is
     * cast to the wrong type.
     */
    private static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ResourceIdBlockA.toolBar, 1);
        VIEW_IDS.put(ResourceIdBlockA.webView, 2);
        VIEW_IDS.put(ResourceIdBlockA.webViewProgressBar, 3);
    }

    private long pendingFlags = -1L;

    public WebViewScreenBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, INCLUDES, VIEW_IDS));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object data) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound from data, so a pass just clears the flags that the constructor's
        // invalidateAll set.
        synchronized(this) {
            pendingFlags = 0;
        }
    }

    private WebViewScreenBinding(DataBindingComponent component, View view, Object[] bindingValues) {
        super(component, view, 0
            , (LinearLayout) bindingValues[0]
            , (Toolbar) bindingValues[1]
            , (WebView) bindingValues[2]
            , (ProgressBar) bindingValues[3]
            );
        container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
