/*
 * Deprecated result contract exposing a request code and a Bundle of extras.
 */
package signin;

import android.os.Bundle;

@Deprecated
public interface ExtrasResult {
    Bundle getExtras();

    int getRequestCode();
}
