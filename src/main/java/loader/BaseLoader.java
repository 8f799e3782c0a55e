package loader;

import source.Source;

/**
 * Base of the loaders that hand resource content to a Source.
 */
public abstract class BaseLoader {
    protected final Source source;

    protected BaseLoader(Source source) {
        this.source = source;
    }
}
