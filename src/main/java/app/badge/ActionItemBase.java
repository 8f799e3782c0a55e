/*
 * Abstract action row model that holds an ActionListener, binds a PropertyGroup, and exposes a
 * profile model and a title text.
 */
package app.badge;

import app.dialog.ValueHolder;
import app.dialog.Model;
import app.statistics.PropertyGroup;
import binder.ComponentBinder;
import textview.TextModel;

public abstract class ActionItemBase extends ValueHolder<ActionListener> implements Model, ComponentBinder<PropertyGroup> {

    public abstract ProfileModel getPreferredProductsViewModel();

    public abstract TextModel getTitleLabel();

}
