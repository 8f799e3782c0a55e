/*
 * Mutable InspireBanner holding registration data and an account profile, filled by setters, by
 * the nested builder or by copying another InspireBanner. copyFrom wraps each non-null part in a
 * fresh InspireData or UserProfile, while the setters keep the references they are given. equals
 * requires the exact same class and compares both parts through their getters.
 */
package app.model;

public class InspireBannerImpl implements InspireBanner {

    public InspireBannerImpl(InspireBanner source) {
        this();
        copyFrom(source);
    }

    public InspireBannerImpl build() {
        return this;
    }

    /**
     * A null source throws NullPointerException; a null part stays null instead of being wrapped.
     */
    public void copyFrom(InspireBanner source) {

        inspireData = source.getInspireData() == null ? null : new InspireData(source.getInspireData());
        userProfile = source.getUserProfile() == null ? null : new UserProfile(source.getUserProfile());

    }

    @Override
    public Registration getInspireData() {
        return inspireData;
    }


    public void setInspireData(Registration inspireData) {
        this.inspireData = inspireData;
    }

    @Override
    public AccountDataBase getUserProfile() {
        return userProfile;
    }


    public void setUserProfile(AccountDataBase userProfile) {
        this.userProfile = userProfile;
    }



    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match means another InspireBanner implementation with the same parts is
        // never equal.
        if (o == null || getClass() != o.getClass()) return false;

        InspireBanner that = (InspireBanner) o;

        if (getInspireData() != null ? !getInspireData().equals(that.getInspireData()) : that.getInspireData() != null)
            return false;
        if (getUserProfile() != null ? !getUserProfile().equals(that.getUserProfile()) : that.getUserProfile() != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // e.g. both parts null gives 0; with only inspireData set, the result is 31 times its
        // hash.
        int result = getInspireData() != null ? getInspireData().hashCode() : 0;
        result = 31 * result + (getUserProfile() != null ? getUserProfile().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "InspireBanner{" +
                "inspireData=" + inspireData +
                ", userProfile=" + userProfile +
                '}';
    }

    Registration inspireData;

    AccountDataBase userProfile;
    public InspireBannerImpl() {
    }

    /**
     * Each builder owns one InspireBannerImpl; build returns that same instance, so later
     * with-calls still change an object already handed out.
     */
    public static class InspireBannerBuilder {
        private final InspireBannerImpl impl;

        public InspireBannerBuilder() {
            impl = new InspireBannerImpl();
        }

        public InspireBannerImpl build() {
            return impl.build();
        }

        public InspireBannerBuilder withInspireData(Registration inspireData) {
            impl.setInspireData(inspireData);
            return this;
        }

        public InspireBannerBuilder withUserProfile(AccountDataBase userProfile) {
            impl.setUserProfile(userProfile);
            return this;
        }

        /**
         * Starts from a copy made by the copy constructor, so with-calls then override single
         * parts of it.
         */
        public InspireBannerBuilder(InspireBanner source) {
            impl = new InspireBannerImpl(source);
        }
    }
}
