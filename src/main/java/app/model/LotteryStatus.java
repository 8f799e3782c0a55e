/*
 * Three lottery states: not in one, will be in one, or in one.
 */
package app.model;

public enum LotteryStatus {
    NO_LOTTERY,
    WILL_BE_IN_LOTTERY,
    IN_LOTTERY;
}
