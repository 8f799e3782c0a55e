/*
 * Abstract binding base for a search field with an input and a result text. It keeps a
 * TextFormField query in a protected field for subclasses, which implement setQuery. The
 * constructor only stores the two views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.fields.TextFormField;

public abstract class SearchBinding extends ViewDataBinding {
    public final EditText searchInput;
    public final TextView resultText;
    protected TextFormField query;

    public abstract void setQuery(TextFormField query);

    protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText searchInput, TextView resultText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.resultText = resultText;
    }
}
