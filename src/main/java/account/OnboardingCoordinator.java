/*
 * Runs the startup popup sequence. The constructor adds any missing default flags to storage,
 * subscribes to the payment configuration stream and routes every popup status to onPopupResult.
 * Configuration updates go to handleStartupState until it sets killSwitchChecked; after that they
 * go straight to showNextPopup, unless the app is in maintenance. showNextPopup walks a fixed
 * priority chain against persisted flags and pushes the first eligible popup to the event bus,
 * sometimes after a subscription or a timer delay. onPopupResult persists the outcome and calls
 * showNextPopup again, which is how the chain moves forward as each popup is answered.
 */
package account;

import java.util.Date;
import java.util.Locale;
import java.util.Optional;
import java.util.Timer;
import java.util.TimerTask;

import i18n.Translator;

import app.account.CheckoutRules;
import app.account.AccountPreferences;
import app.account.SessionStateSource;
import app.account.PurchaseView;
import app.account.SessionService;
import app.account.TextFormatter;
import app.account.VersionInfo;
import app.account.ProfileBase;

import reactive3.Observable;
import reactive3.OptionalValue;

import app.ui2.KioskView;

import app.model4.TypedMessage;
import app.model4.Notice;
import app.model4.DismissState;
import app.model4.NoticeType;
import app.model4.SimpleMessage;
import app.model4.NoticeData;
import app.model4.Typed;

import app.store.ShippingHintItem;
import app.model.AccountDataBase;
import app.model.AppConfig;
import app.util.DateWindow;
import app.util.ReleaseRules;
import app.di4.ResourceKey;
import kiosk.KioskScoped;
import kiosk.TagHolder;
import consent.dialog.ConsentArgs.EntryPoint;
import scratch.DateFormatter;
import scratch.DateFormatterFactory;
import storage.KeyValueStorage;
import user.profile.LoginState;
import user.profile.MembershipStatus;
import payment.PaymentSettingKind;
import payment.PaymentSettings;

@KioskScoped
public class OnboardingCoordinator implements SessionStateSource {

    /**
     * Persistent flags, counters and launch count. shouldShow reads them, and onPopupResult and
     * showNextPopup write them.
     */
    private final KeyValueStorage preferences;
    private final SessionService sessionState;
    private final ProfileBase inspireService;
    private final VersionInfo versionInfo;
    private final PaymentSettings noticeRepository;
    private final CheckoutRules dateParser;
    private final PurchaseView eventBus;
    private final AvailabilityState appState;
    private final TextFormatter onboardingFlags;
    private final KioskView startupCheck;
    private final Translator stringResolver;
    private final DateFormatter dateOnlyFormat;
    private final DateFormatter dateTimeFormat;

    /**
     * Cancelled before every new subscription, so at most one session watcher stays open. It is
     * also cancelled when the chain finds nothing to show.
     */
    private Observable.Subscription loginSubscription;
    private Observable.Subscription sheetNoticeSubscription;
    /**
     * Each new task cancels the pending one, so only the most recent favorite-store popup fires.
     */
    private TimerTask favoriteStoreTask;
    /**
     * A daemon timer thread: it does not keep the process alive, and the delayed popups are posted
     * from it rather than from the caller's thread.
     */
    private final Timer popupTimer = new Timer(true);

    /**
     * While true, shouldShow returns false for every type, which pauses the whole chain. It is set
     * by WAITING_FOR_ACTION and cleared by ACKNOWLEDGED on the login popup.
     */
    private boolean loginPending = false;
    /**
     * Becomes false after the inspire popup is pushed; from then on, further profile emissions
     * only cancel that subscription.
     */
    private boolean inspirePending = true;
    /**
     * Kept in memory only, so a login dismissal lasts for the life of this instance, whereas
     * acknowledgement is persisted under onboarding_login.
     */
    private boolean loginDismissed;
    private boolean killSwitchChecked = false;

