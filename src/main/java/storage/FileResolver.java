package storage;

import descriptor.Resource;

import java.io.File;

/**
 * Maps a resource to the file that holds its copy; null when it has none.
 */
public interface FileResolver {
    File resolve(Resource resource);
}
