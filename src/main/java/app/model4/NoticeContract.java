package app.model4;

/**
 * A bilingual notice of the app configuration: code, titles, bodies and an optional link.
 */
public interface NoticeContract extends Typed {
    String getCode();

    String getTitleEn();

    String getTitleFr();

    String getTextFr();

    String getBodyEn();

    String getLinkUrl();

    String getLinkLabel();

    String getBodyFr();
}
