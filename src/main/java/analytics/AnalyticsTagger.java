/*
 * Turns account, store, language, device, kiosk, loyalty and consent streams into analytics
 * key/value tags. tagFor maps each AnalyticsParameter to an observable of an optional Tag, where
 * an empty optional means there is nothing to report. The constructor uses bindTags to subscribe a
 * fixed set of user and kiosk tags, and every emitted tag is written to the TrackingListener
 * through sendTag. syncHashedUserId forwards the hashed user id to trackScreen. build makes a
 * one-off payload: it combines the streams of the requested parameters and overlays their tags on
 * a copy of the initial map.
 */
package analytics;

import app.account.CurrentStoreService;
import app.account.DeviceInfoProvider;
import app.account.ProfileCacheSource;
import app.account.KioskConfig;
import app.account.ProductViewData;
import app.account.ProfileBase;
import app.account.SessionService;
import app.analytics3.AnalyticsPayloadBuilder;
import app.bridges.EnvironmentConfig;
import crypto.HashAlgorithm;
import crypto.HashUtils;
import app.model.DalleLiaInfoBase;
import app.model4.FetchState;
import app.privacy.PrivacyPreferences;
import app.session2.TrackingListener;
import app.statistics.IxneLix;
import app.statistics.StatisticsPeriod;
import kiosk.TagHolder;
import storelocator3.CurrentStoreData.CurrentStoreType;
import user.profile.DateOfBirth;
import user.profile.LoginState;
import user.profile.MembershipStatus;
import numberformat.NumberFormatter;
import numberformat.NumberFormatterFactory;
import numberformat.NumberStyle;
import reactive3.CombinedResults;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import reactive3.Observables;
import reactive3.PairConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.Collectors;

public class AnalyticsTagger implements AnalyticsPayloadBuilder {

  private final TrackingListener sink;
  private final CurrentStoreService stores;
  private final DeviceInfoProvider environment;
  private final EnvironmentConfig appConfig;
  private final ProfileCacheSource inspireRepository;
  private final ProductViewData languageRepository;
  private final SessionService userRepository;
  private final ProfileBase loyaltyRepository;
  private final NumberFormatter numberFormat;
  /**
   * Holds every subscription made by bindTags and syncHashedUserId.
   */
  private final CompositeCancellable accumulator = new CompositeCancellable();
  private final KioskConfig kioskRepository;
  private final PrivacyPreferences pushRepository;

  public AnalyticsTagger(
      TrackingListener keyValueStore,
      CurrentStoreService storeRepository,
      DeviceInfoProvider platformRepository,
      EnvironmentConfig config,
      ProfileCacheSource inspireRepository,
      ProductViewData languageRepository,
      SessionService userRepository,
      ProfileBase loyaltyRepository,
      NumberFormatterFactory numberFormatFactory,
      KioskConfig kioskRepository,
      PrivacyPreferences pushRepository) {

    sink = keyValueStore;
    stores = storeRepository;
    environment = platformRepository;
    appConfig = config;
    this.inspireRepository = inspireRepository;
    this.languageRepository = languageRepository;
    this.userRepository = userRepository;
    this.loyaltyRepository = loyaltyRepository;
    // sendTag uses this formatter for Double tag values.
    numberFormat = numberFormatFactory.create(NumberStyle.NO_COMMA_DECIMAL, Locale.CANADA);
    this.kioskRepository = kioskRepository;
    this.pushRepository = pushRepository;

    // Runs only after every field is set, because the subscriptions may deliver values at once and
    // their callbacks read sink, numberFormat and the repositories.
    bindTags();
    syncHashedUserId();
  }

  /**
   * Wraps a fixed value as a one-emission stream of a present tag, keyed by the parameter's value.
   */
  private Observable<Optional<Tag>> tagOf(AnalyticsParameter parameter, Object optional) {
    return Observables.just(Optional.of(new Tag(parameter.getValue(), optional)));
  }

