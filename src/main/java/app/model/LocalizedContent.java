package app.model;

import java.io.Serializable;

/**
 * Pairs English and French getters for the label, subtitle, body and title. The footer has an
 * English getter only.
 */
public interface LocalizedContent extends Serializable {
    /**
     * Get the label (english)
     * @return the label (english)
     */
    String getLabelEn();

    /**
     * Get the label (french)
     * @return the label (french)
     */
    String getLabelFr();

    /**
     * Get the subtitle (english)
     * @return the subtitle (english)
     */
    String getSubtitleEn();

    /**
     * Get the subtitle (french)
     * @return the subtitle (french)
     */
    String getSubtitleFr();

    /**
     * Get the body (english)
     * @return the body (english)
     */
    String getBodyEn();

    /**
     * Get the body (french)
     * @return the body (french)
     */
    String getBodyFr();

    /**
     * Get the title (english)
     * @return the title (english)
     */
    String getTitleEn();

    /**
     * Get the title (french)
     * @return the title (french)
     */
    String getTitleFr();

    /**
     * Get the footer (english)
     * @return the footer (english)
     */
    String getFooterEn();
}
