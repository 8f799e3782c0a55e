/*
 * Supplies the calendar, instant, date formatter, JSON parser and JSON source factories for a
 * ScratchConfiguration. Each method builds a new object on every call, so no instance is shared
 * between callers.
 */
package providers;

import scratch.configuration.ScratchConfiguration;

import date.CalendarFactories;
import app.date.EpochDate;

import app.json.NodeFactory;
import app.json.ParserFactory;

import app.response.ResponseParser;
import app.response.ResponseSource;

import scratch.DateFormatterFactory;
import scratch.ScratchCalendar;
import scratch.ScratchInstant;

public abstract class AbstractServiceFactory implements ScratchConfiguration.Configurator {

	@Override
	public ScratchCalendar.CalendarFactory calendarFactory() {
		return new CalendarFactories.DefaultCalendarFactory();
	}

	@Override
	public ResponseParser calendarProvider() {
		return new ParserFactory();
	}

	@Override
	public ScratchInstant.InstantFactory momentFactory() {
		return new EpochDate.Factory();
	}

	@Override
	public DateFormatterFactory dateFormatterFactory() {
		return new app.date.DateFormatterFactory();
	}

	@Override
	public ResponseSource jsonFactory() {
		return new NodeFactory();
	}
}