  /**
   * Builds a fresh stream on each call. A parameter without its own case falls to default and
   * emits one empty optional, so it never adds a tag.
   */
  private Observable<Optional<Tag>> tagFor(AnalyticsParameter parameter) {
    switch (parameter) {
      default: return Observables.just(Optional.empty());

      case USER_AGE_GROUP:
        // Optional.map turns the null returned for a missing birth date into an empty optional, so
        // no age group is reported.
        return userRepository.getPrimaryAccount().map(
            optional -> optional.filter(accountData -> accountData.getAccountData() != null).map(accountData -> {
              DateOfBirth dateOfBirth = accountData.getProfileAddress();

              if (dateOfBirth != null) {
                return new Tag(parameter.getValue(), AgeRange.forAge(dateOfBirth));
              }

              return null;
            }));

      case PAGE_BRAND:
        return tagOf(parameter, "ACME");

      case PAGE_ENVIRONMENT:
        return tagOf(parameter, appConfig.getName());

      case PAGE_LANGUAGE:
        return languageRepository.observeLanguage().map(language -> Optional.of(new Tag(parameter.getValue(), language)));

      case USER_APP_LANGUAGE:
        // Only the exact code "fr" maps to "francais"; any other code, e.g. "en", becomes
        // "anglais".
        return languageRepository.observeLanguage()
            .map(language -> Optional.of(new Tag(parameter.getValue(), language.equals("fr") ? "francais" : "anglais")));

      case USER_HASHED_USER_ID:
        // A total of 0 is filtered out, as is missing account data; otherwise the decimal text of
        // the total, e.g. "42", is hashed with SHA-256.
        return userRepository.getPrimaryAccount().map(
            optional -> optional.filter(accountData -> accountData.getAccountData() != null && accountData.getTotal() != 0).map(accountData ->
                new Tag(parameter.getValue(), HashUtils.hash(HashAlgorithm.SHA256, String.valueOf(accountData.getTotal())))));

      case USER_HASHED_INSPIRE_NUMBER:
        // The client id is hashed twice.
        return userRepository.getPrimaryAccount().map(
            optional -> optional.filter(accountData -> accountData.getAccountData() != null).map(accountData -> {
              String value = HashUtils.hash(HashAlgorithm.SHA256, accountData.getClientId());
              // The second hash takes the string output of the first hash as its input.
              return new Tag(parameter.getValue(), HashUtils.hash(HashAlgorithm.SHA256, value));
            }));

      case USER_NEWSLETTER_SUBSCRIBED:
        return userRepository.getPrimaryAccount().map(
            optional -> optional.filter(accountData -> accountData.getAccountData() != null).map(accountData ->
                new Tag(parameter.getValue(), accountData.isEmailSubscribed())));

      case USER_MOBILE_APP_USER:
        return tagOf(parameter, Boolean.TRUE);

      case PAGE_LOGIN_STATE:
        // Always emits a present tag: true when a primary account exists, false when it does not.
        return userRepository.getPrimaryAccount().map(optional -> Optional.of(new Tag(parameter.getValue(), optional.isPresent())));

      case USER_SUCCURSALE_FAV:
        // Store emissions of any other type are dropped, so the last favorite stays reported;
        // UNAVAILABLE yields an empty optional.
        return stores.currentStore().filter(storeItem ->
            storeItem.type() == CurrentStoreType.FAVORITE || storeItem.type() == CurrentStoreType.UNAVAILABLE)
            .map(current -> {
              if (current.type() == CurrentStoreType.UNAVAILABLE) {
                return Optional.empty();
              }

              return Optional.of(new Tag(parameter.getValue(), current.getStore().getTitle()));
            });

      case PAGE_PLATFORM:
        // TagHolder.currentTag is read once, when the stream is built, and this stream does not
        // follow later changes.
        if ("KIOSK".equals(TagHolder.currentTag)) {
          return tagOf(parameter, DeviceType.BORNE.getValue());
        }

        DeviceType deviceType = environment.isTablet() ? DeviceType.TABLETTE : DeviceType.MOBILE;
        return tagOf(parameter, deviceType.getValue());

      case USER_USER_STATUS:
        return userRepository.getPrimaryAccount().map(optional -> {
          // A missing account, missing account data or a null membership all end as the lowercased
          // NON_CONNECTE key.
          if (!optional.isPresent() || optional.get().getAccountData() == null) {
            return Optional.of(new Tag(parameter.getValue(), MembershipStatus.NON_CONNECTE.getKey().toLowerCase(Locale.ROOT)));
          }

          MembershipStatus membershipStatus = optional.get().getCustomerOrNull();
          MembershipStatus value = (MembershipStatus) Fallbacks.firstNonNull(membershipStatus, MembershipStatus.NON_CONNECTE);

          return Optional.of(new Tag(parameter.getValue(), value.getKey().toLowerCase(Locale.ROOT)));
        });

      case USER_SEGMENT_INSPIRE:
        // Missing data, errors, no first segment and a segment code that CustomerProfile does not
        // know all report "non_connecte".
        return inspireRepository.fetchProfile(StatisticsPeriod.TWELVE_MONTHS).map(statistics -> {
          if (statistics.getData() == null || statistics.hasErrors()) {
            return Optional.of(new Tag(parameter.getValue(), "non_connecte"));
          }

          IxneLix profile = statistics.getData();
          IxneLix.Segment segment = profile.getFirstSegment();

          if (segment != null) {
            CustomerProfile customerProfile = CustomerProfile.fromCode(segment.getSegmentCode());

            if (customerProfile != null) {
              return Optional.of(new Tag(parameter.getValue(), customerProfile.getLabel()));
            }
          }

          return Optional.of(new Tag(parameter.getValue(), "non_connecte"));
        });

      case INTERACTION_STORE_ID:
      case ECOMMERCE_STORE_ID:
        // Both store id parameters share this mapping: the current store's title, or nothing while
        // the store is unavailable.
        return stores.currentStore().map(current -> {
          if (current.type() == CurrentStoreType.UNAVAILABLE) {
            return Optional.empty();
          }

          return Optional.of(new Tag(parameter.getValue(), current.getStore().getTitle()));
        });

      case ECOMMERCE_AFFILIATION:
        return tagOf(parameter, environment.getPlatform().name().toLowerCase(Locale.ROOT));

      case KIOSK_ID:
        // Outside kiosk mode, both kiosk tags are a single empty emission.
        if (!"KIOSK".equals(TagHolder.currentTag)) {
          return Observables.just(Optional.empty());
        }

        return kioskRepository.kioskIdStream().map(kioskId -> Optional.of(new Tag(parameter.getValue(), kioskId)));

      case KIOSK_STORE_ID:
        if (!"KIOSK".equals(TagHolder.currentTag)) {
          return Observables.just(Optional.empty());
        }

        return stores.currentStore().map(current -> {
          if (current.type() == CurrentStoreType.UNAVAILABLE) {
            // Unlike the store id cases, an unavailable store still yields a tag here, with the
            // fixed value "00000".
            return Optional.of(new Tag(parameter.getValue(), "00000"));
          }

          return Optional.of(new Tag(parameter.getValue(), current.getStore().getTitle()));
        });

      case INSPIRE_PURCHASE_BADGES:
        // The filter drops emissions that have neither data nor errors; emissions with errors pass
        // and become an empty optional.
        return inspireRepository.fetchProfile(StatisticsPeriod.TWELVE_MONTHS).filter(statistics ->
            statistics.getData() != null || statistics.hasErrors()).map(statistics -> {
          IxneLix profile = statistics.getData();

          if (profile == null || statistics.hasErrors()) {
            return Optional.empty();
          }

          // Badges are lowercased, sorted and joined with commas, so [Gold, Argent] becomes
          // "argent, gold".
          String value = profile.getBadges().stream()
              .map(String::toLowerCase)
              .sorted()
              .collect(Collectors.joining(", "));

          return Optional.of(new Tag(parameter.getValue(), value));
        });

      case INSPIRE_CARD_POINTS:
        return loyaltyRepository.loadProfile().map(registration -> {
          DalleLiaInfoBase status = registration.getOnline();

          // Points are reported only when the profile is FETCHED with online info and the user is
          // LOGGED_IN and registered; in any other case a tag with a null value is still emitted.
          boolean isLoaded = registration.getStore() == FetchState.FETCHED && status != null;
          boolean isAuthenticated = registration.getMode() == LoginState.LOGGED_IN
              && registration.isRegistered();

          if (isLoaded && isAuthenticated) {
            return Optional.of(new Tag(parameter.getValue(), status.getPointsBalance()));
          }

          return Optional.of(new Tag(parameter.getValue(), null));
        });

      case USER_PUSH_NOTIFICATIONS_SUBSCRIBED:
        return pushRepository.observeConsent().map(consent -> Optional.of(new Tag(parameter.getValue(), consent)));
    }
  }

