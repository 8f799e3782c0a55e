/*
 * Adds a clock, a timer factory, a logger and a callstack service to the base configurator. One
 * MutableClock backs both dateProvider and the timer factory. The no-argument constructor creates
 * its own clock, and the other constructor accepts one from the caller. The logger discards
 * everything, and a new callstack service is built on each call.
 */
package providers;

import callstack.CallstackService;
import callstack.DefaultCallstackService;

import logging.LogDelegate;

import recorder.CallstackRecorder;

import scratch.Clock;
import scratch.DateFormatterFactory;
import scratch.MutableClock;

import timer.DefaultTimer;
import timer.Timer;

public class DefaultServiceFactory extends AbstractServiceFactory {

	private final MutableClock clock;
	private final DefaultTimer.DefaultTimerFactory timerFactory;
	private final CallstackRecorder callstackRecorder;

	public DefaultServiceFactory() {
		this(new MutableClock());
	}

	@Override
	public Timer.TimerFactory timerFactory() {
		return timerFactory;
	}

	@Override
	public Clock dateProvider() {
		return clock;
	}

	@Override
	public LogDelegate loggerService() {
		return new NoOpLogger();
	}

	@Override
	public DateFormatterFactory dateFormatterFactory() {
		return new app.date.DateFormatterFactory();
	}

	@Override
	public CallstackService callstackService() {
		return new DefaultCallstackService();
	}

	/**
	 * The timer factory and the callstack recorder are built from this same clock instance, so all
	 * of them read one shared clock.
	 */
	public DefaultServiceFactory(MutableClock clock) {
		this.clock = clock;
		this.timerFactory = new DefaultTimer.DefaultTimerFactory(this.clock);
		this.callstackRecorder = new CallstackRecorder(clock, timerFactory);
	}
}
