/*
 * Combines a managed scope with data-binding observability and a String title.
 */
package app.dialog;

import androidx.databinding.Observable;
import app.scope.ManagedScope;

public interface Model extends ManagedScope, Observable {
    String getTitle();
}
