/*
 * Read-only, serializable view of a tokenization reply: response codes, card bin and data key.
 */
package callelia.token;

import java.io.Serializable;
import java.util.List;

public interface CalleliaToken extends Serializable {
    List<String> getResponseCode();

    String getBin();

    String getDataKey();
}
