package app.storage

/** The data cache bound in the common Koin module; FileCacheStore keeps it on the file system. */
interface CacheStore
