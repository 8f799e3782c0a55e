/*
 * Mutable LotteryState implementation that stores a sale status string, online and in-store
 * windows, and five Boolean flags. The LotteryState getters are backed by fields with different
 * names, and equals, hashCode, validate and the converter all go through those getters. An
 * instance is filled by setters, by the nested builder or by copying another LotteryState.
 * applyDefaults then sets the status and each null flag from an adapter read, and validate throws
 * if any of the eight values is still null, including the two windows, which get no default.
 * Because the no-argument constructor is package-private, code elsewhere must use builder() or the
 * copy constructor.
 */
package app.model;

import app.data.adapters.BooleanAdapter;
import app.data.adapters.StringAdapter;
import app.util2.MapBuilder;
import app.util2.StringUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import app.validation.ValidationException;

public class SaleableStatus extends LotteryState {
    String status;
    LotteryWindow onlineSaleableStatus;
    LotteryWindow inStoreSaleableStatus;
    Boolean isSoldOut;
    Boolean isComingSoon;
    Boolean isWineMail;
    Boolean isInLottery;
    Boolean willBeInLottery;

    /**
     * Copy constructor; the source must be non-null, because copyFrom calls its getters directly.
     */
    public SaleableStatus(LotteryState source) {
        this();
        copyFrom(source);
    }

    public static SaleableStatusBuilder builder() {
        return new SaleableStatusBuilder();
    }

    @Override
    public Boolean isWillBeInLottery() {
        return willBeInLottery;
    }

    /**
     * Collects every null value before throwing, so a single ValidationException names all of
     * them, joined by ", ". The names reported are field names, not getter names; for example, a
     * null getLotteryStart() is reported as "onlineSaleableStatus". Returns this when nothing is
     * null.
     */
    public LotteryState validate() {
        List<String> warnings = new ArrayList<String>();
        if (getLotteryLabel() == null) warnings.add("status");
        if (getLotteryStart() == null) warnings.add("onlineSaleableStatus");
        if (getLotteryEnd() == null) warnings.add("inStoreSaleableStatus");
        if (isLotteryEnabled() == null) warnings.add("isSoldOut");
        if (isEligible() == null) warnings.add("isComingSoon");
        if (isLotteryVisible() == null) warnings.add("isWineMail");
        if (isInLottery() == null) warnings.add("isInLottery");
        if (isWillBeInLottery() == null) warnings.add("willBeInLottery");
        if (!warnings.isEmpty()) throw new ValidationException("Null nonnull fields: " + StringUtils.join(warnings, ", "));
        return this;
    }

    /**
     * Getters map to fields as follows: getLotteryLabel is status, getLotteryStart is
     * onlineSaleableStatus, getLotteryEnd is inStoreSaleableStatus, isLotteryEnabled is isSoldOut,
     * isEligible is isComingSoon, and isLotteryVisible is isWineMail.
     */
    @Override
    public String getLotteryLabel() {
        return status;
    }

    public void setInStoreSaleableStatus(LotteryWindow value) {
        this.inStoreSaleableStatus = value;
    }

    @Override
    public Boolean isInLottery() {
        return isInLottery;
    }

    @Override
    public LotteryWindow getLotteryStart() {
        return onlineSaleableStatus;
    }

    public void setIsComingSoon(Boolean value) {
        this.isComingSoon = value;
    }

    public void setIsInLottery(Boolean value) {
        this.isInLottery = value;
    }

    public void setIsSoldOut(Boolean value) {
        this.isSoldOut = value;
    }

    public void setIsWineMail(Boolean value) {
        this.isWineMail = value;
    }

    @Override
    public LotteryWindow getLotteryEnd() {
        return inStoreSaleableStatus;
    }

    @Override
    public Boolean isEligible() {
        return isComingSoon;
    }

    @Override
    public Boolean isLotteryEnabled() {
        return isSoldOut;
    }

    @Override
    public Boolean isLotteryVisible() {
        return isWineMail;
    }

    public void setOnlineSaleableStatus(LotteryWindow value) {
        this.onlineSaleableStatus = value;
    }

    public void setStatus(String value) {
        this.status = value;
    }

    public void setWillBeInLottery(Boolean value) {
        this.willBeInLottery = value;
    }

    /**
     * Each non-null window is rebuilt as a new SaleableStatusDetail, and a null window stays null.
     * The status and the flags are copied as references, which is enough for String and Boolean
     * values.
     */
    public void copyFrom(LotteryState source) {
        this.status = source.getLotteryLabel();
        this.onlineSaleableStatus = source.getLotteryStart() == null ? null : new SaleableStatusDetail(source.getLotteryStart());
        this.inStoreSaleableStatus = source.getLotteryEnd() == null ? null : new SaleableStatusDetail(source.getLotteryEnd());
        this.isSoldOut = source.isLotteryEnabled();
        this.isComingSoon = source.isEligible();
        this.isWineMail = source.isLotteryVisible();
        this.isInLottery = source.isInLottery();
        this.willBeInLottery = source.isWillBeInLottery();
    }

