/*
 * Streams ScanState values through messages and offers a markRead action.
 */
package app.ui2;

import app.model4.ScanState;

import reactive3.Observable;

public interface Notifier {

    Observable<ScanState> messages();

    void markRead();
}
