/*
 * Holds two variant records behind the ProductVariants interface: the kiosk field answers
 * getPrimaryVariant and the mobile field answers getSecondaryVariant. copyFrom builds a copy from
 * any ProductVariants by wrapping each non-null variant in a new nested BuildParameters. That
 * nested class pulls six strings out of any VariantInfo. At both levels, equality and hashing read
 * values through the interface getters rather than the fields, and an object only equals another
 * of the exact same runtime class.
 */
package app.model;

public class LotteryProcessModalParameters implements ProductVariants {

    /**
     * Returned by getSecondaryVariant; it stays null when unset, or when copyFrom finds no
     * secondary variant in its source.
     */
    ProductVariants.VariantInfo mobile;
    /**
     * Returned by getPrimaryVariant; it stays null when unset, or when copyFrom finds no primary
     * variant in its source.
     */
    ProductVariants.VariantInfo kiosk;

    /**
     * Runs the empty constructor and then copyFrom, so the new object never shares variant objects
     * with lottery; a null lottery throws as soon as copyFrom calls its getters.
     */
    public LotteryProcessModalParameters(ProductVariants lottery) {
        this();
        copyFrom(lottery);
    }


    @Override
    public VariantInfo getPrimaryVariant() {
        return kiosk;
    }

    @Override
    public VariantInfo getSecondaryVariant() {
        return mobile;
    }


    public LotteryProcessModalParameters self() {
        return this;
    }


    /**
     * Overwrites both fields, so any earlier values are lost. Each non-null source variant becomes
     * a fresh BuildParameters with its six strings, so later changes to the source's variant
     * objects do not reach this copy. A null source variant stays null.
     */
    public void copyFrom(ProductVariants procession) {
        this.mobile = procession.getSecondaryVariant() == null ? null : new BuildParameters(procession.getSecondaryVariant());
        this.kiosk = procession.getPrimaryVariant() == null ? null : new BuildParameters(procession.getPrimaryVariant());
    }


    /**
     * Stores the given object as is, unlike copyFrom, which wraps it; changes made later to that
     * object show through getPrimaryVariant.
     */
    public void setKiosk(VariantInfo kiosk) {
        this.kiosk = kiosk;
    }


    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        // Because this compares getClass, another ProductVariants implementation or a subclass
        // never compares equal, even when its variants match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ProductVariants geometry = (ProductVariants) o;

        {
            // Null-aware test: both null counts as a match, exactly one null as a mismatch, and
            // otherwise the variant's own equals decides.
            if (getSecondaryVariant() != null ? !getSecondaryVariant().equals(geometry.getSecondaryVariant()) : geometry.getSecondaryVariant() != null) {
                return false;
            }

        }
        {
            if (getPrimaryVariant() != null ? !getPrimaryVariant().equals(geometry.getPrimaryVariant()) : geometry.getPrimaryVariant() != null) {
                return false;
            }

        }

