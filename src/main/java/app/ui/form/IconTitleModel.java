/*
 * Adds a text-model title and a bindable icon to NodeSource.
 */
package app.ui.form;

import app.dispatch.NodeSource;
import textview.TextModel;
import app.ui.properties.BindableComponent;

public interface IconTitleModel extends NodeSource {
    TextModel getTitle();

    BindableComponent getIcon();
}
