package app.store;

/**
 * A registered value with no transient fields: AppScope maps it to NoOpInjector, which sets
 * nothing.
 */
public class NoOp extends RegisteredSerializable {
}
