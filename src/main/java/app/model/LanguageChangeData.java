/*
 * Mutable holder for the bilingual text of a language change prompt: title, description, warning,
 * approve button and decline button, each in English and French. It exposes them through the
 * numbered getters of TextAttributes, using a fixed mapping from number to field that copyFrom,
 * equals, hashCode and LanguageChangeDataConverter all rely on. The setters use the descriptive
 * field names. A change to the mapping therefore has to be made in every getter, in copyFrom and
 * in the converter together.
 */
package app.model;

public class LanguageChangeData implements TextAttributes {
    String titleEn;
    String titleFr;
    String descriptionEn;
    String descriptionFr;
    String warningEn;
    String warningFr;
    String approveButtonEn;
    String approveButtonFr;
    String declineButtonEn;
    String declineButtonFr;

    /**
     * Copy constructor; the source must be non-null, because copyFrom calls its getters directly.
     */
    public LanguageChangeData(TextAttributes source) {
        this();
        copyFrom(source);
    }

    public void setTitleFr(String value) {
        this.titleFr = value;
    }

    /**
     * The numbered getters map to fields as follows: First descriptionFr, Second warningFr, Third
     * descriptionEn, Fourth approveButtonFr, Fifth warningEn, Sixth approveButtonEn, Seventh
     * declineButtonFr, Eighth titleEn, Ninth titleFr, Tenth declineButtonEn.
     */
    @Override
    public String getFirstText() {
        return descriptionFr;
    }

    @Override
    public String getSecondText() {
        return warningFr;
    }

    public void setDeclineButtonEn(String value) {
        this.declineButtonEn = value;
    }

    @Override
    public String getThirdText() {
        return descriptionEn;
    }

    public void setDeclineButtonFr(String value) {
        this.declineButtonFr = value;
    }

    public void setWarningEn(String value) {
        this.warningEn = value;
    }

    @Override
    public String getFourthText() {
        return approveButtonFr;
    }

    public void setWarningFr(String value) {
        this.warningFr = value;
    }

    /**
     * Returns this with no checks and no defaults, so a chain of setters can end with build.
     */
    public LanguageChangeData build() {
        return this;
    }

    /**
     * Reads each numbered getter of the source into the field that this class returns from the
     * getter with the same number. For example, source.getFirstText() lands in descriptionFr,
     * which getFirstText() returns again, so copying one LanguageChangeData into another
     * reproduces every field.
     */
    public void copyFrom(TextAttributes source) {
        this.titleEn = source.getEighthText();
        this.titleFr = source.getNinthText();
        this.descriptionEn = source.getThirdText();
        this.descriptionFr = source.getFirstText();
        this.warningEn = source.getFifthText();
        this.warningFr = source.getSecondText();
        this.approveButtonEn = source.getSixthText();
        this.approveButtonFr = source.getFourthText();
        this.declineButtonEn = source.getTenthText();
        this.declineButtonFr = source.getSeventhText();
    }

    public void setApproveButtonEn(String value) {
        this.approveButtonEn = value;
    }

    public void setDescriptionEn(String value) {
        this.descriptionEn = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, then compares all ten numbered getters null-safely: the
        // titles first, then the descriptions, warnings, approve buttons and decline buttons.
        if (o == null || getClass() != o.getClass()) return false;

        TextAttributes that = (TextAttributes) o;

        if (getEighthText() != null ? !getEighthText().equals(that.getEighthText()) : that.getEighthText() != null) return false;
        if (getNinthText() != null ? !getNinthText().equals(that.getNinthText()) : that.getNinthText() != null) return false;
        if (getThirdText() != null ? !getThirdText().equals(that.getThirdText()) : that.getThirdText() != null) return false;
        if (getFirstText() != null ? !getFirstText().equals(that.getFirstText()) : that.getFirstText() != null) return false;
        if (getFifthText() != null ? !getFifthText().equals(that.getFifthText()) : that.getFifthText() != null) return false;
        if (getSecondText() != null ? !getSecondText().equals(that.getSecondText()) : that.getSecondText() != null) return false;
        if (getSixthText() != null ? !getSixthText().equals(that.getSixthText()) : that.getSixthText() != null) return false;
        if (getFourthText() != null ? !getFourthText().equals(that.getFourthText()) : that.getFourthText() != null) return false;
        if (getTenthText() != null ? !getTenthText().equals(that.getTenthText()) : that.getTenthText() != null) return false;
        if (getSeventhText() != null ? !getSeventhText().equals(that.getSeventhText()) : that.getSeventhText() != null) return false;

        return true;
    }

    public void setDescriptionFr(String value) {
        this.descriptionFr = value;
    }

    public void setApproveButtonFr(String value) {
        this.approveButtonFr = value;
    }

    @Override
    public int hashCode() {
        // Folds the ten getters with multiplier 31, in the same order as equals, so equal objects
        // hash equally; a null field contributes 0.
        int result =  (getEighthText() != null ? getEighthText().hashCode() : 0);
        result = 31 * result + (getNinthText() != null ? getNinthText().hashCode() : 0);
        result = 31 * result + (getThirdText() != null ? getThirdText().hashCode() : 0);
        result = 31 * result + (getFirstText() != null ? getFirstText().hashCode() : 0);
        result = 31 * result + (getFifthText() != null ? getFifthText().hashCode() : 0);
        result = 31 * result + (getSecondText() != null ? getSecondText().hashCode() : 0);
        result = 31 * result + (getSixthText() != null ? getSixthText().hashCode() : 0);
        result = 31 * result + (getFourthText() != null ? getFourthText().hashCode() : 0);
        result = 31 * result + (getTenthText() != null ? getTenthText().hashCode() : 0);
        result = 31 * result + (getSeventhText() != null ? getSeventhText().hashCode() : 0);
        return result;
    }

    @Override
    public String getFifthText() {
        return warningEn;
    }

    @Override
    public String getSixthText() {
        return approveButtonEn;
    }

    @Override
    public String getSeventhText() {
        return declineButtonFr;
    }

    @Override
    public String getEighthText() {
        return titleEn;
    }

    @Override
    public String toString() {
        // Prints the fields under their own names rather than their getter numbers.
        return "LanguageChangeData{" +
                "titleEn=" + titleEn +
                ", titleFr=" + titleFr +
                ", descriptionEn=" + descriptionEn +
                ", descriptionFr=" + descriptionFr +
                ", warningEn=" + warningEn +
                ", warningFr=" + warningFr +
                ", approveButtonEn=" + approveButtonEn +
                ", approveButtonFr=" + approveButtonFr +
                ", declineButtonEn=" + declineButtonEn +
                ", declineButtonFr=" + declineButtonFr +
                "}";
    }

    @Override
    public String getNinthText() {
        return titleFr;
    }

    @Override
    public String getTenthText() {
        return declineButtonEn;
    }

    public void setTitleEn(String value) {
        this.titleEn = value;
    }

    public LanguageChangeData() {
    }
}
