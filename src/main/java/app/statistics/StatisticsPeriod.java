/*
 * Lists the statistics periods, each pairing a negative month offset with a code string that
 * getCode returns.
 */
package app.statistics;

public enum StatisticsPeriod {
    CURRENT_MONTH(-1, "M13"),
    THREE_MONTHS(-3, "M3"),
    SIX_MONTHS(-6, "M13"),
    TWELVE_MONTHS(-12, "M13");

    private final int monthOffset;
    private final String code;

    StatisticsPeriod(int monthOffset, String code) {
        this.monthOffset = monthOffset;
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
