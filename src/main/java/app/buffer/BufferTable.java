/*
 * Reads a table from a little-endian ByteBuffer, where the int at the current position gives the
 * table start relative to that position. The field getters return 0 or null when fieldOffset
 * reports field 4 or 6 as absent.
 */
package app.buffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Table whose root offset is stored at the buffer's current position. */
public final class BufferTable extends BaseTable {
    public static BufferTable fromBuffer(ByteBuffer _bb) { return initFrom(_bb, new BufferTable()); }

    public static BufferTable initFrom(ByteBuffer _bb, BufferTable obj) {
        _bb.order(ByteOrder.LITTLE_ENDIAN);
        // For example, position 8 holding 12 puts the table at 20.
        return obj.initAt(_bb.getInt(_bb.position()) + _bb.position(), _bb);
    }

    public BufferTable initAt(int _i, ByteBuffer _bb) { initTable(_i, _bb); return this; }

    public void initTable(int _i, ByteBuffer _bb) {
        reset(_i, _bb);
    }

    public int getKey() { int o = fieldOffset(4); return o != 0 ? buffer.getInt(o + bufferPosition) : 0;   }

    public TableEntry getVectorElement(TableEntry obj, int j) {
        int o = fieldOffset(6);
        // Each element has a 4-byte slot, so element j sits j * 4 bytes past the vector start.
        return o != 0 ? obj.initAt(
                indirect(vectorStart( o ) + j * 4 ),
                buffer) : null;
    }

    // Length of the vector stored in field 6.
    public int getIntField () {
        int o = fieldOffset(6);
        return o != 0 ? vectorLength(o ) : 0;
    }
}