  private void sendTag(String key, Object value) {
    // Booleans become "true" or "false" and doubles go through numberFormat; anything else, null
    // included, goes through String.valueOf, which turns null into the text "null".
    if (value instanceof Boolean) {
      sink.setProperty(key, (Boolean) value ? "true" : "false");
    } else if (value instanceof String) {
      sink.setProperty(key, value.toString());
    } else if (value instanceof Double) {
      sink.setProperty(key, numberFormat.format((Double) value));
    } else {
      sink.setProperty(key, String.valueOf(value));
    }
  }

  private void syncHashedUserId() {
    tagFor(AnalyticsParameter.USER_HASHED_USER_ID).distinctUntilChanged2()
        .doOnNext(accumulator, this, (optional, tagger) -> {
          // An empty optional covers three cases alike: no account, missing account data and a
          // zero total.
          if (optional.isPresent()) {
            tagger.sink.trackScreen((String) optional.get().value);
          } else {
            // No signed-in user: clear the user-specific tags as well.
            tagger.sink.trackScreen(null);

            // The inspire number and newsletter streams emit empty without account data, and
            // bindTags skips empty results, so without these calls their last values would remain.
            tagger.sendTag(AnalyticsParameter.USER_HASHED_INSPIRE_NUMBER.getValue(), null);
            tagger.sendTag(AnalyticsParameter.USER_NEWSLETTER_SUBSCRIBED.getValue(), null);
            tagger.sendTag(AnalyticsParameter.USER_SUCCURSALE_FAV.getValue(), null);
          }
        });
  }

