/*
 * A serializable source of the last delivered store as a string; LastDeliveredStoreReader
 * implements it.
 */
package consent2;

import java.io.Serializable;

public interface LastDeliveredStoreSource extends Serializable {
    String getLastDeliveredStore();
}
