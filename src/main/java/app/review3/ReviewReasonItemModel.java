/*
 * Abstract list item for a single review. It holds values for a ReviewReportListener, binds from a
 * ProductReviewView, and exposes text and row sub-models for subclasses to supply.
 */
package app.review3;

import binder.ComponentBinder;
import app.dialog.ValueHolder;
import item.ItemModel;
import app.review2.ProductReviewView;
import app.row.RowModel;
import textview.TextModel;

public abstract class  ReviewReasonItemModel extends ValueHolder<ReviewReportListener> implements ItemModel, ComponentBinder<ProductReviewView> {
    public abstract TextModel getInstructionsModel();

    public abstract RowModel getButtonModel();

    public abstract RowModel getTitleModel();

    public abstract TextModel getMessageModel();

    public abstract RowModel getBodyModel();
    public abstract TextModel getIconModel();

}
