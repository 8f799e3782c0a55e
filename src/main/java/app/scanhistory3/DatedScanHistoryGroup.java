/*
 * Abstract day-group view model that holds a DatedScanHistoryGroupListener as its value, binds a
 * DatedScanHistory and exposes a date label.
 */
package app.scanhistory3;

import app.dialog.ValueHolder;
import item.ItemModel;
import textview.TextModel;
import binder.ComponentBinder;

public abstract class DatedScanHistoryGroup extends ValueHolder<DatedScanHistoryGroupListener> implements ItemModel, ComponentBinder<DatedScanHistory> {


    public abstract TextModel getDateLabel();
}
