/*
 * Static entry point that turns a Context into a Client instance.
 */
package app.ipc

import android.content.Context
import uc.h_2

object ClientFactory {
    @JvmStatic
    fun create(context: Context): Client {
        return h_2(context)
    }
}
