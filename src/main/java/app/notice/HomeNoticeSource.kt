/*
 * Supplies home notice values, where null stands for no notice.
 */
package app.notice

import app.member.MobileConfigSystemParameter
import kotlinx.coroutines.flow.Flow

interface HomeNoticeSource {
  fun getNotices(): Flow<MobileConfigSystemParameter?>
}
