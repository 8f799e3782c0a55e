/*
 * Abstract serializable base that supplies one LotteryWindow for online sale and one for in-store
 * sale.
 */
package app.model;

import java.io.Serializable;

public abstract class DualModel implements Serializable {

    public abstract LotteryWindow getOnlineSaleableStatus();

    public abstract LotteryWindow getInStoreSaleableStatus();
}
