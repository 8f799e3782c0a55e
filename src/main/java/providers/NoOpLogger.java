/*
 * Accepts log calls at any level, with or without a throwable, and discards them;
 * DefaultServiceFactory returns a new one on each loggerService call.
 */
package providers;

import logging.LogDelegate;
import logging.LogLevel;

class NoOpLogger implements LogDelegate {

	@Override
	public void logThrowable(LogLevel level, String tag, String message, Throwable throwable) {
		// do nothing
	}

	@Override
	public void log(LogLevel level, String tag, String message) {
		// do nothing
	}

}
