/*
 * Abstract view model for the report-review dialog. It holds values for a ReviewsView, binds from
 * a ReviewReportConfig, and exposes row, text and item sub-models plus a dismiss hook for
 * subclasses to supply.
 */
package app.review3;

import binder.ComponentBinder;
import app.dialog.Model;
import app.dialog.ValueHolder;
import item.ItemModel;
import app.row.RowModel;
import textview.TextModel;

public abstract class ReportReviewModel extends ValueHolder<ReviewsView> implements Model, ComponentBinder<ReviewReportConfig> {
    public abstract RowModel getReportButtonModel();

    public abstract TextModel getReasonsModel();

    public abstract ItemModel getReportTextModel();

    public abstract ItemModel getCancelModel();

    public abstract void onDismiss();

    public abstract ItemModel getSubmitModel();

    public abstract RowModel getToolbarModel();
}
