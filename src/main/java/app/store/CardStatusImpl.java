/*
 * Immutable holder for a stock state, a ready flag, a label and store view data, each returned as
 * given through the in-store info interface.
 */
package app.store;

import app.model4.NapInStoreInfo;
import app.model4.StockState;
import app.model4.StoreViewData;

public class CardStatusImpl implements NapInStoreInfo {
   
   private final String label;
   private final boolean active;
   private final StoreViewData cardInfo;
   private final StockState status;
   
   public CardStatusImpl(final StockState status, final boolean active, final String label, final StoreViewData cardInfo) {
      this.label = label;
      this.active = active;
      this.cardInfo = cardInfo;
      this.status = status;
   }
   
   @Override public StoreViewData getStore() {
      return cardInfo;
   }
   
   @Override public boolean isReady() {
      return active;
   }
   
   /**
    * The id reported is the label passed as the constructor's third argument.
    */
   @Override public String getId() {
      return label;
   }
   
   @Override
   public StockState state() {
      return status;
   }
}
