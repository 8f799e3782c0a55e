package item;

import androidx.databinding.Observable;
import app.scope.ManagedScope;

/**
 * A scoped view model that data binding observes. Every component model can be hidden.
 */
public interface ItemModel extends ManagedScope, Observable {
    Boolean isHidden();
}
