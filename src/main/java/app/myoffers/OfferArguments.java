/*
 * Holds a private Bundle, and its static putArguments takes an OfferStyles with an empty body.
 */
package app.myoffers;

import android.os.Bundle;

public final class OfferArguments {

  private final Bundle bundle = new Bundle();

  public static final void putArguments(OfferStyles instance) {
  }
}
