/*
 * Declares the abstract review section model: getters for rating summaries, a header label and a
 * save button, bound to a ProductReviewView and holding a ReviewCallback.
 */
package app.review3;

import app.dialog.Model;
import app.dialog.ValueHolder;
import app.review2.ProductReviewView;
import textview.TextModel;
import app.ui.form.ActionButtonModel;
import binder.ComponentBinder;

import java.util.List;

public abstract class ReviewSectionModel extends ValueHolder<ReviewCallback>
        implements Model, ComponentBinder<ProductReviewView> {

    public abstract List<RatingSummary> getSections();

    public abstract TextModel getHeaderLabel();

    public abstract ActionButtonModel getSaveButton();

}
