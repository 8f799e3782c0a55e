/*
 * Mutable LocalizedContent whose nine getters each return one String field under a different name,
 * e.g. getSubtitleFr returns id, getLabelFr returns urlFr, getBodyFr returns descEn and
 * getFooterEn returns email. copyFrom reads the same nine getters into the same fields, so copying
 * a LegalInfo reproduces it field for field. LegalInfoMapper relies on this pairing: it writes
 * each getter under a wire key named after the backing field and reads it back through the
 * matching setter. equals and hashCode go through the getters and so cover all nine fields.
 */
package app.model;

public class LegalInfo implements app.model.LocalizedContent {
    public LegalInfo(app.model.LocalizedContent source) {
        this();
        copyFrom(source);
    }

    /**
     * Backed by id; the mapper sends it under the key id.
     */
    @Override
    public String getSubtitleFr() {
        return id;
    }


    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getTitleFr() {
        return titleFr;
    }


    public void setTitleFr(String titleFr) {
        this.titleFr = titleFr;
    }

    @Override
    public String getTitleEn() {
        return titleEn;
    }


    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    /**
     * Backed by urlFr, sent under the key urlFr.
     */
    @Override
    public String getLabelFr() {
        return urlFr;
    }


    public void setUrlFr(String urlFr) {
        this.urlFr = urlFr;
    }

    /**
     * Backed by urlEn, sent under the key urlEn.
     */
    @Override
    public String getSubtitleEn() {
        return urlEn;
    }


    public void setUrlEn(String urlEn) {
        this.urlEn = urlEn;
    }

    /**
     * Backed by descEn, which is set through setDescEn.
     */
    @Override
    public String getBodyFr() {
        return descEn;
    }


    public void setDescEn(String descEn) {
        this.descEn = descEn;
    }

    /**
     * Backed by descFr, which is set through setDescFr.
     */
    @Override
    public String getLabelEn() {
        return descFr;
    }


    public void setDescFr(String descFr) {
        this.descFr = descFr;
    }

    /**
     * Backed by phoneNumber, carried on the wire as noTel.
     */
    @Override
    public String getBodyEn() {
        return phoneNumber;
    }


    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Backed by email, sent under the key email.
     */
    @Override
    public String getFooterEn() {
        return email;
    }


    public void setEmail(String email) {
        this.email = email;
    }



    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match: another LocalizedContent implementation with identical values is
        // never equal to a LegalInfo.
        if (o == null || getClass() != o.getClass()) return false;

        app.model.LocalizedContent that = (app.model.LocalizedContent) o;

        if (getSubtitleFr() != null ? !getSubtitleFr().equals(that.getSubtitleFr()) : that.getSubtitleFr() != null)
            return false;
        if (getTitleFr() != null ? !getTitleFr().equals(that.getTitleFr()) : that.getTitleFr() != null)
            return false;
        if (getTitleEn() != null ? !getTitleEn().equals(that.getTitleEn()) : that.getTitleEn() != null)
            return false;
        if (getLabelFr() != null ? !getLabelFr().equals(that.getLabelFr()) : that.getLabelFr() != null)
            return false;
        if (getSubtitleEn() != null ? !getSubtitleEn().equals(that.getSubtitleEn()) : that.getSubtitleEn() != null)
            return false;
        if (getBodyFr() != null ? !getBodyFr().equals(that.getBodyFr()) : that.getBodyFr() != null)
            return false;
        if (getLabelEn() != null ? !getLabelEn().equals(that.getLabelEn()) : that.getLabelEn() != null)
            return false;
        if (getBodyEn() != null ? !getBodyEn().equals(that.getBodyEn()) : that.getBodyEn() != null)
            return false;
        if (getFooterEn() != null ? !getFooterEn().equals(that.getFooterEn()) : that.getFooterEn() != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Null getters contribute 0; the nine terms are folded in the same order equals checks
        // them, each step multiplying by 31.
        int result = getSubtitleFr() != null ? getSubtitleFr().hashCode() : 0;
        result = 31 * result + (getTitleFr() != null ? getTitleFr().hashCode() : 0);
        result = 31 * result + (getTitleEn() != null ? getTitleEn().hashCode() : 0);
        result = 31 * result + (getLabelFr() != null ? getLabelFr().hashCode() : 0);
        result = 31 * result + (getSubtitleEn() != null ? getSubtitleEn().hashCode() : 0);
        result = 31 * result + (getBodyFr() != null ? getBodyFr().hashCode() : 0);
        result = 31 * result + (getLabelEn() != null ? getLabelEn().hashCode() : 0);
        result = 31 * result + (getBodyEn() != null ? getBodyEn().hashCode() : 0);
        result = 31 * result + (getFooterEn() != null ? getFooterEn().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Uses field names, so the output shows id and url values that the getters report under
        // subtitle and label names.
        return "LegalInfo{" +
                "id=" + id +
                ", titleFr=" + titleFr +
                ", titleEn=" + titleEn +
                ", urlFr=" + urlFr +
                ", urlEn=" + urlEn +
                ", descEn=" + descEn +
                ", descFr=" + descFr +
                ", phoneNumber=" + phoneNumber +
                ", email=" + email +
                '}';
    }

    String id;

    String titleFr;

    String titleEn;

    String urlFr;

    String urlEn;

    String descEn;

    String descFr;

    String phoneNumber;
    public LegalInfo() {
    }

    String email;

    /**
     * Returns this without checks; it only closes setter chains such as the one in
     * LegalInfoMapper.fromBundle.
     */
    public LegalInfo build() {
        return this;
    }



    public void copyFrom(app.model.LocalizedContent source) {

        // A null source throws NullPointerException here. Each line inverts one getter above, e.g.
        // getBodyEn feeds phoneNumber and getLabelEn feeds descFr.
        id = source.getSubtitleFr();
        titleFr = source.getTitleFr();
        titleEn = source.getTitleEn();
        urlFr = source.getLabelFr();
        urlEn = source.getSubtitleEn();
        descEn = source.getBodyFr();
        descFr = source.getLabelEn();
        phoneNumber = source.getBodyEn();
        email = source.getFooterEn();

    }



}
