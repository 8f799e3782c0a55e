/*
 * Startup entry point whose init method receives an Android Context and has an empty body.
 */
package app.startup2;

import android.content.Context;

public class Bootstrap {

    public static void init(Context context) {
    }
}
