/*
 * Describes a packet through eight optional fields and one repeated field of longs. Each optional
 * field is gated by a bit in bitField0_, which its hasX() reads and which c() and a(...) both
 * test. c() sums every set field, plus each entry of ids, once and caches the total in
 * serializedSize. a(...) fills that cache and then writes fields 1 to 9 in order. Because ids has
 * no presence bit, the bits stop matching field numbers after field 4. The default instance holds
 * zeros, an empty ids list and c.a, with no bits set.
 */
package cn.jpush.protocol;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class PacketInfo extends com.google.protobuf.jpush.h {
    private static final PacketInfo defaultInstance = new PacketInfo();
    /**
     * Bits 1, 2, 4 and 8 mark sessionId, level, timestamp and sequence (fields 1 to 4). Bits 16,
     * 32, 64 and 128 mark payload, flags, code and version (fields 6 to 9). For example, 129
     * writes only sessionId and version, plus any ids.
     */
    int bitField0_;
    long sessionId;
    int level;
    long timestamp;
    long sequence;
    /**
     * This is field 5 and has no presence bit. Each element is written as its own entry and
     * unboxed with longValue(), so a null element throws NullPointerException.
     */
    List<Long> ids;
    com.google.protobuf.jpush.c payload;
    int flags;
    int code;
    int version;
    private int serializedSize;
    private byte initialized;

    static {
        defaultInstance.sessionId = 0L;
        defaultInstance.level = 0;
        defaultInstance.timestamp = 0L;
        defaultInstance.sequence = 0L;
        defaultInstance.ids = Collections.emptyList();
        defaultInstance.payload = com.google.protobuf.jpush.c.a;
        defaultInstance.flags = 0;
        defaultInstance.code = 0;
        defaultInstance.version = 0;
    }

    private PacketInfo() {
        this.initialized = -1;
        this.serializedSize = -1;
    }

    /**
     * Package-visible; builds come through PacketInfoBuilder from newBuilder().
     */
    PacketInfo(PacketInfoBuilder builder) {
        super((byte) 0);
        this.initialized = -1;
        this.serializedSize = -1;
    }

    public static PacketInfo getDefaultInstance() {
        return defaultInstance;
    }

    public static PacketInfoBuilder newBuilder() {
        return PacketInfoBuilder.create();
    }

    @Override
    public final void a(com.google.protobuf.jpush.e output) throws IOException {
        // Ensures the size is cached before the first field is written.
        this.c();
        if ((this.bitField0_ & 1) == 1) {
            output.a(1, this.sessionId);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.a(2, this.level);
        }
        if ((this.bitField0_ & 4) == 4) {
            output.a(3, this.timestamp);
        }
        if ((this.bitField0_ & 8) == 8) {
            output.a(4, this.sequence);
        }
        // Runs whenever ids is non-empty, whatever the bits say.
        for (int index = 0; index < this.ids.size(); ++index) {
            output.a(5, this.ids.get(index).longValue());
        }
        if ((this.bitField0_ & 16) == 16) {
            output.a(6, this.payload);
        }
        if ((this.bitField0_ & 32) == 32) {
            // flags is written with output.b and sized with e.d, while the other int fields use
            // output.a and e.c. Each writer must stay paired with its size helper, or the cached
            // size disagrees with the bytes written.
            output.b(7, this.flags);
        }
        if ((this.bitField0_ & 64) == 64) {
            output.a(8, this.code);
        }
        if ((this.bitField0_ & 128) == 128) {
            output.a(9, this.version);
        }
    }

    @Override
    public final int c() {
        int size = this.serializedSize;
        // Computed once; after that, the fields and ids must not change, or the cached size goes
        // stale.
        if (size == -1) {
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size += com.google.protobuf.jpush.e.b(1, this.sessionId);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += com.google.protobuf.jpush.e.c(2, this.level);
            }
            if ((this.bitField0_ & 4) == 4) {
                size += com.google.protobuf.jpush.e.b(3, this.timestamp);
            }
            if ((this.bitField0_ & 8) == 8) {
                size += com.google.protobuf.jpush.e.b(4, this.sequence);
            }
            int idsSize = 0;
            for (int index = 0; index < this.ids.size(); ++index) {
                idsSize += com.google.protobuf.jpush.e.a(this.ids.get(index).longValue());
            }
            // one tag byte per repeated value
            size += idsSize + this.ids.size() * 1;
            // Bit 16 pairs with field 6, not field 5, because ids took field 5 without a bit.
            if ((this.bitField0_ & 16) == 16) {
                size += com.google.protobuf.jpush.e.b(6, this.payload);
            }
            if ((this.bitField0_ & 32) == 32) {
                size += com.google.protobuf.jpush.e.d(7, this.flags);
            }
            if ((this.bitField0_ & 64) == 64) {
                size += com.google.protobuf.jpush.e.c(8, this.code);
            }
            if ((this.bitField0_ & 128) == 128) {
                size += com.google.protobuf.jpush.e.c(9, this.version);
            }
            this.serializedSize = size;
        }
        return size;
    }

    /**
     * The first call stores 1 in initialized so later calls return early.
     */
    public final boolean isInitialized() {
        byte state = this.initialized;
        if (state != -1) {
            return state == 1;
        }
        // no field is required
        this.initialized = 1;
        return true;
    }

    public final boolean hasSessionId() {
        return (this.bitField0_ & 1) == 1;
    }

    public final long getSessionId() {
        return this.sessionId;
    }

    public final boolean hasLevel() {
        return (this.bitField0_ & 2) == 2;
    }

    public final int getLevel() {
        return this.level;
    }

    public final boolean hasTimestamp() {
        return (this.bitField0_ & 4) == 4;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final boolean hasSequence() {
        return (this.bitField0_ & 8) == 8;
    }

    public final long getSequence() {
        return this.sequence;
    }

    public final boolean hasPayload() {
        return (this.bitField0_ & 16) == 16;
    }

    public final com.google.protobuf.jpush.c getPayload() {
        return this.payload;
    }

    public final boolean hasFlags() {
        return (this.bitField0_ & 32) == 32;
    }

    public final int getFlags() {
        return this.flags;
    }

    public final boolean hasCode() {
        return (this.bitField0_ & 64) == 64;
    }

    public final int getCode() {
        return this.code;
    }

    public final boolean hasVersion() {
        return (this.bitField0_ & 128) == 128;
    }

    public final int getVersion() {
        return this.version;
    }
}
