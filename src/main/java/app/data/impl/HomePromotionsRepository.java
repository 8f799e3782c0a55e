/*
 * Supplies the AccessControl data: promotion lists filtered for the running app, banner and offer
 * views, the current store with its availability, and an access level derived from the user's
 * profile. purchaseHistory runs each fetched ProductSummary through region, channel and date
 * checks, keeping those that pass as ActionItems. It does this through PromotionMapper, which
 * falls back to an empty list when its parent is unavailable. When TagHolder.currentTag is
 * "KIOSK", the channel becomes "borne" and empty promotion lists are reported to SessionListener.
 */
package app.data.impl;

import app.account.VersionInfo;
import app.account.CartGateway;
import app.account.CheckoutRules;
import app.account.DataGateway;
import app.account.ProductSource;
import app.account.ProfileBase;
import app.account.StoreRepository;
import app.di4.AppScope;
import app.model.ProductSummary;
import app.model.SuccursaleListItem;
import app.model4.Banner;
import app.model4.FetchState;
import app.model4.OfferCatalog;
import app.model4.ProductInfo;
import app.model4.ProductPriceView;
import app.session2.SessionError;
import app.session2.SessionListener;
import app.store.ActionItem;
import app.store.CartSectionProvider;
import app.store.InspireBannerViewDataImpl;
import app.store.StoreLocatorCard;
import app.ui2.AccessControl;
import app.util.VersionComparator;
import app.util2.CollectionUtils;

import i18n.Translator;

import kiosk.TagHolder;

import reactive3.Observable;
import reactive3.Observables;
import reactive3.WeakParentMapper;

import scratch.DateFormatter;
import scratch.DateFormatterFactory;

import storelocator3.CurrentStore;

