package app.cache;

import descriptor.Resource;

import java.io.File;

/**
 * Where a fetched value is kept: under basePath, in the optional subdirectory, keyed by key.
 * Two configs with the same location and key describe the same resource.
 */
public class CacheConfig implements Resource {
    private final String basePath;
    private final String subdirectory;
    private final String key;

    public CacheConfig(String basePath, String subdirectory, String key) {
        this.basePath = basePath;
        this.subdirectory = subdirectory;
        this.key = key;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getPath() {
        return subdirectory == null ? basePath : new File(basePath, subdirectory).getPath();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CacheConfig)) return false;
        CacheConfig other = (CacheConfig) o;
        return java.util.Objects.equals(getPath(), other.getPath()) && java.util.Objects.equals(key, other.key);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(getPath(), key);
    }
}
