/*
 * Holds four saleable statuses by extending SaleableStatuses, each exposed by one overridden
 * getter. copyFrom takes a copy of another SaleableStatuses by wrapping each non-null status in a
 * new nested Value. Value itself copies three strings out of any SaleableStatus. At both levels,
 * equals and hashCode go through the getters in a fixed order and accept only the exact same
 * runtime class.
 */
package app.model;

public class MiniBanner extends SaleableStatuses {

    /**
     * getDeliveryStatus returns titleFr, getClickAndCollectStatus titleEn, getInStoreStatus
     * subTitleFr and getOnlineStatus subTitleEn; any of them may be null.
     */
    SaleableStatus titleFr;
    SaleableStatus titleEn;
    SaleableStatus subTitleFr;
    SaleableStatus subTitleEn;

    /**
     * Empty constructor, then copyFrom, so the banner holds its own Value copies instead of the
     * source's status objects.
     */
    public MiniBanner(SaleableStatuses status) {
        this();
        copyFrom(status);
    }


    public void setTitleFr(SaleableStatus titleFr) {
        this.titleFr = titleFr;
    }


    public MiniBanner self() {
        return this;
    }


    /**
     * Overwrites all four fields, each from the source getter that this class maps to that field.
     * A non-null status becomes a fresh Value, and a null one stays null. Each getter is called
     * twice, once for the test and once for the copy.
     */
    public void copyFrom(SaleableStatuses status) {
        this.titleFr = status.getDeliveryStatus() == null ? null : new Value(status.getDeliveryStatus());
        this.titleEn = status.getClickAndCollectStatus() == null ? null : new Value(status.getClickAndCollectStatus());
        this.subTitleFr = status.getInStoreStatus() == null ? null : new Value(status.getInStoreStatus());
        this.subTitleEn = status.getOnlineStatus() == null ? null : new Value(status.getOnlineStatus());
    }


    @Override
    public SaleableStatus getOnlineStatus() {
        return subTitleEn;
    }


    @Override
    public SaleableStatus getInStoreStatus() {
        return subTitleFr;
    }


    @Override
    public SaleableStatus getClickAndCollectStatus() {
        return titleEn;
    }


    /**
     * The setters store the given object as is, so later changes to it show through the matching
     * getter.
     */
    public void setSubTitleEn(SaleableStatus subTitleEn) {
        this.subTitleEn = subTitleEn;
    }


    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        // The getClass test means a subclass or another SaleableStatuses type never compares
        // equal, even with matching statuses.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SaleableStatuses banner = (SaleableStatuses) o;

        {
            // Both null counts as a match and exactly one null as a mismatch; otherwise the
            // status's own equals decides, and the four getters are checked in the same order
            // hashCode uses.
            if (getDeliveryStatus() != null ? !getDeliveryStatus().equals(banner.getDeliveryStatus()) : banner.getDeliveryStatus() != null) {
                return false;
            }

        }
        {
            if (getClickAndCollectStatus() != null ? !getClickAndCollectStatus().equals(banner.getClickAndCollectStatus()) : banner.getClickAndCollectStatus() != null) {
                return false;
            }

        }
        {
            if (getInStoreStatus() != null ? !getInStoreStatus().equals(banner.getInStoreStatus()) : banner.getInStoreStatus() != null) {
                return false;
            }

        }
        {
            if (getOnlineStatus() != null ? !getOnlineStatus().equals(banner.getOnlineStatus()) : banner.getOnlineStatus() != null) {
                return false;
            }

        }

        return true;
    }


    public void setSubTitleFr(SaleableStatus subTitleFr) {
        this.subTitleFr = subTitleFr;
    }


    @Override
    public SaleableStatus getDeliveryStatus() {
        return titleFr;
    }


    @Override
    public int hashCode() {
        // Mixes the four statuses in equals' order with multiplier 31, and a null counts as 0, so
        // equal banners hash alike; all null gives 0.
        int result = getDeliveryStatus() != null ? getDeliveryStatus().hashCode() : 0;
        result = 31 * result + (getClickAndCollectStatus() != null ? getClickAndCollectStatus().hashCode() : 0);
        result = 31 * result + (getInStoreStatus() != null ? getInStoreStatus().hashCode() : 0);
        result = 31 * result + (getOnlineStatus() != null ? getOnlineStatus().hashCode() : 0);
        return result;
    }


    @Override
    public String toString() {
        return "MiniBanner{" +
                "titleFr=" + titleFr +
                ", titleEn=" + titleEn +
                ", subTitleFr=" + subTitleFr +
                ", subTitleEn=" + subTitleEn +
                '}';
    }


    public void setTitleEn(SaleableStatus titleEn) {
        this.titleEn = titleEn;
    }

    public MiniBanner() {
    }


    /**
     * Mutable SaleableStatus of three strings: getStatusCode returns backgroundColor,
     * getStatusLabel textColor and getDescription text.
     */
    public static class Value implements SaleableStatus {

        String backgroundColor;
        String textColor;
        String text;

        /**
         * Copies the three strings from value through copyFrom; a null value throws on its first
         * getter call.
         */
        public Value(SaleableStatus value) {
            this();
            copyFrom(value);
        }


        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }


        @Override
        public String getStatusCode() {
            return backgroundColor;
        }


        public Value self() {
            return this;
        }


        /**
         * Each field takes the source getter that this class maps to it, so afterwards all three
         * getters agree with value's.
         */
        public void copyFrom(SaleableStatus value) {
            this.backgroundColor = value.getStatusCode();
            this.textColor = value.getStatusLabel();
            this.text = value.getDescription();
        }


        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }


        @Override
        public String getStatusLabel() {
            return textColor;
        }


        @Override
        public boolean equals(Object o) {

            if (this == o) {
                return true;
            }
            // Only another Value can be equal, because any other class fails this test before a
            // field is read.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            SaleableStatus value = (SaleableStatus) o;

            {
                // Null-aware comparison through the getters: both null matches, exactly one null
                // fails, otherwise String.equals decides.
                if (getStatusCode() != null ? !getStatusCode().equals(value.getStatusCode()) : value.getStatusCode() != null) {
                    return false;
                }

            }
            {
                if (getStatusLabel() != null ? !getStatusLabel().equals(value.getStatusLabel()) : value.getStatusLabel() != null) {
                    return false;
                }

            }
            {
                if (getDescription() != null ? !getDescription().equals(value.getDescription()) : value.getDescription() != null) {
                    return false;
                }

            }

            return true;
        }


        public void setText(String text) {
            this.text = text;
        }


        @Override
        public int hashCode() {
            // Folds code, label and description with multiplier 31, null as 0; if only the
            // description is set, with hash h, the result is simply h.
            int result = getStatusCode() != null ? getStatusCode().hashCode() : 0;
            result = 31 * result + (getStatusLabel() != null ? getStatusLabel().hashCode() : 0);
            result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
            return result;
        }


        @Override
        public String getDescription() {
            return text;
        }


        @Override
        public String toString() {
            return "Value{" +
                    "backgroundColor=" + backgroundColor +
                    ", textColor=" + textColor +
                    ", text=" + text +
                    '}';
        }



        /**
         * All three strings start null, so the getters return null until a setter or copyFrom
         * runs.
         */
        public Value() {
        }



    }
}
