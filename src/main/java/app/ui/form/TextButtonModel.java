package app.ui.form;

import app.click.ClickAction;
import textview.TextModel;

/**
 * The text, visibility and text-colour getters come from TextModel. This interface adds the tap
 * action and the span of text that responds to taps.
 */
public interface TextButtonModel extends TextModel {

    /**
     * Gets value of property {@link TextButtonProperties#TAP}.
     * <p>The action to perform when the button is tapped</p>
     * @return ClickAction
     */
    ClickAction getTap();

    /**
     * Gets value of property {@link TextButtonProperties#CLICKABLE_SPAN}.
     * <p>A string within the text to make clickable</p>
     * @return String
     */
    String getClickableSpan();
}
