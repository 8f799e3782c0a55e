/*
 * Holds a mutable points checkout: a return code, an optional points result and a list of user
 * exclusive offers. The copy constructor and copyFrom take values from any
 * InspirePointsCheckoutBase, wrapping the result in a new MutableInspirePointsResult and each
 * offer in a new ExclusiveOffer. The nested builder wraps one instance and, in build, calls
 * withDefaultOffers so a missing offer list is filled before the object is handed out; validate
 * then checks the required fields. The base class's point accessors read through getResult and
 * give 0 or an empty list when the result is null.
 */
package app.cart.model;

import app.data.adapters.ListAdapter;
import app.model.InspirePointsEstimation;
import app.model.PointsTypeBase;
import app.util2.MapBuilder;
import app.util2.StringUtils;
import promotions2.AbstractExclusiveOffer;
import promotions2.ExclusiveOffer;
import app.validation.ValidationException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InspirePointsCheckout extends InspirePointsCheckoutBase {
    String returnCode;
    /**
     * May be null; validate does not require it, and the base class's point accessors fall back to
     * 0 or an empty list in that case.
     */
    InspirePointsResult result;
    List<AbstractExclusiveOffer> userExclusiveOffers;

    /**
     * Same as new InspirePointsCheckoutBuilder(base): the builder starts from a copy of the given
     * checkout, which must not be null because copyFrom calls its getters.
     */
    public static InspirePointsCheckout.InspirePointsCheckoutBuilder builderFrom(InspirePointsCheckoutBase inspirePointsCheckoutBase) {
        return new InspirePointsCheckoutBuilder(inspirePointsCheckoutBase);
    }

    /**
     * Copies element by element: a null list gives null, null entries stay null at the same index,
     * and every other entry becomes a new ExclusiveOffer built from it, so [a, null] becomes
     * [ExclusiveOffer(a), null].
     */
    private List<AbstractExclusiveOffer> copyUserExclusiveOffers(List<AbstractExclusiveOffer> userExclusiveOffers) {
        if(userExclusiveOffers == null) {
            return null;
        }
        final List<AbstractExclusiveOffer> list1 = new ArrayList<AbstractExclusiveOffer>();
        for(AbstractExclusiveOffer abstractExclusiveOffer : userExclusiveOffers) {
            list1.add(abstractExclusiveOffer == null ? null : new ExclusiveOffer(abstractExclusiveOffer));
        }
        return list1;
    }

    /**
     * The builder keeps a single instance for its whole life, so build returns that same object
     * each time, and a later withUserExclusiveOffers call changes an object already returned.
     */
    public static class InspirePointsCheckoutBuilder {
        private final InspirePointsCheckout inspirePointsCheckout;

        public InspirePointsCheckoutBuilder() {
            inspirePointsCheckout = new InspirePointsCheckout();
        }

        public InspirePointsCheckoutBuilder(InspirePointsCheckoutBase inspirePointsCheckoutBase) {
            inspirePointsCheckout = new InspirePointsCheckout(inspirePointsCheckoutBase);
        }

        /**
         * A list set through withUserExclusiveOffers, even an empty one, is kept; only a null list
         * is replaced by the default.
         */
        public InspirePointsCheckout build() {
            return inspirePointsCheckout.withDefaultOffers();
        }

        public InspirePointsCheckoutBuilder withUserExclusiveOffers(List<AbstractExclusiveOffer> userExclusiveOffers) {
            inspirePointsCheckout.setUserExclusiveOffers(userExclusiveOffers);
            return this;
        }
    }

    /**
     * Mutable InspirePointsResult used as the owned copy of a checkout's result; its setters,
     * build and validate all act on this same instance.
     */
    public static class MutableInspirePointsResult implements InspirePointsResult {
        Integer basePoints;
        Integer bonusPoints;
        List<PointsTypeBase> appliedPromotion;

        /**
         * Same per-element scheme as the offer copy: null stays null, and other entries are
         * rebuilt as InspirePointsEstimation.
         */
        private List<PointsTypeBase> copyAppliedPromotion(List<PointsTypeBase> appliedPromotion) {
            if(appliedPromotion == null) {
                return null;
            }
            final List<PointsTypeBase> list1 = new ArrayList<PointsTypeBase>();
            for(PointsTypeBase pointsTypeBase : appliedPromotion) {
                list1.add(pointsTypeBase == null ? null : new InspirePointsEstimation(pointsTypeBase));
            }
            return list1;
        }

        @Override
        public Integer getBonusPoints() {
            return bonusPoints;
        }

        public void setBasePoints(final Integer basePoints) {
            this.basePoints = basePoints;
        }

        @Override
        public Integer getBasePoints() {
            return basePoints;
        }

        public void setBonusPoints(final Integer bonusPoints) {
            this.bonusPoints = bonusPoints;
        }

        @Override
        public List<PointsTypeBase> getAppliedPromotion() {
            return appliedPromotion;
        }

        MutableInspirePointsResult() {
        }

        public MutableInspirePointsResult build() {
            return this;
        }

        public MutableInspirePointsResult(InspirePointsResult inspirePointsResult) {
            this();
            copyFrom(inspirePointsResult);
        }

        /**
         * The source must not be null, since it is dereferenced; the promotion list is rebuilt,
         * while the two counters are shared Integer values.
         */
        public void copyFrom(InspirePointsResult inspirePointsResult) {
            this.basePoints = inspirePointsResult.getBasePoints();
            this.bonusPoints = inspirePointsResult.getBonusPoints();
            this.appliedPromotion = copyAppliedPromotion(inspirePointsResult.getAppliedPromotion());
        }

        /**
         * Collects every null required field before throwing, so the message names all of them,
         * for example "Null nonnull fields: basePoints, appliedPromotion" when those two are null;
         * with all three set it returns this.
         */
        public InspirePointsResult validate() {
            final List<String> nonNullMissingProperties = new ArrayList<String>();

            if(getBasePoints() == null) {
                nonNullMissingProperties.add("basePoints");
            }
            if(getBonusPoints() == null) {
                nonNullMissingProperties.add("bonusPoints");
            }
            if(getAppliedPromotion() == null) {
                nonNullMissingProperties.add("appliedPromotion");
            }
            if(!nonNullMissingProperties.isEmpty()) {
                throw new ValidationException("Null nonnull fields: " + StringUtils.join(nonNullMissingProperties, ", "));
            }

            return this;
        }

        @Override
        public boolean equals(final Object o) {
            if(this == o) {
                return true;
            }
            // The getClass test means only another MutableInspirePointsResult can be equal, never
            // a different InspirePointsResult with the same values.
            if(o == null || getClass() != o.getClass()) {
                return false;
            }

            final InspirePointsResult result = (InspirePointsResult)o;

            if( getBasePoints() != null ? !getBasePoints().equals(result.getBasePoints()) : result.getBasePoints() != null ) return false;
            if( getBonusPoints() != null ? !getBonusPoints().equals(result.getBonusPoints()) : result.getBonusPoints() != null ) return false;
            if( getAppliedPromotion() != null ? !getAppliedPromotion().equals(result.getAppliedPromotion()) : result.getAppliedPromotion() != null )
                return false;

            return true;
        }

        public void setAppliedPromotion(final List<PointsTypeBase> appliedPromotion) {
            this.appliedPromotion = appliedPromotion;
        }

        @Override
        public int hashCode() {
            // Combines the same three fields that equals compares, each null counting as 0. For
            // basePoints 10, bonusPoints 5 and no promotion list: 10, then 31*10+5 = 315, then
            // 31*315+0 = 9765.
            int result = getBasePoints() != null ? getBasePoints().hashCode() : 0;
            result = 31 * result + (getBonusPoints() != null ? getBonusPoints().hashCode() : 0);
            result = 31 * result + (getAppliedPromotion() != null ? getAppliedPromotion().hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Result{" +
                    "basePoints=" + basePoints +
                    ", bonusPoints=" + bonusPoints +
                    ", appliedPromotion=" + appliedPromotion +
                    '}';
        }
    }

    @Override
    public String getCodeRetour() {
        return returnCode;
    }

    @Override
    public InspirePointsResult getResult() {
        return result;
    }

    InspirePointsCheckout() {
    }

    public void setUserExclusiveOffers(final List<AbstractExclusiveOffer> userExclusiveOffers) {
        this.userExclusiveOffers = userExclusiveOffers;
    }

    public void setResult(final InspirePointsResult result) {
        this.result = result;
    }

    /**
     * Only a null list is replaced, by what ListAdapter reads as a List from an empty map; it
     * returns this so build can hand it back directly.
     */
    public InspirePointsCheckout withDefaultOffers() {

        if(getUserExclusiveOffers() == null) {
            final Map map = MapBuilder.builder().build();
            setUserExclusiveOffers(new ListAdapter().read(List.class, map));
        }

        return this;
    }

    /**
     * Requires codeRetour and userExclusiveOffers but not result; all missing names go into one
     * ValidationException, and a valid object returns itself.
     */
    public InspirePointsCheckoutBase validate() {
        final List<String> nonNullMissingProperties = new ArrayList<String>();

        if(getCodeRetour() == null) {
            nonNullMissingProperties.add("codeRetour");
        }
        if(getUserExclusiveOffers() == null) {
            nonNullMissingProperties.add("userExclusiveOffers");
        }
        if(!nonNullMissingProperties.isEmpty()) {
            throw new ValidationException("Null nonnull fields: " + StringUtils.join(nonNullMissingProperties, ", "));
        }

        return this;
    }

    public InspirePointsCheckout(InspirePointsCheckoutBase inspirePointsCheckoutBase) {
        this();
        copyFrom(inspirePointsCheckoutBase);
    }

    /**
     * The argument must not be null. A null result stays null; otherwise the result and the offer
     * list are replaced by new objects built from the source's.
     */
    public void copyFrom(InspirePointsCheckoutBase inspirePointsCheckoutBase) {
        this.returnCode = inspirePointsCheckoutBase.getCodeRetour();
        this.result = inspirePointsCheckoutBase.getResult() == null ? null : new MutableInspirePointsResult(inspirePointsCheckoutBase.getResult());
        this.userExclusiveOffers = copyUserExclusiveOffers(inspirePointsCheckoutBase.getUserExclusiveOffers());
    }

    @Override
    public List<AbstractExclusiveOffer> getUserExclusiveOffers() {
        return userExclusiveOffers;
    }

    public void setReturnCode(final String returnCode) {
        this.returnCode = returnCode;
    }

    @Override
    public boolean equals(final Object o) {
        if(this == o) {
            return true;
        }
        // As in the nested result, equality needs the exact same runtime class, so a subclass
        // instance never equals this one.
        if(o == null || getClass() != o.getClass()) {
            return false;
        }

        final InspirePointsCheckoutBase checkout = (InspirePointsCheckoutBase)o;

        if( getCodeRetour() != null ? !getCodeRetour().equals(checkout.getCodeRetour()) : checkout.getCodeRetour() != null ) return false;
        if( getResult() != null ? !getResult().equals(checkout.getResult()) : checkout.getResult() != null ) return false;
        if( getUserExclusiveOffers() != null ? !getUserExclusiveOffers().equals(checkout.getUserExclusiveOffers()) : checkout.getUserExclusiveOffers() != null )
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Same 31-based scheme over codeRetour, result and userExclusiveOffers, with nulls
        // counting as 0, so equal objects share a hash.
        int result = getCodeRetour() != null ? getCodeRetour().hashCode() : 0;
        result = 31 * result + (getResult() != null ? getResult().hashCode() : 0);
        result = 31 * result + (getUserExclusiveOffers() != null ? getUserExclusiveOffers().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PossibleInspirePointsCheckout{" +
                "codeRetour=" + returnCode +
                ", result=" + result +
                ", userExclusiveOffers=" + userExclusiveOffers +
                '}';
    }
}
