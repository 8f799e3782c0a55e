package app.ui.form;

import app.ui.properties.BindableComponent;

/**
 * Model interface
 */
public interface AccessibleItem extends BindableComponent {

    /**
     * Gets value of property {@link AccessibleImageProperties#CONTENT_DESCRIPTION}.
     * <p>A textual description of this image which can be used by devices for users
     * which need it</p>
     * @return String
     */
    String getContentDescription();
}
