package app.ui.form;

import app.click.ClickAction;
import delay.DelayProvider;
import textview.TextModel;

/**
 * The text, visibility and text-colour getters come from TextModel. This interface adds the tap
 * action and the background colour.
 */
public interface StyledTextButtonModel extends TextModel {

    /**
     * Gets value of property {@link StyledTextButtonProperties#TAP}.
     * <p>The action to perform when the button is tapped</p>
     * @return ClickAction
     */
    ClickAction getTap();

    /**
     * Gets value of property {@link StyledTextButtonProperties#BACKGROUND_COLOR}.
     * @return DelayProvider
     */
    DelayProvider getBackgroundColor();
}
