/*
 * Staged intent builder for GardaNiaActivity. build exists only on IntentStarter, and
 * IntentStarter is returned only by gardaNiaContext, so the required context must be supplied
 * before an Intent can be built.
 */
package com.norvabex.android.toppicks

import android.content.Context
import android.content.Intent
import com.f2prateek.dart.henson.Bundler
import product.topPick.GardaNiaContext

public class `GardaNiaActivity$$IntentBuilder`(context: Context) {
  private val bundler: Bundler = Bundler.create()

  private val intent: Intent = Intent(context, GardaNiaActivity::class.java)

  public fun gardaNiaContext(gardaNiaContext: GardaNiaContext):
      IntentStarter {
    bundler.put("gardaNiaContext", gardaNiaContext)
    return IntentStarter()
  }

  /**
   * As an inner class it shares the outer bundler and intent. Each build writes the extras into
   * that same Intent and returns it.
   */
  public inner class IntentStarter {
    public fun build(): Intent {
      intent.putExtras(bundler.get())
      return intent
    }
  }
}