        return true;
    }


    /**
     * Like setKiosk, keeps the reference without copying, so getSecondaryVariant returns this very
     * object.
     */
    public void setMobile(VariantInfo mobile) {
        this.mobile = mobile;
    }


    @Override
    public int hashCode() {
        // Combines the same two values equals compares, secondary first, so equal objects hash
        // alike; with both variants null the result is 31*0+0 = 0.
        int result = getSecondaryVariant() != null ? getSecondaryVariant().hashCode() : 0;
        result = 31 * result + (getPrimaryVariant() != null ? getPrimaryVariant().hashCode() : 0);
        return result;
    }


    @Override
    public String toString() {
        return "LotteryProcessModalParameters{" +
                "mobile=" + mobile +
                ", kiosk=" + kiosk +
                '}';
    }


    public LotteryProcessModalParameters() {
    }


    /**
     * Mutable VariantInfo of six strings, each returned by one interface getter: getImageUrl gives
     * textFr, getSku textEn, getColor descriptionFr, getSize descriptionEn, getMaterial buttonFr
     * and getStyle buttonEn.
     */
    public static class BuildParameters implements VariantInfo {

        String textFr;
        String textEn;
        String descriptionFr;
        String descriptionEn;
        String buttonFr;
        String buttonEn;

        /**
         * Empty constructor first, then copyFrom, so every getter of the new object returns what
         * the same getter of feature returned.
         */
        public BuildParameters(VariantInfo feature) {
            this();
            copyFrom(feature);
        }


        @Override
        public String getSku() {
            return textEn;
        }


        @Override
        public String getColor() {
            return descriptionFr;
        }


        public void setDescriptionEn(String descriptionEn) {
            this.descriptionEn = descriptionEn;
        }


        @Override
        public String getSize() {
            return descriptionEn;
        }


        public void setDescriptionFr(String descriptionFr) {
            this.descriptionFr = descriptionFr;
        }


        @Override
        public String getStyle() {
            return buttonEn;
        }


        @Override
        public String getMaterial() {
            return buttonFr;
        }


        public BuildParameters self() {
            return this;
        }


        /**
         * Each source getter value goes into the field that this class's matching getter returns.
         * After the call, all six getters agree with those of auto. A null auto throws on the
         * first getter call.
         */
        public void copyFrom(VariantInfo auto) {
            this.textFr = auto.getImageUrl();
            this.textEn = auto.getSku();
            this.descriptionFr = auto.getColor();
            this.descriptionEn = auto.getSize();
            this.buttonFr = auto.getMaterial();
            this.buttonEn = auto.getStyle();
        }


        public void setButtonEn(String buttonEn) {
            this.buttonEn = buttonEn;
        }


        public void setTextEn(String textEn) {
            this.textEn = textEn;
        }


        @Override
        public boolean equals(Object o) {

            if (this == o) {
                return true;
            }

            // The exact-class check keeps any other VariantInfo implementation from comparing
            // equal, even with identical strings.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }


            // Compares through the getters in the same order hashCode uses, so the field-to-getter
            // mapping applies the same way on both sides.
            VariantInfo variantInfo = (VariantInfo) o;

            {
                if (getImageUrl() != null ? !getImageUrl().equals(variantInfo.getImageUrl()) : variantInfo.getImageUrl() != null) {
                    return false;
                }

            }
            {
                if (getSku() != null ? !getSku().equals(variantInfo.getSku()) : variantInfo.getSku() != null) {
                    return false;
                }

            }
            {
                if (getColor() != null ? !getColor().equals(variantInfo.getColor()) : variantInfo.getColor() != null) {
                    return false;
                }

            }
            {
                if (getSize() != null ? !getSize().equals(variantInfo.getSize()) : variantInfo.getSize() != null) {
                    return false;
                }

            }
            {
                if (getMaterial() != null ? !getMaterial().equals(variantInfo.getMaterial()) : variantInfo.getMaterial() != null) {
                    return false;
                }

            }
            {
                if (getStyle() != null ? !getStyle().equals(variantInfo.getStyle()) : variantInfo.getStyle() != null) {
                    return false;
                }

            }

            return true;
        }


        public void setTextFr(String textFr) {
            this.textFr = textFr;
        }


        public void setButtonFr(String buttonFr) {
            this.buttonFr = buttonFr;
        }


        @Override
        public int hashCode() {
            // Folds the six getter values in equals' order with multiplier 31, and a null counts
            // as 0; if only getSku is non-null, with hash h, the result is h*31^4, wrapping on int
            // overflow.
            int result = getImageUrl() != null ? getImageUrl().hashCode() : 0;
            result = 31 * result + (getSku() != null ? getSku().hashCode() : 0);
            result = 31 * result + (getColor() != null ? getColor().hashCode() : 0);
            result = 31 * result + (getSize() != null ? getSize().hashCode() : 0);
            result = 31 * result + (getMaterial() != null ? getMaterial().hashCode() : 0);
            result = 31 * result + (getStyle() != null ? getStyle().hashCode() : 0);
            return result;
        }


        @Override
        public String getImageUrl() {
            return textFr;
        }


        @Override
        public String toString() {
            // Prints field names, not getter names, so read the values through the mapping given
            // on the class.
            return "BuildParameters{" +
                    "textFr=" + textFr +
                    ", textEn=" + textEn +
                    ", descriptionFr=" + descriptionFr +
                    ", descriptionEn=" + descriptionEn +
                    ", buttonFr=" + buttonFr +
                    ", buttonEn=" + buttonEn +
                    '}';
        }



        /**
         * Leaves all six strings null, so every getter returns null until a setter or copyFrom
         * fills it.
         */
        public BuildParameters() {
        }



    }
}
