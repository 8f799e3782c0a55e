/*
 * Turns each Registration from the profile source into a screen state for the kiosk activation
 * flow. The constructor subscribes to loadProfile on the given dispatcher. Each registration is
 * checked in turn for an activated card, for a logged-out user while a scan state is shown, and
 * for a finished fetch. Every screen state is built as ScanEventViewData and written to
 * stateStream. Callers read that stream through observeState and clear it through reset. After a
 * LOADING_DONE state is emitted, forgetValue is called at once; other states stay as the subject's
 * value.
 */
package app.kiosk;

import app.account.Loadable;
import app.account.PaymentConfirmationBinding;
import app.account.ProfileBase;
import app.account.PurchaseView;
import app.analytics3.CheckoutTracker;
import app.model.Registration;
import app.model4.CouponState;
import app.model4.FetchState;
import app.model4.LoadingState;
import app.model4.ScanState;
import app.session2.ScreenCallbacks;
import app.store.ScanEventViewData;
import app.task.Dispatcher;
import app.ui2.OrderRepository;
import i18n.Translator;
import kiosk.KioskScoped;
import timer.Timer;
import reactive3.Observable;
import reactive3.ValueSubject;
import scratch.configuration.ScratchConfiguration;
import user.profile.LoginState;

@KioskScoped
public class ActivationPresenter implements PaymentConfirmationBinding {
    private final PurchaseView sessionStore;
    private final ProfileBase profileSource;
    private final Loadable cardSource;
    private final ScreenCallbacks tracker;
    private final Translator navigator;
    private final OrderRepository configService;
    private final Timer.TimerFactory listenerFactory;
    private final CheckoutTracker logger;
    /**
     * Holds the latest ScanState for observeState. emit writes to it; reset and each LOADING_DONE
     * emit call forgetValue on it.
     */
    private final ValueSubject<ScanState> stateStream = new ValueSubject<>(true);

    /**
     * Read only by the activation branch of the registration sink, which sends it as the error
     * flag of both states that branch emits.
     */
    private boolean dalleLiaPending = false;
    /**
     * Set to false whenever a registration arrives whose store state is anything other than
     * FETCHING.
     */
    private boolean fetching;

    public ActivationPresenter(ProfileBase profileSource, Loadable cardSource, Dispatcher dispatcher, PurchaseView sessionStore,
                               ScreenCallbacks tracker, Translator navigator, OrderRepository configService, CheckoutTracker logger) {
        this.sessionStore = sessionStore;
        this.profileSource = profileSource;
        this.cardSource = cardSource;
        this.tracker = tracker;
        this.navigator = navigator;
        this.configService = configService;
        this.listenerFactory = ScratchConfiguration.getTimerFactory();
        this.logger = logger;
        // Because the subscription is made in the constructor, registrations reach this presenter
        // from the moment it exists. The dispatcher is handed to subscribeActual together with the
        // sink.
        profileSource.loadProfile().subscribeActual(new Observable.Sink<Registration>() {
            @Override
            public void emit(Observable.Subscription subscription, Registration registration) {
                // An activated card emits LOADING_DONE and then INSPIRE_CARD, both with enabled
                // set to the negation of dalleLiaPending. The flag is cleared only after both
                // emits.
                if (registration.getSchedule() == CouponState.ACTIVATED) {
                    // Qualified with ActivationPresenter.this because the sink declares its own
                    // emit method. An unqualified call would resolve to the sink's emit and would
                    // not accept these arguments.
                    ActivationPresenter.this.emit(LoadingState.LOADING_DONE, dalleLiaPending);
                    // Show inspire card
                    ActivationPresenter.this.emit(LoadingState.INSPIRE_CARD, dalleLiaPending);
                    dalleLiaPending = false;
                }

                // Both getValue checks guard the chained getScanState call. If the subject holds
                // no value, or its value has no scan state, a logged-out registration changes
                // nothing.
                if (registration.getMode() == LoginState.NOT_LOGGED_IN &&
                        stateStream.getValue() != null && stateStream.getValue().getScanState() != null) {
                    // Reset the screen
                    emitDefault(LoadingState.LOADING_DONE);
                }

                if (registration.getStore() != FetchState.FETCHING) {
                    fetching = false;
                }

            }
        }, dispatcher);
    }

    private void emitDefault(LoadingState loadingState) {
        emit(loadingState, false);
    }

    /**
     * The parameter shadows the field of the same name, so the flag given to setError is the
     * caller's argument and not the field.
     */
    private void emit(LoadingState loadingState, boolean dalleLiaPending) {
        stateStream.emitValue(
                new ScanEventViewData.Builder(loadingState)
                        .setError(dalleLiaPending)
                        .build()
        );

        // For example, emitDefault(LOADING_DONE) emits a state whose error flag is false and then
        // calls forgetValue straight away. INSPIRE_CARD and every other state skip this step.
        if (loadingState == LoadingState.LOADING_DONE) {
            stateStream.forgetValue(); // Forget the loading_done entry
        }
    }

    @Override
    public Observable<ScanState> observeState() {
        return stateStream;
    }

    @Override
    public void reset() {
        // Makes the same forgetValue call that follows every LOADING_DONE emit, and is reached
        // through the PaymentConfirmationBinding interface.
        stateStream.forgetValue();
    }
}
