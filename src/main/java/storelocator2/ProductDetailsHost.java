/*
 * Gives access to the toolbar scroll binding and a shared view.
 */
package storelocator2;

import android.view.View;

import app.ui.binding2.ToolbarScrollBinding;

public interface ProductDetailsHost {
    ToolbarScrollBinding getBinding();

    View getSharedView();
}