import user.profile.LoginState;
import user.profile.MembershipStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomePromotionsRepository implements AccessControl {

  private static final Integer MAX_ITEMS = 5;

  private static final Integer MIN_ITEMS = 3;

  private static final Integer DEFAULT_ITEMS = MAX_ITEMS;

  /**
   * Shared yyyy-MM-dd formatter in the default locale. It is created from AppScope when the class
   * initializes, so AppScope must be ready before this class is first used.
   */
  private static final DateFormatter DATE_FORMAT =
    AppScope.get2().get(DateFormatterFactory.class).create("yyyy-MM-dd", Locale.getDefault());

  private final Translator preferences;

  private final ProductSource promotionSource;

  private final StoreRepository storeRepository;

  private final ProfileBase userState;

  private final CartGateway localeSource;
  private final VersionInfo cacheSource;
  private final SessionListener analytics;
  private final CheckoutRules dateParser;
  private final DataGateway bannerSource;

  public HomePromotionsRepository(Translator preferences, ProductSource promotionSource,
    StoreRepository storeRepository, ProfileBase userState, CartGateway localeSource,
    VersionInfo cacheSource, SessionListener analytics, CheckoutRules dateParser,
    DataGateway bannerSource) {
    this.preferences = preferences;
    this.promotionSource = promotionSource;
    this.storeRepository = storeRepository;
    this.userState = userState;
    this.localeSource = localeSource;
    this.cacheSource = cacheSource;
    this.analytics = analytics;
    this.dateParser = dateParser;
    this.bannerSource = bannerSource;
  }

  /**
   * All three checks must pass. They run in the order region, channel, dates, and evaluation stops
   * at the first failure.
   */
  private void addIfVisible(List<ProductPriceView> items, ProductSummary product) {
    if (isInRegion(product)
      && matchesChannel(product)
      && isWithinDates(product)) {
      items.add(new ActionItem(product));
    }
  }

  private String currentChannel() {
    // The kiosk tag takes precedence over the platform.
    if (TagHolder.currentTag.equals("KIOSK")) {
      return "borne";
    }
    // Otherwise the platform's enum name is lowercased; for example, a constant IOS gives "ios".
    return cacheSource.getPlatform().name().toLowerCase();
  }

  private void reportEmptyPromotions(List<ProductSummary> elements) {
    // Only kiosk builds report an empty or missing list; elsewhere it passes silently.
    if (CollectionUtils.isEmptyList(elements) && TagHolder.currentTag.equals("KIOSK")) {
      this.analytics.notifyError(SessionError.promotions_no_data_available,
        "Received empty home promotions for banner");
    }
  }

  /**
   * The begin date comes from getCategoryName and the end date from getUrlKey. Each must match the
   * \d{4}-\d{2}-\d{2} pattern, and a missing or non-matching date hides the promotion.
   */
  private boolean isWithinDates(ProductSummary promo) {
    Date now = this.dateParser.now();
    Date begin = this.dateParser.parseIfMatches(DATE_FORMAT, promo.getCategoryName(), "\\d{4}-\\d{2}-\\d{2}");
    Date end = this.dateParser.parseIfMatches(DATE_FORMAT, promo.getUrlKey(), "\\d{4}-\\d{2}-\\d{2}");
    if (begin == null || end == null) {
      return false;
    }
    // Both bounds are inclusive: a current time exactly equal to begin or end still counts as
    // inside.
    boolean afterBegin = now.after(begin) || now.equals(begin);
    boolean beforeEnd = now.before(end) || now.equals(end);
    return afterBegin && beforeEnd;
  }

  private boolean matchesChannel(ProductSummary promo) {
    List<String> elements = promo.getImageUrls();
    // An empty channel list means the promotion shows on every channel.
    if (CollectionUtils.isEmptyList(elements)) {
      return true;
    }
    // Otherwise the list must contain the exact channel string, for example "borne" on a kiosk.
    return elements.contains(currentChannel());
  }

  private boolean isInRegion(ProductSummary productSummary) {
    // Checks the app version against bounds taken from getThumbnailUrl and getDescriptionFr.
    return VersionComparator.isInRange(cacheSource.getVersion(),
      productSummary.getThumbnailUrl(),
      productSummary.getDescriptionFr());
  }

  @Override
  public Observable<ProductInfo> profile() {
    // Each fetched product is wrapped in an InspireBannerViewDataImpl.
    return this.promotionSource.fetchProduct()
      .map(InspireBannerViewDataImpl::new);
  }

  @Override
  public void clearSession() {
    this.promotionSource.refresh();
  }

  @Override
  public Observable<List<ProductPriceView>> purchaseHistory() {

    // A new PromotionMapper per call filters each emitted list.
    return this.promotionSource.fetchItems()
      .map(new PromotionMapper(this));
  }

  @Override
  public Observable<OfferCatalog> loyaltyInfo() {
    return this.promotionSource.fetchOffers()
      .map(CartSectionProvider::new);
  }

  @Override
  public void refresh() {
    // Each emitted value that has a store with a non-null title sets the store id to that title;
    // other values are ignored.
    this.storeRepository.observeStore()
      .serialize2().subscribeOn((subscription, currentStore) -> {
        if (currentStore != null
          && currentStore.getStore() != null
          && currentStore.getStore().getTitle() != null) {

          this.storeRepository.setStoreId(currentStore.getStore().getTitle());
        }
      });
  }

  @Override
  public Observable<Banner> settings() {
    this.localeSource
      .isLoggedIn();

    // A missing value or store passes through unchanged. Otherwise availability is fetched for the
    // store title, and each answer rebuilds the CurrentStore with setActive(details). Each
    // resulting value is then wrapped in a StoreLocatorCard.
    return this.storeRepository.observeStore()
      .flatMap(loadedStore -> {
        if (loadedStore == null || loadedStore.getStore() == null) {
          return Observables.just(loadedStore);
        }
        return this.bannerSource.isAvailable(loadedStore.getStore().getTitle())
          .map(
            details -> CurrentStore.builder(loadedStore).withStore(
              SuccursaleListItem
                .builder(loadedStore.getStore())
                .setActive(details).build()
            ).build()
          );
      })
      .map(StoreLocatorCard::new);
  }

  @Override
  public Observable<AccessLevel> accessLevel() {
    // Checks run in order. NOT_LOGGED_IN invites login; a FETCHING store or INSCRIT status allows
    // access; NON_MEMBRE, FERME or INITIE go to my offers. Anything else, including a null status,
    // invites login.
    return this.userState.loadProfile()
      .map(registration -> {
        if (registration.getMode() == LoginState.NOT_LOGGED_IN) {
          return AccessLevel.INVITE_TO_LOGIN;
        } else if (registration.getStore() == FetchState.FETCHING
          || registration.getStatus() == MembershipStatus.INSCRIT) {
          return AccessLevel.ALLOW;
        } else if (registration.getStatus() == MembershipStatus.NON_MEMBRE
          || registration.getStatus() == MembershipStatus.FERME
          || registration.getStatus() == MembershipStatus.INITIE) {
          return AccessLevel.NAVIGATE_TO_MY_OFFERS;
        } else {
          return AccessLevel.INVITE_TO_LOGIN;
        }
      });
  }

  /**
   * Filters a promotion list using its parent repository's checks; mapWithoutParent returns an
   * empty list when no parent is available.
   */
  private static class PromotionMapper extends
    WeakParentMapper<List<ProductSummary>, List<ProductPriceView>, HomePromotionsRepository> {

    public PromotionMapper(HomePromotionsRepository gateway) {
      super(gateway);
    }

    @Override
    protected List<ProductPriceView> mapWithParent(List<ProductSummary> elements,
      HomePromotionsRepository store) {

      List<ProductPriceView> result = new ArrayList<>();

      // Iterates through nullToEmptyIterableOfList rather than over the raw list.
      for (ProductSummary promo : CollectionUtils.nullToEmptyIterableOfList(elements)) {
        store.addIfVisible(result, promo);
      }

      // The report looks at the raw input, so a non-empty list that filters down to nothing is not
      // reported.
      store.reportEmptyPromotions(elements);

      return result;
    }

    @Override
    protected List<ProductPriceView> mapWithoutParent() {
      return Collections.emptyList();
    }
  }
}