  private void bindTags() {
    // Empty optionals are skipped, so a parameter that becomes empty keeps its last sent value in
    // the sink.
    PairConsumer<Optional, AnalyticsTagger> listener = (opt, self) -> opt.ifPresent((Consumer<Tag>)
        tag -> self.sendTag(tag.key, tag.value));

    // Only these parameters are pushed continuously; the page, store id, environment and
    // affiliation tags reach callers only through build.
    tagFor(AnalyticsParameter.USER_AGE_GROUP).distinctUntilChanged2().doOnNext(accumulator, this, listener);
    tagFor(AnalyticsParameter.USER_APP_LANGUAGE).distinctUntilChanged2().doOnNext(accumulator, this, listener);
    tagFor(AnalyticsParameter.USER_HASHED_INSPIRE_NUMBER).distinctUntilChanged2().doOnNext(accumulator, this, listener);
    tagFor(AnalyticsParameter.USER_MOBILE_APP_USER).distinctUntilChanged2().doOnNext(accumulator, this, listener);
    tagFor(AnalyticsParameter.USER_NEWSLETTER_SUBSCRIBED).distinctUntilChanged2().doOnNext(accumulator, this, listener);
    tagFor(AnalyticsParameter.USER_SEGMENT_INSPIRE).distinctUntilChanged2().doOnNext(accumulator, this, listener);
    tagFor(AnalyticsParameter.USER_SUCCURSALE_FAV).distinctUntilChanged2().doOnNext(accumulator, this, listener);
    tagFor(AnalyticsParameter.USER_USER_STATUS).distinctUntilChanged2().doOnNext(accumulator, this, listener);
    tagFor(AnalyticsParameter.KIOSK_ID).distinctUntilChanged2().doOnNext(accumulator, this, listener);
    tagFor(AnalyticsParameter.KIOSK_STORE_ID).distinctUntilChanged2().doOnNext(accumulator, this, listener);
    tagFor(AnalyticsParameter.INSPIRE_PURCHASE_BADGES).distinctUntilChanged2().doOnNext(accumulator, this, listener);
    tagFor(AnalyticsParameter.INSPIRE_CARD_POINTS).distinctUntilChanged2().doOnNext(accumulator, this, listener);
    tagFor(AnalyticsParameter.USER_PUSH_NOTIFICATIONS_SUBSCRIBED).distinctUntilChanged2().doOnNext(accumulator, this, listener);
  }

  @Override
  public Observable.ObservableSource<Map<String, Object>> build(Map<String, Object> initialPayload, List<AnalyticsParameter> parameters) {
    // With no parameters, the caller's own map is returned rather than a copy.
    if (parameters.size() == 0) {
      return Observables.just(initialPayload);
    }

    CombinedResults.Builder builder = new CombinedResults.Builder();
    List<Observable<Optional<Tag>>> observables = new ArrayList<>();

    for (AnalyticsParameter parameter : parameters) {
      Observable<Optional<Tag>> observable = tagFor(parameter);
      builder.with(observable);

      observables.add(observable);
    }

    // Each combined emission copies initialPayload and overlays present tags in parameter order,
    // so a later tag overwrites an earlier one with the same key and absent tags leave the initial
    // entries alone; e.g. {a=1} with PAGE_BRAND gives {a=1} plus the brand key mapped to "ACME".
    return builder.buildObservable().serialize2().map(results -> {
      Map<String, Object> updates = new HashMap<>(initialPayload);

      for (Observable<Optional<Tag>> observable : observables) {
        // Results are looked up by the exact observable instance given to the builder, which is
        // why the list keeps those instances.
        Optional<Tag> opt = results.getBySource(observable);
        opt.ifPresent((Consumer<Tag>) optional -> updates.put(optional.key, optional.value));
      }

      return updates;
    });
  }

  /**
   * Key/value pair whose equality covers both fields, so Optional<Tag> comparisons treat tags
   * built separately with the same key and value as equal.
   */
  private static class Tag {
    final String key;
    final Object value;

    public Tag(String key, Object value) {
      this.key = key;
      this.value = value;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof Tag)) {
        return false;
      }
      Tag other = (Tag) o;
      return Objects.equals(key, other.key) && Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
      return Objects.hash(key, value);
    }
  }
}
