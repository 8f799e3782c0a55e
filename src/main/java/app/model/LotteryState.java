/*
 * Abstract serializable description of a lottery whose one concrete method works out a three-way
 * status from the two lottery flags.
 */
package app.model;

import java.io.Serializable;

public abstract class LotteryState implements Serializable {
    public abstract Boolean isWillBeInLottery();

    public abstract String getLotteryLabel();

    public abstract Boolean isInLottery();

    public abstract LotteryWindow getLotteryStart();

    public abstract LotteryWindow getLotteryEnd();

    public abstract Boolean isEligible();

    public abstract Boolean isLotteryEnabled();

    public abstract Boolean isLotteryVisible();

    /**
     * Neither flag set gives NO_LOTTERY; being in the lottery takes priority, so both flags true
     * gives IN_LOTTERY; both getters must return non-null, or unboxing throws.
     */
    public LotteryStatus getLotteryState() {
        return !this.isInLottery().booleanValue() && !this.isWillBeInLottery().booleanValue() ? LotteryStatus.NO_LOTTERY : (this.isInLottery().booleanValue() ? LotteryStatus.IN_LOTTERY : LotteryStatus.WILL_BE_IN_LOTTERY);
    }
}
