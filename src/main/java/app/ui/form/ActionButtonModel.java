package app.ui.form;

import app.click.ClickAction;
import app.resources5.ImageResource;
import app.ui.holder.PropertyHolder;

/**
 * API for a button that can show a loading state, bound by ViewBindings' loading-button binders.
 */
public interface ActionButtonModel extends PropertyHolder {

    Boolean isSelected();

    ImageResource getImageResource();

    /**
     * What a tap runs.
     */
    ClickAction getTap();

    String getTitle();

    /**
     * The image behind the button contents; null leaves the view's background as it is.
     */
    ImageResource getBackgroundImageResource();

    Boolean isLoading();
}
