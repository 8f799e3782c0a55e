package kronos

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/**
 * Asks the NTP hosts in turn (SNTP, RFC 4330) for the time and keeps the offset of the last answer
 * against [clock]'s elapsed time, so currentTime() needs no network once a sync has worked.
 */
class SntpService(
    private val hosts: List<String>,
    private val clock: TimeSource,
    private val timeoutMs: Int = 5_000,
    private val listener: SyncListener? = null,
) {
    private class Sync(val ntpTimeMs: Long, val elapsedAtSyncMs: Long)

    @Volatile
    private var lastSync: Sync? = null

    /** Null until a sync has succeeded. */
    fun currentTime(): KronosTime? {
        val sync = lastSync ?: return null
        val sinceSync = clock.getElapsedTimeMs() - sync.elapsedAtSyncMs
        return KronosTime(sync.ntpTimeMs + sinceSync, sinceSync)
    }

    /** True when one of the hosts answered. */
    fun sync(): Boolean {
        for (host in hosts) {
            try {
                listener?.onRequest(host)
                lastSync = request(host)
                return true
            } catch (e: Exception) {
                listener?.onRequestError(host, e)
            }
        }
        return false
    }

    private fun request(host: String): Sync {
        DatagramSocket().use { socket ->
            socket.soTimeout = timeoutMs
            val buffer = ByteArray(48)
            buffer[0] = 0x1B // LI 0, version 3, mode 3 (client)
            val address = InetAddress.getByName(host)
            val requestTime = clock.getTimeMs()
            val requestTicks = clock.getElapsedTimeMs()
            writeTimestamp(buffer, 40, requestTime)
            socket.send(DatagramPacket(buffer, buffer.size, address, 123))
            val response = DatagramPacket(buffer, buffer.size)
            socket.receive(response)
            val responseTicks = clock.getElapsedTimeMs()
            val responseTime = requestTime + (responseTicks - requestTicks)
            val mode = buffer[0].toInt() and 0x7
            val stratum = buffer[1].toInt() and 0xff
            if (mode != 4 && mode != 5 || stratum == 0) throw IllegalStateException("Bad NTP answer from $host")
            val originate = readTimestamp(buffer, 24)
            val receive = readTimestamp(buffer, 32)
            val transmit = readTimestamp(buffer, 40)
            // Clock offset ((T2 - T1) + (T3 - T4)) / 2, with the request time standing for T1.
            val offset = ((receive - originate) + (transmit - responseTime)) / 2
            listener?.onResponse(responseTicks - requestTicks, responseTime + offset)
            return Sync(responseTime + offset, responseTicks)
        }
    }

    private companion object {
        // Seconds from 1900-01-01 (NTP) to 1970-01-01 (POSIX).
        const val OFFSET_1900_TO_1970 = (365L * 70L + 17L) * 24L * 60L * 60L

        fun readTimestamp(buffer: ByteArray, offset: Int): Long {
            var seconds = 0L
            var fraction = 0L
            for (i in 0 until 4) seconds = (seconds shl 8) or (buffer[offset + i].toLong() and 0xff)
            for (i in 4 until 8) fraction = (fraction shl 8) or (buffer[offset + i].toLong() and 0xff)
            return (seconds - OFFSET_1900_TO_1970) * 1000L + fraction * 1000L / 0x100000000L
        }

        fun writeTimestamp(buffer: ByteArray, offset: Int, timeMs: Long) {
            val seconds = timeMs / 1000L + OFFSET_1900_TO_1970
            val fraction = (timeMs % 1000L) * 0x100000000L / 1000L
            for (i in 0 until 4) buffer[offset + i] = (seconds shr (24 - 8 * i)).toByte()
            for (i in 0 until 4) buffer[offset + 4 + i] = (fraction shr (24 - 8 * i)).toByte()
        }
    }
}
