package app.logo;

import app.lazy.ContextualBase;

/**
 * Provider that returns a new {@link HorizontalLogo}.
 */
public final class HorizontalLogoProvider extends ContextualBase<HorizontalLogo> {
  @Override
  public HorizontalLogo get() {
    // Builds a new instance on every call; nothing is shared.
    return new HorizontalLogo();
  }
}
