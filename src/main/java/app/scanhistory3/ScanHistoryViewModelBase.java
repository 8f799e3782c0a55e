/*
 * Base type: a Model that holds a ScanHistoryListener as its value.
 */
package app.scanhistory3;

import app.dialog.Model;
import app.dialog.ValueHolder;

public abstract class ScanHistoryViewModelBase extends ValueHolder<ScanHistoryListener> implements Model {
}
