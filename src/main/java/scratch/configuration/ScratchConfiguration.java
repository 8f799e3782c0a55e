/*
 * Holds the process-wide service factories of the SCRATCH library in static fields and installs
 * them into the calendar, instant, observable, queue, debugger and logger hooks. Each getter first
 * calls getConfigurator, which loads the default configurator when none is set, so the static
 * fields are filled on first use. configure reads each factory once and stores or installs it;
 * later changes in the configurator take effect only when configure runs again.
 */
package scratch.configuration;

import app.holder.SerializableHolder;
import app.response.ResponseParser;
import app.response.ResponseSource;
import app.task.OperationQueue;
import app.task.SerialQueue;
import app.util2.Preconditions;
import callstack.CallstackService;
import logging.LogDelegate;
import logging.Logger;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import reactive3.SubscriptionDebugger;
import scratch.Clock;
import scratch.DateFormatterFactory;
import scratch.ScratchCalendar;
import scratch.ScratchInstant;
import timer.Timer;

/**
 * For the SCRATCH library to work, a service factory must be configured.
 */
public class ScratchConfiguration {

    private static Configurator configurator;
    private static ResponseSource jsonFactory;
    private static Timer.TimerFactory timerFactory;
    private static Clock dateProvider;
    private static DateFormatterFactory dateFormatterFactory;
    private static CallstackService callstackService;

    /**
     * @param config {@link Configurator} implementation
     */
    public static void configure(Configurator config) {
        // Assigned first because the calls below go through getConfigurator, which would otherwise
        // load the default configurator.
        configurator = config;

        // Make sure that all service factories are not null
        jsonFactory = requireConfigured(getConfigurator().jsonFactory(), "createNewJsonFactory");
        timerFactory = requireConfigured(getConfigurator().timerFactory(), "createTimerFactory");
        dateProvider = requireConfigured(getConfigurator().dateProvider(), "createDateProvider");
        dateFormatterFactory = requireConfigured(getConfigurator().dateFormatterFactory(), "createDateFormatterFactory");
        callstackService = requireConfigured(getConfigurator().callstackService(), "createCallstackService");

        final ScratchCalendar.CalendarFactory calendarFactory =
                requireConfigured(getConfigurator().calendarFactory(), "createNewCalendarFactory");
        ScratchCalendar.CalendarHolder.install(calendarFactory);

        final ScratchInstant.InstantFactory instantFactory =
                requireConfigured(getConfigurator().momentFactory(), "createNewMomentFactory");
        ScratchInstant.InstantHolder.install(instantFactory);
        Observable.Hooks.init(new SerializableHolder<>(), jsonFactory, timerFactory, dateProvider,
                callstackService);
        SubscriptionDebugger.stackSource = callstackService;

        SubscriptionDebugger.DebuggerConfig debuggerConfig = null;

        // ExtendedConfigurator does not extend Configurator, so only a config implementing both
        // supplies a debugger configuration and the SerialQueue default delegate.
        if (config instanceof Configurator.ExtendedConfigurator) {
            final Configurator.ExtendedConfigurator extendedConfigurator = (Configurator.ExtendedConfigurator) config;
            debuggerConfig = (extendedConfigurator).getRootInjector();
            SerialQueue.setDefaultDelegate(extendedConfigurator.getSessionProvider());
        }

        // enable subscription debugging when a debugger configuration is available, otherwise disable tracking
        if (debuggerConfig != null) {
            SubscriptionDebugger.enable(timerFactory, debuggerConfig);
        } else {
            CompositeCancellable.disableTracking();
        }

        // The logger delegate is checked and installed last, after every other hook is already in
        // place.
        Logger.setDelegate(requireConfigured(getConfigurator().loggerService(), "createLoggerService"));
    }

    public static DateFormatterFactory getDateFormatterFactory() {
        // Called for its side effect: an unconfigured library gets the default configurator
        // installed before the field is read.
        getConfigurator();
        return dateFormatterFactory;
    }

    public static ResponseParser getCalendarProvider() {
        // Unlike the other getters, this asks the configurator on every call instead of returning
        // a stored value.
        return getConfigurator().calendarProvider();
    }

    /**
     * Lazily installs the default configurator when none is set, then requires a non-null
     * configurator.
     */
    public static Configurator getConfigurator() {
        if (configurator == null) {
            DefaultConfiguratorLoader.loadDefault();
        }
        Preconditions.checkNotNull(configurator, "SCRATCH has not been configured. The method SCRATCHConfiguration.configure() must be called before using it.");
        return configurator;
    }

    public static ResponseSource getJsonFactory() {
        getConfigurator();
        return jsonFactory;
    }

    public static Timer.TimerFactory getTimerFactory() {
        getConfigurator();
        return timerFactory;
    }

    /**
     * Passes the factory through Preconditions.checkNotNull with a message carrying the given
     * label, then returns it unchanged.
     */
    private static <T> T requireConfigured(T result, String methodName) {
        Preconditions.checkNotNull(result, "The configurator returned a null object for: " + methodName);
        return result;
    }


    public interface Configurator {

        Timer.TimerFactory timerFactory();

        Clock dateProvider();

        ScratchCalendar.CalendarFactory calendarFactory();

        LogDelegate loggerService();

        ResponseParser calendarProvider();

        ScratchInstant.InstantFactory momentFactory();

        DateFormatterFactory dateFormatterFactory();

        ResponseSource jsonFactory();

        CallstackService callstackService();

        interface ExtendedConfigurator {
            SubscriptionDebugger.DebuggerConfig getRootInjector();

            OperationQueue getSessionProvider();
        }
    }

}
