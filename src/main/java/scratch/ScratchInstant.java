/*
 * Serializable point in time stored as a millisecond count, with concrete subclasses supplied by a
 * process-wide InstantFactory. of() takes the factory from the static InstantHolder, running the
 * default configuration loader first if none is installed, and delegates creation to it. Equality
 * and hashing look only at the millis value. As a result, instances of different subclasses with
 * equal millis compare equal.
 */
package scratch;

import java.io.Serializable;

import app.util2.Preconditions;

import scratch.configuration.DefaultConfiguratorLoader;

public abstract class ScratchInstant implements Serializable {

    private final long millis;

    public ScratchInstant(long j) {
        this.millis = j;
    }

    public static ScratchInstant of(long j) {
        if (InstantHolder.getInstance() == null) {
            // No factory installed yet: load the default configuration first
            DefaultConfiguratorLoader.loadDefault();
            // Fails through checkNotNull if the default configuration does not install a holder.
            Preconditions.checkNotNull(InstantHolder.getInstance());
        }
        return InstantHolder.getFactory(InstantHolder.getInstance()).create(j);
    }

    public long getMillis() {
        return this.millis;
    }

    public abstract ScratchInstant fromMillis(long j);

    public abstract ScratchInstant fromMinutes(long j);

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof, unlike a class check, lets any two ScratchInstant subclasses be equal when
        // their millis match.
        if (!(obj instanceof ScratchInstant)) {
            return false;
        }
        if (this.millis != ((ScratchInstant) obj).getMillis()) {
            return false;
        }
        return true;
    }

    public long difference(ScratchInstant scratchInstant) {
        // Positive when this instant is later: for example, 5000 minus 2000 gives 3000.
        return getMillis() - scratchInstant.getMillis();
    }

    public int hashCode() {
        long j = this.millis;
        // The same folding as Long.hashCode, consistent with equals because both use only millis.
        return (int) (j ^ (j >>> 32));
    }

    /**
     * Copies only the millis of the given instant, which must not be null.
     */
    public ScratchInstant(ScratchInstant scratchInstant) {
        this.millis = scratchInstant.getMillis();
    }

    public static class InstantHolder {

        private static InstantHolder instance;
        private final InstantFactory factory;

        static InstantFactory getFactory(InstantHolder instantHolder) {
            return instantHolder.factory;
        }

        static InstantHolder getInstance() {
            return instance;
        }

        public InstantHolder(InstantFactory instantFactory) {
            this.factory = instantFactory;
        }

        /**
         * Replaces any previously installed holder; later calls to of() use this factory.
         */
        public static InstantHolder install(InstantFactory instantFactory) {
            instance = new InstantHolder(instantFactory);
            return instance;
        }
    }

    public interface InstantFactory {
        ScratchInstant create(long j);
    }
}
