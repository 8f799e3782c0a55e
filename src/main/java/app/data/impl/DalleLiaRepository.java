/*
 * Validates card numbers with CardUtils and passes selection, reset and profile loading to a
 * ProfileBase. findProduct checks the format first and then the fourth digit. It returns the first
 * failure as a translated message, and ValidatedResult(true) when both checks pass.
 */
package app.data.impl;

import app.account.ProfileBase;
import app.di4.ResourceKey;
import app.model4.CardValidationResult;
import app.model4.DalleLiaViewData;
import app.store.AccountItem;
import app.store.StatusMessage;
import app.store.ValidatedResult;
import app.ui2.Lookup;
import app.util.CardUtils;

import i18n.Translator;

import reactive3.Observable;

public class DalleLiaRepository implements Lookup {
  private final ProfileBase cardSource;
  private final Translator resources;

  public DalleLiaRepository(ProfileBase cardSource, Translator resources) {
    super();
    this.cardSource = cardSource;
    this.resources = resources;
  }

  @Override
  public CardValidationResult findProduct(String dalleLiaNumber) {
    if (!CardUtils.isDalleLiaNumber(dalleLiaNumber)) {
      return new ValidatedResult(
        this.resources.translate(ResourceKey.MANAGE_INSPIRE_CARD_ERROR_INVALID_CARD));
    }
    // Reached only by numbers that passed the format check. The temporary-card text is wrapped in
    // a visible StatusMessage, unlike the plain invalid-card string.
    if (CardUtils.hasLowFourthDigit(dalleLiaNumber)) {
      return new ValidatedResult(
        new StatusMessage.Builder(
          this.resources.translate(ResourceKey.MANAGE_INSPIRE_CARD_ERROR_TEMP_CARD))
          .withVisible(true)
          .build());
    }
    return new ValidatedResult(true);
  }

  @Override
  public void reset() {
    this.cardSource.onStop();
  }

  @Override
  public void select(String dalleLiaNumber) {
    // Every selection passes the flag true along with the number.
    this.cardSource.applyState(dalleLiaNumber, true);
  }

  @Override
  public Observable<DalleLiaViewData> stores() {
    // Each loaded registration becomes an AccountItem pairing its online flag with the
    // registration itself.
    return this.cardSource.loadProfile().map(registration -> {
      return new AccountItem(registration.getOnline(), registration);
    });
  }
}
