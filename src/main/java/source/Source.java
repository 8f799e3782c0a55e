package source;

import descriptor.Resource;

import java.io.InputStream;

/**
 * Takes in the content of a resource; read answers whether the content was taken.
 */
public interface Source {
    boolean read(Resource descriptor, InputStream input);
}
