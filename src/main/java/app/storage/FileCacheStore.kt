package app.storage

import c90.g0_2
import c90.l_2
import k40.i_2
import s70.h1_2

/**
 * File cache store.
 */
class FileCacheStore(
    private val fileSystem: l_2,
    private val coroutineContext: i_2 = h1_2.a(),
    private val basePath: g0_2 = l_2.c.m("trikot_data_source"),
) : CacheStore {
}
