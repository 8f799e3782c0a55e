/*
 * Declares reporting a notice with its dismiss state, plus streams of ErrorType events and Typed
 * errors.
 */
package app.ui2;

import app.model4.DismissState;
import app.model4.ErrorType;
import app.model4.NoticeType;
import app.model4.Typed;

import reactive3.Observable;

public interface Reporter {

    void report(NoticeType type, DismissState state);

    Observable<ErrorType> events();

    Observable<Typed> errors();
}
