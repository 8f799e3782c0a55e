/*
 * Declares the read side of a cart points card. It is a value holder for an IncentiveListener, it
 * is bound from CartDisplayData, and it exposes title, description and points texts, two button
 * rows and a Boolean visibility flag.
 */
package app.incentive;

import app.dialog.Model;
import app.dialog.ValueHolder;
import app.model4.CartDisplayData;
import app.row.RowModel;
import textview.TextModel;

import binder.ComponentBinder;

import item.ItemModel;

public abstract class AbstractInspirePointsCard extends ValueHolder<IncentiveListener> implements Model, ItemModel, ComponentBinder<CartDisplayData> {
	public abstract TextModel getDescriptionLabel();

	public abstract RowModel getDetailButton();

	public abstract RowModel getIncentiveButton();

	public abstract Boolean getVisibility();

	public abstract TextModel getPointsLabel();

	public abstract TextModel getTitleLabel();
}