    /**
     * A field is set only when it is null, so any value set earlier is kept, whether true or
     * false. The status default is read from a map holding a "value" entry, and each flag default
     * from a map whose "value" entry is false. The two windows are never defaulted.
     */
    public SaleableStatus applyDefaults() {
        if (getLotteryLabel() == null) {
            Map<String, Object> map = MapBuilder.<String, Object>builder()
                                                .put("value", "")
                                                .build();
            setStatus(new StringAdapter().read(String.class, map));
        }
        if (isLotteryEnabled() == null) {
            Map<String, Object> map = MapBuilder.<String, Object>builder()
                                                .put("value", false)
                                                .build();
            setIsSoldOut(new BooleanAdapter().read(Boolean.class, map));
        }
        if (isEligible() == null) {
            Map<String, Object> map = MapBuilder.<String, Object>builder()
                                                .put("value", false)
                                                .build();
            setIsComingSoon(new BooleanAdapter().read(Boolean.class, map));
        }
        if (isLotteryVisible() == null) {
            Map<String, Object> map = MapBuilder.<String, Object>builder()
                                                .put("value", false)
                                                .build();
            setIsWineMail(new BooleanAdapter().read(Boolean.class, map));
        }
        if (isInLottery() == null) {
            Map<String, Object> map = MapBuilder.<String, Object>builder()
                                                .put("value", false)
                                                .build();
            setIsInLottery(new BooleanAdapter().read(Boolean.class, map));
        }
        if (isWillBeInLottery() == null) {
            Map<String, Object> map = MapBuilder.<String, Object>builder()
                                                .put("value", false)
                                                .build();
            setWillBeInLottery(new BooleanAdapter().read(Boolean.class, map));
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so another LotteryState subclass holding the same values
        // is never equal to this one. The eight getters are then compared null-safely.
        if (o == null || getClass() != o.getClass()) return false;

        LotteryState that = (LotteryState) o;

        if (getLotteryLabel() != null ? !getLotteryLabel().equals(that.getLotteryLabel()) : that.getLotteryLabel() != null) return false;
        if (getLotteryStart() != null ? !getLotteryStart().equals(that.getLotteryStart()) : that.getLotteryStart() != null) return false;
        if (getLotteryEnd() != null ? !getLotteryEnd().equals(that.getLotteryEnd()) : that.getLotteryEnd() != null) return false;
        if (isLotteryEnabled() != null ? !isLotteryEnabled().equals(that.isLotteryEnabled()) : that.isLotteryEnabled() != null) return false;
        if (isEligible() != null ? !isEligible().equals(that.isEligible()) : that.isEligible() != null) return false;
        if (isLotteryVisible() != null ? !isLotteryVisible().equals(that.isLotteryVisible()) : that.isLotteryVisible() != null) return false;
        if (isInLottery() != null ? !isInLottery().equals(that.isInLottery()) : that.isInLottery() != null) return false;
        if (isWillBeInLottery() != null ? !isWillBeInLottery().equals(that.isWillBeInLottery()) : that.isWillBeInLottery() != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same eight getters as equals, folded with multiplier 31, so equal objects hash
        // equally. A null value contributes 0, and a Boolean contributes 1231 for true or 1237 for
        // false.
        int result =  (getLotteryLabel() != null ? getLotteryLabel().hashCode() : 0);
        result = 31 * result + (getLotteryStart() != null ? getLotteryStart().hashCode() : 0);
        result = 31 * result + (getLotteryEnd() != null ? getLotteryEnd().hashCode() : 0);
        result = 31 * result + (isLotteryEnabled() != null ? isLotteryEnabled().hashCode() : 0);
        result = 31 * result + (isEligible() != null ? isEligible().hashCode() : 0);
        result = 31 * result + (isLotteryVisible() != null ? isLotteryVisible().hashCode() : 0);
        result = 31 * result + (isInLottery() != null ? isInLottery().hashCode() : 0);
        result = 31 * result + (isWillBeInLottery() != null ? isWillBeInLottery().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SaleableStatus{" +
                "status=" + status +
                ", onlineSaleableStatus=" + onlineSaleableStatus +
                ", inStoreSaleableStatus=" + inStoreSaleableStatus +
                ", isSoldOut=" + isSoldOut +
                ", isComingSoon=" + isComingSoon +
                ", isWineMail=" + isWineMail +
                ", isInLottery=" + isInLottery +
                ", willBeInLottery=" + willBeInLottery +
                "}";
    }

    /**
     * Package-private; the converter in this package creates instances with it directly.
     */
    SaleableStatus() {
    }

    /**
     * Wraps a single SaleableStatus created up front. Each setter method changes that same
     * instance and returns the builder for chaining.
     */
    public static class SaleableStatusBuilder {
        private final SaleableStatus saleableStatus;

        public SaleableStatusBuilder() {
            saleableStatus = new SaleableStatus();
        }

        /**
         * Runs applyDefaults but not validate, so the windows may still be null. The builder keeps
         * its reference, so calling a setter after build changes the object that build already
         * returned.
         */
        public SaleableStatus build() {
            return saleableStatus.applyDefaults();
        }

        public SaleableStatusBuilder inStoreSaleableStatus(LotteryWindow value) {
            saleableStatus.setInStoreSaleableStatus(value);
            return this;
        }

        public SaleableStatusBuilder isComingSoon(Boolean value) {
            saleableStatus.setIsComingSoon(value);
            return this;
        }

        public SaleableStatusBuilder isInLottery(Boolean value) {
            saleableStatus.setIsInLottery(value);
            return this;
        }

        public SaleableStatusBuilder isSoldOut(Boolean value) {
            saleableStatus.setIsSoldOut(value);
            return this;
        }

        public SaleableStatusBuilder isWineMail(Boolean value) {
            saleableStatus.setIsWineMail(value);
            return this;
        }

        public SaleableStatusBuilder onlineSaleableStatus(LotteryWindow value) {
            saleableStatus.setOnlineSaleableStatus(value);
            return this;
        }

        public SaleableStatusBuilder status(String value) {
            saleableStatus.setStatus(value);
            return this;
        }

        public SaleableStatusBuilder willBeInLottery(Boolean value) {
            saleableStatus.setWillBeInLottery(value);
            return this;
        }


        /**
         * Starts from a copy of the source instead of an empty status, so only the values set
         * afterwards differ from the source.
         */
        public SaleableStatusBuilder(LotteryState source) {
            saleableStatus = new SaleableStatus(source);
        }
    }
}