    public OnboardingCoordinator(
            KeyValueStorage preferences,
            AccountPreferences defaults,
            SessionService sessionState,
            ProfileBase inspireService,
            PurchaseView eventBus,
            VersionInfo versionInfo,
            PaymentSettings noticeRepository,
            CheckoutRules dateParser,
            AvailabilityState appState,
            TextFormatter onboardingFlags,
            KioskView startupCheck,
            Translator stringResolver,
            DateFormatterFactory dateFormatterFactory
    ) {
        this.preferences = preferences;
        this.sessionState = sessionState;
        this.inspireService = inspireService;
        this.versionInfo = versionInfo;
        this.noticeRepository = noticeRepository;
        this.dateParser = dateParser;
        this.eventBus = eventBus;
        this.appState = appState;
        this.onboardingFlags = onboardingFlags;
        this.startupCheck = startupCheck;
        this.stringResolver = stringResolver;
        // A date-only pattern is used for the minimum inspire date and a millisecond date-time
        // pattern for the customer reference; both use the English locale.
        this.dateOnlyFormat = dateFormatterFactory.create("yyyy-MM-dd", Locale.ENGLISH);
        this.dateTimeFormat = dateFormatterFactory.create("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

        // Writes only missing keys, so values already stored survive restarts. The three
        // onboarding keys take their defaults from AccountPreferences; the system parameter flags
        // start false.
        if (!preferences.contains("onboarding_age_verification")) {
            preferences.putBoolean("onboarding_age_verification", defaults.isDisclaimerHidden());
        }
        if (!preferences.contains("onboarding_login")) {
            preferences.putBoolean("onboarding_login", defaults.isLoginProposition());
        }
        if (!preferences.contains("onboarding_inspire")) {
            preferences.putBoolean("onboarding_inspire", defaults.isDialogInspire());
        }
        if (!preferences.contains("system_parameters_notice")) {
            preferences.putBoolean("system_parameters_notice", false);
        }
        if (!preferences.contains("system_parameters_account_limitation")) {
            preferences.putBoolean("system_parameters_account_limitation", false);
        }
        if (!preferences.contains("system_parameters_purchase_cycle_limitation")) {
            preferences.putBoolean("system_parameters_purchase_cycle_limitation", false);
        }

        observeStartup();

        // Each status carries a popup type and a resolution, and onPopupResult uses them to
        // persist flags and advance the chain.
        eventBus.getStatus().subscribeOn((sub, v) -> onPopupResult(v.type(), v.getResolution()));
    }

    /**
     * Needs a sheet_notice_id attribute, at least two launches, a non-kiosk tag, a date inside the
     * window and isGiftWrapped true, and the notice must not already be shown under its key. With
     * one launch it returns false even inside the window.
     */
    private boolean shouldShowSheetNotice(OrderDetails order) {
        if (order == null) {
            return false;
        }

        String key = sheetNoticeKey(noticeRepository.find(PaymentSettingKind.SHEET_NOTICE));
        if (key == null) {
            return false;
        }

        boolean shown = preferences.getBoolean(key, false);
        int launches = preferences.getInt("app_launch_count", 0);
        DateWindow window = new DateWindow(dateParser, order);

        return launches >= 2
                && !"KIOSK".equals(TagHolder.currentTag)
                && window.isWithinWindow()
                && order.isGiftWrapped()
                && !shown;
    }

    /**
     * A missing or empty minimum date returns true, so everyone qualifies. No customer, or an
     * empty customer reference, returns false, and so does a date that fails to parse. Otherwise
     * it returns true only when the reference date is strictly earlier than the minimum.
     */
    private boolean isSubscriptionBeforeMinimumDate(OrderDetails order, Optional<AccountDataBase> account) {
        OptionalValue<String> minimumDate = OptionalValue.of(order.getAttributes().get("minimum_inspire_subscription_date"))
                .map(v -> v.isEmpty() ? null : v);

        if (!minimumDate.isPresent()) {
            return true;
        }

        OptionalValue<String> subscriptionDate = OptionalValue.of(account.orElse(null))
                .map(a -> a.hasCustomer() ? a : null)
                .map(AccountDataBase::getCustomerReference)
                .map(v -> v == null || v.isEmpty() ? null : v);

        if (!subscriptionDate.isPresent()) {
            return false;
        }

        Date min = dateParser.parseRoundTrip(dateOnlyFormat, minimumDate.getOrThrow());
        Date sub = dateParser.parseRoundTrip(dateTimeFormat, subscriptionDate.getOrThrow());
        if (min == null || sub == null) {
            return false;
        }

        return sub.before(min);
    }

    private void observeStartup() {
        // Configuration updates are ignored entirely while the app is in maintenance.
        noticeRepository.observeConfig().subscribeOn((sub, config) -> {
            if (appState.isInMaintenance()) {
                return;
            }
            if (killSwitchChecked) {
                showNextPopup();
            } else {
                handleStartupState(config);
            }
        });
    }

    private TypedMessage createSimplePopup(String title, String text, NoticeType type) {
        return new SimpleMessage(title, text, type);
    }

    private void showLoginPopup() {
        eventBus.setItem(new ShippingHintItem(NoticeType.LOGIN, null));
    }

    private Typed createPopup(NoticeType type) {
        return new TypedNotice(type);
    }

    /**
     * Returns null when there is no sheet notice setting. The code falls back to the first name
     * when sheet_notice_id is absent, and the remaining fields are copied from the order's getters
     * as shown.
     */
    private Notice buildSheetNotice() {
        OrderDetails order = noticeRepository.find(PaymentSettingKind.SHEET_NOTICE);
        if (order == null) {
            return null;
        }

        String code = order.getAttributes().get("sheet_notice_id");
        if (code == null) {
            code = order.getFirstName();
        }

        return Notice.builder()
                .setCode(code)
                .setTextFr(order.getCountryCode())
                .setTitleFr(order.getLastName())
                .setTitleEn(order.getEmail())
                .setBodyFr(order.getStreet())
                .setBodyEn(order.getRegion())
                .setLinkUrl(order.getPostcode())
                .setLinkLabel(order.getAttributes().get("lottie_id"))
                .setNoticeType(NoticeType.SHEET_NOTICE)
                .build();
    }

    /**
     * Priority order: data collection, then language warning, each returning right away. A single
     * else-if chain follows: system notice, account limitation, purchase cycle limitation, login,
     * inspire, sheet notice, scan tooltip and favorite store. Only the first eligible branch of
     * that chain runs.
     */
    private void showNextPopup() {
        if (shouldShow(NoticeType.DATA_COLLECTION)) {
            eventBus.setItem(createPopup(NoticeType.DATA_COLLECTION));
            return;
        }

        if (shouldShow(NoticeType.LANGUAGE_WARNING)) {
            eventBus.setItem(createPopup(NoticeType.LANGUAGE_WARNING));
            return;
        }

        NoticeType parametersType = NoticeType.SYSTEM_PARAMETERS_NOTICE;
        if (shouldShow(parametersType)) {
            OrderDetails notice = noticeRepository.find(PaymentSettingKind.NOTICE);
            if (notice != null) {
                // The counter and the shown flag are written before the popup is pushed, so the
                // next check of shouldShowNotice already sees this display.
                String counterKey = popupCounterKey(notice);
                int counter = preferences.getInt(counterKey, 0);
                preferences.putInt(counterKey, counter + 1);
                preferences.putBoolean(popupNoticeKey(notice), true);
                eventBus.setItem(new NoticeData(
                        notice.getLastName(),
                        notice.getEmail(),
                        notice.getStreet(),
                        notice.getRegion(),
                        parametersType
                ));
            }
        } else if (shouldShow(NoticeType.SYSTEM_PARAMETERS_ACCOUNT_LIMITATION)) {
            OrderDetails limitation = noticeRepository.find(PaymentSettingKind.FAVORITE_AND_ACCOUNT_LIMITATION);
            if (limitation != null) {
                eventBus.setItem(new NoticeData(
                        limitation.getLastName(),
                        limitation.getEmail(),
                        NoticeType.SYSTEM_PARAMETERS_ACCOUNT_LIMITATION
                ));
            }
        } else if (shouldShow(NoticeType.SYSTEM_PARAMETERS_PURCHASE_CYCLE_LIMITATION)) {
            OrderDetails limitation = noticeRepository.find(PaymentSettingKind.PURCHASE_CYCLE_LIMITATION);
            if (limitation != null) {
                eventBus.setItem(new NoticeData(
                        limitation.getLastName(),
                        limitation.getEmail(),
                        NoticeType.SYSTEM_PARAMETERS_PURCHASE_CYCLE_LIMITATION
                ));
            }
        } else if (shouldShow(NoticeType.LOGIN)) {
            if (loginSubscription != null) {
                loginSubscription.cancel();
            }
            // Pushes the login popup on every emission that is not logged in. Once logged in, it
            // acknowledges the login, which persists onboarding_login and moves the chain on, then
            // cancels itself.
            loginSubscription = sessionState.getSession().subscribeOn((sub, loginState) -> {
                if (loginState != LoginState.LOGGED_IN) {
                    showLoginPopup();
                } else {
                    onPopupResult(NoticeType.LOGIN, DismissState.ACKNOWLEDGED);
                    sub.cancel();
                }
            });
        } else if (shouldShow(NoticeType.INSPIRE_SUBSCRIPTION)) {
            // This subscription is not stored; inspirePending and the inspire flag make it cancel
            // itself on a later emission. Any status other than INITIE is treated as acknowledged
            // and recorded.
            inspireService.loadProfile().distinctUntilChanged2().subscribeOn((sub, account) -> {
                if (!shouldShow(NoticeType.INSPIRE_SUBSCRIPTION) || !inspirePending) {
                    sub.cancel();
                } else if (account.getStatus() != MembershipStatus.INITIE) {
                    onPopupResult(NoticeType.INSPIRE_SUBSCRIPTION, DismissState.ACKNOWLEDGED);
                } else {
                    eventBus.setItem(createPopup(NoticeType.INSPIRE_SUBSCRIPTION));
                    inspirePending = false;
                }
            });
        } else if (shouldShow(NoticeType.SHEET_NOTICE)) {
            OrderDetails order = noticeRepository.find(PaymentSettingKind.SHEET_NOTICE);
            if (order == null) {
                return;
            }

            String key = sheetNoticeKey(order);
            if (key == null) {
                return;
            }

            if (sheetNoticeSubscription != null) {
                sheetNoticeSubscription.cancel();
            }
            // Keeps watching the primary account until the subscription predates the minimum date.
            // It then marks the key shown, stops watching and posts the notice after 500 ms
            // through ScheduledRefreshTask.
            sheetNoticeSubscription = sessionState.getPrimaryAccount().serialize2().subscribeOn((sub, account) -> {
                if (isSubscriptionBeforeMinimumDate(order, account)) {
                    preferences.putBoolean(key, true);
                    sub.cancel();
                    Notice popup = buildSheetNotice();
                    if (popup != null) {
                        popupTimer.schedule(new ScheduledRefreshTask(this, popup), 500L);
                    }
                }
            });
        } else if (shouldShow(NoticeType.TABBAR_SCAN_TOOLTIP)) {
            eventBus.setItem(createSimplePopup(
                    stringResolver.translate(ResourceKey.TABBAR_SCAN_TOOLTIP_TITLE),
                    stringResolver.translate(ResourceKey.TABBAR_SCAN_TOOLTIP_DESCRIPTION),
                    NoticeType.TABBAR_SCAN_TOOLTIP
            ));
        } else if (shouldShow(NoticeType.DEFINE_FAVORITE_STORE)) {
            if (favoriteStoreTask != null) {
                favoriteStoreTask.cancel();
            }
            favoriteStoreTask = new TimerTask() {
                @Override
                public void run() {
                    eventBus.setItem(createPopup(NoticeType.DEFINE_FAVORITE_STORE));
                }
            };
            // The favorite-store popup is posted from the timer thread after a 500 ms delay.
            popupTimer.schedule(favoriteStoreTask, 500L);
        } else if (loginSubscription != null) {
            loginSubscription.cancel();
        }
    }

    /**
     * Both keys come from order.hashCode(); a hash of 42 gives popup_notice_42 and
     * popup_counter_popup_notice_42.
     */
    private String popupCounterKey(OrderDetails order) {
        return "popup_counter_" + popupNoticeKey(order);
    }

    private String popupNoticeKey(OrderDetails order) {
        return "popup_notice_" + order.hashCode();
    }

    /**
     * Returns null for a null order or a missing or empty id, and callers treat null as "do not
     * show".
     */
    private String sheetNoticeKey(OrderDetails order) {
        if (order == null) {
            return null;
        }
        String noticeId = order.getAttributes().get("sheet_notice_id");
        if (noticeId != null && !noticeId.isEmpty()) {
            return "sheet_notice_popup_" + noticeId;
        }
        return null;
    }

    // Clears the shown flag whenever the stored date window differs from the current one.
    private boolean isEffectiveDateUnchanged(String flagKey, String dateKey, DateWindow window) {
        // The stored value is the window's start text followed by its end text. The function
        // returns true only when the flag was set and the stored window equals the current one. If
        // the window changed, the flag is cleared and false is returned, so the popup can show
        // again for the new window.
        String key = window.getStartDate().toString() + window.getEndDate().toString();
        boolean wasSet = preferences.getBoolean(flagKey, false)
                && preferences.getString(dateKey, "").equals(key);
        preferences.putString(dateKey, key);
        if (!wasSet) {
            preferences.putBoolean(flagKey, false);
        }
        return wasSet;
    }

    /**
     * Continues only when the build is not compatible but still meets the minimum version. An
     * outdated version first pushes the kill-switch popup, and the chain still runs. In every
     * other case nothing happens, and the next configuration emission checks again.
     */
    private void handleStartupState(AppConfig config) {
        boolean supported = ReleaseRules.isBuildCompatible(
                config, versionInfo.getPlatform(), versionInfo.getBuildNumber()
        );
        boolean satisfiesMinVersion = ReleaseRules.meetsMinVersion(
                config, versionInfo.getPlatform(), versionInfo.getVersion()
        );

        if (!supported && satisfiesMinVersion) {
            boolean outdated = ReleaseRules.isVersionBelowMin(
                    config, versionInfo.getPlatform(), versionInfo.getVersion()
            );
            if (outdated) {
                eventBus.setItem(createPopup(NoticeType.KILL_SWITCH_OUTDATED_VERSION));
            }
            showNextPopup();
            killSwitchChecked = true;
        }
    }

    /**
     * The launch thresholds are counted from stored app_launch_count: the scan tooltip needs two
     * launches and the favorite store needs three, and both are skipped under the KIOSK tag. Types
     * without a case here, such as the kill-switch popups, never qualify.
     */
    private boolean shouldShow(NoticeType type) {
        if (loginPending) {
            return false;
        }

        int launchCount = preferences.getInt("app_launch_count", 0);

        switch (type) {
            case TABBAR_SCAN_TOOLTIP: {
                boolean shown = preferences.getBoolean("onboarding_tabbar_scan_tooltip", false);
                return launchCount >= 2
                        && !shown
                        && !"KIOSK".equals(TagHolder.currentTag);
            }
            case DATA_COLLECTION:
                return startupCheck.isKioskMode();
            case INSPIRE_SUBSCRIPTION:
                return !preferences.getBoolean("request_inspire", false);
            case DEFINE_FAVORITE_STORE: {
                boolean shown = preferences.getBoolean("onboarding_define_favorite_store", false);
                return launchCount >= 3
                        && !shown
                        && !"KIOSK".equals(TagHolder.currentTag);
            }
            case SYSTEM_PARAMETERS_NOTICE:
                return shouldShowNotice(noticeRepository.find(PaymentSettingKind.NOTICE));
            case SYSTEM_PARAMETERS_ACCOUNT_LIMITATION:
                return shouldShowAccountLimitation(noticeRepository.find(PaymentSettingKind.FAVORITE_AND_ACCOUNT_LIMITATION));
            case SYSTEM_PARAMETERS_PURCHASE_CYCLE_LIMITATION:
                return shouldShowPurchaseCycleLimitation(noticeRepository.find(PaymentSettingKind.PURCHASE_CYCLE_LIMITATION));
            case LOGIN:
                return !loginDismissed && !preferences.getBoolean("onboarding_login", false);
            case LANGUAGE_WARNING:
                return shouldShowLanguageWarning();
            case SHEET_NOTICE:
                return shouldShowSheetNotice(noticeRepository.find(PaymentSettingKind.SHEET_NOTICE));
            default:
                return false;
        }
    }

    /**
     * The login results call showNextPopup themselves and return. The kill-switch types return
     * without advancing the chain. Every other type persists its flag and falls through to the
     * final showNextPopup.
     */
    private void onPopupResult(NoticeType type, DismissState action) {
        switch (type) {
            case LOGIN:
                switch (action) {
                    case ACKNOWLEDGED:
                        preferences.putBoolean("onboarding_login", true);
                        loginPending = false;
                        showNextPopup();
                        return;
                    case MAYBE_LATER_OR_DISMISSED:
                        loginDismissed = true;
                        showNextPopup();
                        return;
                    case WAITING_FOR_ACTION:
                        // With loginPending set, the showNextPopup that follows finds nothing
                        // eligible and only cancels the login watcher, so the chain waits for
                        // ACKNOWLEDGED.
                        loginPending = true;
                        showNextPopup();
                        return;
                    default:
                        showNextPopup();
                        return;
                }
            case KILL_SWITCH_UNSUPPORTED_VERSION:
            case KILL_SWITCH_OUTDATED_VERSION:
                return;
            case DEFINE_FAVORITE_STORE:
                preferences.putBoolean("onboarding_define_favorite_store", true);
                break;
            case TABBAR_SCAN_TOOLTIP:
                preferences.putBoolean("onboarding_tabbar_scan_tooltip", true);
                break;
            case SYSTEM_PARAMETERS_ACCOUNT_LIMITATION:
                preferences.putBoolean("system_parameters_account_limitation", true);
                break;
            case SYSTEM_PARAMETERS_PURCHASE_CYCLE_LIMITATION:
                preferences.putBoolean("system_parameters_purchase_cycle_limitation", true);
                break;
            case SYSTEM_PARAMETERS_NOTICE:
                preferences.putBoolean("system_parameters_notice", true);
                break;
            case NOTIFICATIONS_PERMISSION:
                preferences.putBoolean("ask_user_notification", true);
                break;
            case LANGUAGE_WARNING:
                preferences.putBoolean("onboarding_language_warning", true);
                break;
            case SHEET_NOTICE: {
                OrderDetails order = noticeRepository.find(PaymentSettingKind.SHEET_NOTICE);
                if (order != null) {
                    String key = sheetNoticeKey(order);
                    if (key != null) {
                        preferences.putBoolean(key, true);
                    }
                }
                break;
            }
            case INSPIRE_SUBSCRIPTION:
                // request_inspire is the flag shouldShow reads; onboarding_inspire is stored
                // alongside it.
                preferences.putBoolean("request_inspire", true);
                preferences.putBoolean("onboarding_inspire", true);
                break;
            default:
                break;
        }

        showNextPopup();
    }

    private boolean shouldShowLanguageWarning() {
        // Shows only when a locale is known, the formatter accepts it for the onboarding entry
        // point and the warning has not been recorded yet.
        String locale = stringResolver.getLocale();
        boolean shown = preferences.getBoolean("onboarding_language_warning", false);
        return locale != null
                && onboardingFlags.isValid(locale, EntryPoint.ONBOARDING)
                && !shown;
    }

    private boolean shouldShowAccountLimitation(OrderDetails order) {
        if (order == null) {
            return false;
        }

        // Requires isGiftWrapped false, unlike the general notice, plus a date inside the window,
        // and the popup must not already have been shown for this same window;
        // shouldShowPurchaseCycleLimitation below applies the same rule under its own keys.
        DateWindow window = new DateWindow(dateParser, order);
        return window.isWithinWindow()
                && !order.isGiftWrapped()
                && !isEffectiveDateUnchanged(
                "system_parameters_account_limitation",
                "system_parameters_account_limitation_effective_date",
                window
        );
    }

    private boolean shouldShowNotice(OrderDetails order) {
        if (order == null) {
            return false;
        }

        DateWindow window = new DateWindow(dateParser, order);
        Integer limit = order.getAddressId();
        String key = popupNoticeKey(order);
        // Every check records the current notice key in storage, whether or not the notice ends up
        // shown.
        preferences.putString("popup_notice_current_key", key);
        boolean shown = preferences.getBoolean(key, false);
        int counter = preferences.getInt(popupCounterKey(order), 0);
        // A null limit means unlimited. A limit of zero or below never shows. Otherwise the notice
        // shows while the counter is under the limit; with a limit of 2, counters 0 and 1 pass and
        // 2 fails.
        boolean withinLimit = limit == null || (limit > 0 && counter < limit);
        boolean matchingPlatform = ReleaseRules.matchesPlatform(order, versionInfo);
        boolean matchingVersion = ReleaseRules.matchesVersion(order, versionInfo);

        return window.isWithinWindow()
                && order.isGiftWrapped()
                && !shown
                && withinLimit
                && matchingPlatform
                && matchingVersion;
    }

    private boolean shouldShowPurchaseCycleLimitation(OrderDetails order) {
        if (order == null) {
            return false;
        }

        DateWindow window = new DateWindow(dateParser, order);
        return window.isWithinWindow()
                && !order.isGiftWrapped()
                && !isEffectiveDateUnchanged(
                "system_parameters_purchase_cycle_limitation",
                "system_parameters_purchase_cycle_limitation_effective_date",
                window
        );
    }

    /** For the delayed popup task (ScheduledRefreshTask). */
    static PurchaseView getEventBus(OnboardingCoordinator coordinator) {
        return coordinator.eventBus;
    }
}
