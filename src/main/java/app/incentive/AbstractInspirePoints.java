/*
 * Declares the read side of a points detail model. It is a value holder for an
 * IncentiveMessageListener, it is bound from IncentiveData, and it exposes text labels and label
 * pairs that subclasses supply.
 */
package app.incentive;

import app.dialog.Model;
import app.dialog.ValueHolder;
import textview.TextModel;
import app.ui.form.LabelPair;

import binder.ComponentBinder;

import item.ItemModel;

public abstract class AbstractInspirePoints extends ValueHolder<IncentiveMessageListener> implements Model, ItemModel, ComponentBinder<IncentiveData> {
	public abstract TextModel getDescriptionLabel();

	public abstract LabelPair getBasePointsLabelValue();

	public abstract LabelPair getDetailTitleLabel();

	public abstract TextModel getPointsInformationLabel();

	public abstract TextModel getPointsLabel();
}
