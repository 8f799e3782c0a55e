/*
 * Adapts a session service to the store-screen interface by turning its stored config into ktor
 * BearerTokens and its observables into flow wrappers. Two blocking getters read the config under
 * a coroutine mutex. The two suspend refresh methods wait for the first favorites result and then
 * re-read tokens through those getters. Token outcomes are reported as messages to the listener.
 */
package app.bridges

import app.account.SessionService
import io.ktor.client.plugins.auth.providers.BearerTokens
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import user.profile.LoginState
import reactive3.CompositeCancellable
import app.session2.SessionListener
import app.store2.FlowWrapper
import app.store2.StoreScreenState
import app.store2.toFlowWrapper
import kotlinx.coroutines.flow.first

class UserAccountServiceBridgeImpl(
    private val userAccountService: SessionService,
    private val crashReportingService: SessionListener,
) : StoreScreenState {

    private val mutex = Mutex()

    private fun LoginState.isLoggedInState(): Boolean =
        this == LoginState.LOGGED_IN

    /**
     * runBlocking holds the calling thread until the lock is taken and the config is read. Tokens
     * are built only when both audience and refresh token exist. For example, with audience
     * present and refresh token null, the method reports "token=present, refreshToken=null" and
     * then the no-data message as well.
     */
    override fun getPrimaryFlow(): BearerTokens? =
        runBlocking {
            mutex.withLock {
                val storedConfig = userAccountService.getConfig()
                if (storedConfig != null) {
                    val audience = storedConfig.audience
                    val refreshToken = storedConfig.getRefreshToken()
                    val tokens = if (audience != null && refreshToken != null) {
                        BearerTokens(
                            accessToken = audience,
                            refreshToken = refreshToken
                        )
                    } else {
                        crashReportingService.notifyMessage("Ktor token() returning null: token=${if (audience != null) "present" else "null"}, refreshToken=${if (refreshToken != null) "present" else "null"}")
                        null
                    }
                    if (tokens != null) {
                        return@withLock tokens
                    }
                }
                // Also reached when stored data exists but lacks a token
                crashReportingService.notifyMessage("Ktor token() returning null: no userAuthenticationData")
                null
            }
        }

    /**
     * Uses the same locking as getPrimaryFlow but pairs the stored token with the refresh token.
     * It returns null without reporting anything when either value, or the whole config, is
     * missing.
     */
    override fun getSelectedStoreFlow(): BearerTokens? =
        runBlocking {
            mutex.withLock {
                val storedConfig = userAccountService.getConfig()
                val token = storedConfig?.getToken()
                val refreshToken = storedConfig?.getRefreshToken()
                if (token != null && refreshToken != null) {
                    BearerTokens(
                        accessToken = token,
                        refreshToken = refreshToken
                    )
                } else {
                    null
                }
            }
        }

    /**
     * Emits true only while the session state equals LOGGED_IN; every other state maps to false.
     */
    override fun loadingState(): FlowWrapper<Boolean> =
        userAccountService.getSession()
            .map { state -> state.isLoggedInState() }
            .toFlow()
            .toFlowWrapper()


    override fun errorState(): FlowWrapper<Boolean> =
        userAccountService.isSubscribed()
            .toFlow()
            .toFlowWrapper()

    /**
     * Only the first favorites emission counts. A non-empty error list yields null after the first
     * error's message is logged, while a null or empty list re-reads tokens through
     * getPrimaryFlow. An observable error closes the flow with an Exception that first() rethrows.
     */
    override suspend fun refreshSuspend(): BearerTokens? {
        crashReportingService.notifyMessage("Ktor refreshToken() called via bearer auth")

        return userAccountService.getFavorites()
            .toFlow()
            .map { errors ->
                if (!errors.isNullOrEmpty()) {
                    crashReportingService.notifyMessage("Ktor refreshToken() failed: ${errors.firstOrNull()?.message}")
                    null
                } else {
                    crashReportingService.notifyMessage("Ktor refreshToken() succeeded")
                    getPrimaryFlow()
                }
            }
            .first()
    }

    /**
     * Mirrors refreshSuspend, but a success re-reads through getSelectedStoreFlow, so it returns
     * the token pair instead of the audience pair.
     */
    override suspend fun fetchLatest(): BearerTokens? {
        crashReportingService.notifyMessage("Ktor refreshJwtToken() called via bearer auth")

        return userAccountService.getFavorites()
            .toFlow()
            .map { errors ->
                if (!errors.isNullOrEmpty()) {
                    crashReportingService.notifyMessage("Ktor refreshJwtToken() failed: ${errors.firstOrNull()?.message}")
                    null
                } else {
                    crashReportingService.notifyMessage("Ktor refreshJwtToken() succeeded")
                    getSelectedStoreFlow()
                }
            }
            .first()
    }

    /**
     * Locks on the service object, not on the mutex, so these reads can run alongside the token
     * reads.
     */
    override fun getStoreId(): String? =
        synchronized(userAccountService) {
            userAccountService.getConfig()?.issuer
        }

    override fun getStoreName(): String? =
        synchronized(userAccountService) {
            userAccountService.getConfig()?.token
        }

    /**
     * Subscribes to purchases with a new container that nothing keeps, and returns without waiting
     * for any emission.
     */
    override suspend fun getConfig() {
        userAccountService.getPurchases()
            .subscribe(
                CompositeCancellable()
            )
    }
}
