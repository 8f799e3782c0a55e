package app.ui.form;

import app.click.ClickCallback;
import app.images.ImageSource;
import app.ui.holder.PropertyHolder;

/**
 * API for an individual selectable action
 */
public interface SelectableActionModel extends PropertyHolder {

    /**
     * Getter for property {@link ActionButtonProperties#IS_SELECTED}.
     * <p>Determines whether the button is currently selected</p>
     * @return Boolean
     */
    Boolean isSelected();

    /**
     * Getter for property {@link ActionButtonProperties#IMAGE_RESOURCE}.
     * <p>The image to display</p>
     * @return ImageResource
     */
    ImageSource getImageResource();

    /**
     * Getter for property {@link ActionButtonProperties#TAP}.
     * <p>The action to perform when the button is tapped</p>
     * @return ClickCallback
     */
    ClickCallback<Object> getTap();

    /**
     * Getter for property {@link ActionButtonProperties#TITLE}.
     * <p>The title of the button to display</p>
     * @return String
     */
    String getTitle();

    /**
     * Getter for property {@link ActionButtonProperties#BACKGROUND_IMAGE_RESOURCE}.
     * <p>The image to display behind the button contents</p>
     * @return ImageResource
     */
    ImageSource getBackgroundImageResource();
}
