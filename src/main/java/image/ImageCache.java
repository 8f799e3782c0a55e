package image;

import source.Source;
import storage.FileResolver;

/**
 * The on-disk store of downloaded resources: it takes their content in (Source) and tells where
 * each is kept (FileResolver).
 */
public interface ImageCache extends Source, FileResolver {
}
