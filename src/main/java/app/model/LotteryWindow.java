/*
 * Serializable view of a lottery window: an active flag and an integer limit.
 */
package app.model;

import java.io.Serializable;

public interface LotteryWindow extends Serializable {
    Boolean isActive();

    Integer getLimit();
}
