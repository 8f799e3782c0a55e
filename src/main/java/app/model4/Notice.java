/*
 * Holds, in final fields, a notice's code, French and English titles and bodies, a French text, a
 * link URL and label, and a NoticeType. Instances come from the nine-argument constructor or from
 * Builder, which collects the same fields through chained setters and passes them in the same
 * order to that constructor. No field is validated, so any of them may be null.
 */
package app.model4;

import app.store.RegisteredSerializable;

public class Notice extends RegisteredSerializable implements NoticeContract {
  private final String code;
  /**
   * Only a French variant exists for the text, while titles and bodies have both languages.
   */
  private final String textFr;
  private final String titleFr;
  private final String titleEn;
  private final String bodyFr;
  private final String bodyEn ;
  private final String linkUrl;
  private final String linkLabel;
  private final NoticeType noticeType;

  /**
   * Arguments are positional and all Strings except the last, so swapping two of them still
   * compiles; Builder avoids that by naming each value.
   */
  public Notice(String code, String textFr, String titleFr, String titleEn, String bodyFr, String bodyEn, String linkUrl, String linkLabel, NoticeType noticeType) {
    this.code = code;
    this.textFr = textFr;
    this.titleFr = titleFr;
    this.titleEn = titleEn;
    this.bodyFr = bodyFr;
    this.bodyEn = bodyEn;
    this.linkUrl = linkUrl;
    this.linkLabel = linkLabel;
    this.noticeType = noticeType;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public String getCode() {
    return code;
  }

  @Override
  public String getTitleEn() {
    return titleEn;
  }

  @Override
  public String getTitleFr() {
    return titleFr;
  }

  @Override
  public String getTextFr() {
    return textFr;
  }

  @Override
  public String getBodyEn() {
    return bodyEn;
  }

  @Override
  public String getLinkUrl() {
    return linkUrl;
  }

  @Override
  public String getLinkLabel() {
    return linkLabel;
  }

  @Override
  public NoticeType type() {
    return noticeType;
  }

  @Override
  public String getBodyFr() {
    return bodyFr;
  }

  /**
   * Mutable collector for Notice fields; every setter returns this for chaining, and any field
   * never set stays null.
   */
  public static class Builder {
    private String code;
    private String textFr;
    private String titleFr;
    private String titleEn;
    private String bodyFr;
    private String bodyEn;
    private String linkUrl;
    private String linkLabel;
    private NoticeType noticeType;

    /**
     * Can be called repeatedly; each call creates a new Notice from the current field values, and
     * later setter calls don't affect Notices already built.
     */
    public Notice build() {
      return new Notice(code, textFr, titleFr, titleEn, bodyFr, bodyEn, linkUrl, linkLabel, noticeType);
    }

    public Builder setTitleEn(String titleEn) {
      this.titleEn = titleEn;

      return this;
    }

    public Builder setTitleFr(String titleFr) {
      this.titleFr = titleFr;

      return this;
    }

    public Builder setLinkUrl(String linkUrl) {
      this.linkUrl = linkUrl;

      return this;
    }

    public Builder setBodyFr(String bodyFr) {
      this.bodyFr = bodyFr;

      return this;
    }

    public Builder setTextFr(String textFr) {
      this.textFr = textFr;

      return this;
    }

    public Builder setCode(String code) {
      this.code = code;

      return this;
    }

    public Builder setLinkLabel(String linkLabel) {
      this.linkLabel = linkLabel;

      return this;
    }

    public Builder setBodyEn(String bodyEn) {
      this.bodyEn = bodyEn;

      return this;
    }

    public Builder setNoticeType(NoticeType noticeType) {
      this.noticeType = noticeType;

      return this;
    }
  }
}
