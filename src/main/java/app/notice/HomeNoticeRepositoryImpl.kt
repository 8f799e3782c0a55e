/*
 * Maps a store configuration flag into a flow of the home notice. On each emitted true, the notice
 * section is resolved and emitted; on each false, null is emitted. HomeNoticeFlow wraps the flag
 * flow and gives each collector a mapper.
 */
package app.notice

import app.store2.StoreConfigProvider
import app.member.MobileConfigSystemParameter
import app.member.NoticeType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomeNoticeRepositoryImpl(private val resourceServiceBridge: StoreConfigProvider) :
  HomeNoticeSource {
  private inner class HomeNoticeFlow(val upstream: Flow<Boolean>) :
    Flow<MobileConfigSystemParameter?> {
    // Emits the home notice while the flag is on, null otherwise.
    private inner class HomeNoticeMapper(val downstream: FlowCollector<MobileConfigSystemParameter?>) :
      FlowCollector<Boolean> {
      override suspend fun emit(value: Boolean) {
        downstream.emit(
          if (!value) null else resourceServiceBridge.resolveSection(NoticeType.HOME_NOTICE)
        )
      }
    }

    override suspend fun collect(collector: FlowCollector<MobileConfigSystemParameter?>) {
      upstream.collect(HomeNoticeMapper(collector))
    }
  }

  /**
   * observeFlag is called once, here; each collector of getNotices collects that same upstream,
   * and resolveSection runs again on every true value.
   */
  private val notices = HomeNoticeFlow(resourceServiceBridge.observeFlag())
  override fun getNotices(): Flow<MobileConfigSystemParameter?> {
    return notices
  }
}
