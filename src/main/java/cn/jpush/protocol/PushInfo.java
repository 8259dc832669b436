/*
 * Describes a push through six optional fields: type, level, timestamp, a byte-string payload, a
 * nested Extras message and a count. Each field is gated by a bit in bitField. c() sums the set
 * fields once and caches the result. a(...) fills that cache and then writes the set fields in
 * field order. newBuilder(prototype) returns a fresh builder merged from an existing message. The
 * default instance holds zeros, c.a and the Extras default instance, with no bits set.
 */
package cn.jpush.protocol;

import java.io.IOException;

public final class PushInfo extends com.google.protobuf.jpush.h {
    private static final PushInfo defaultInstance = new PushInfo();
    /**
     * Bits 1, 2, 4, 8, 16 and 32 mark fields 1 to 6 in order. For example, 48 writes only extras
     * and count.
     */
    int bitField;
    int type;
    int level;
    long timestamp;
    com.google.protobuf.jpush.c payload;
    /**
     * Extras itself reports a size of 0. This field adds only what e.b(5, extras) yields, and only
     * when bit 16 is set.
     */
    Extras extras;
    int count;
    private int serializedSize;
    private byte initialized;

    static {
        defaultInstance.type = 0;
        defaultInstance.level = 0;
        defaultInstance.timestamp = 0L;
        defaultInstance.payload = com.google.protobuf.jpush.c.a;
        defaultInstance.extras = Extras.getDefaultInstance();
        defaultInstance.count = 0;
    }

    private PushInfo() {
        this.initialized = -1;
        this.serializedSize = -1;
    }

    private PushInfo(PushInfoBuilder builder) {
        super((byte) 0);
        this.initialized = -1;
        this.serializedSize = -1;
    }

    /**
     * The byte argument only picks this package-visible overload, which forwards to the private
     * constructor.
     */
    PushInfo(PushInfoBuilder builder, byte unused) {
        this(builder);
    }

    public static PushInfo getDefaultInstance() {
        return defaultInstance;
    }

    public static PushInfoBuilder newBuilder() {
        return new PushInfoBuilder();
    }

    public static PushInfoBuilder newBuilder(PushInfo prototype) {
        return new PushInfoBuilder().merge(prototype);
    }

    @Override
    public final void a(com.google.protobuf.jpush.e output) throws IOException {
        // Fills the size cache before any field, including the nested extras, goes out.
        this.c();
        if ((this.bitField & 1) == 1) {
            output.a(1, this.type);
        }
        if ((this.bitField & 2) == 2) {
            output.a(2, this.level);
        }
        if ((this.bitField & 4) == 4) {
            output.a(3, this.timestamp);
        }
        if ((this.bitField & 8) == 8) {
            output.a(4, this.payload);
        }
        if ((this.bitField & 16) == 16) {
            output.a(5, this.extras);
        }
        if ((this.bitField & 32) == 32) {
            output.a(6, this.count);
        }
    }

    @Override
    public final int c() {
        int size = this.serializedSize;
        // Summed once; afterwards, changes to any field, including extras, are not reflected in
        // the cached size.
        if (size == -1) {
            size = 0;
            if ((this.bitField & 1) == 1) {
                size += com.google.protobuf.jpush.e.c(1, this.type);
            }
            if ((this.bitField & 2) == 2) {
                size += com.google.protobuf.jpush.e.c(2, this.level);
            }
            if ((this.bitField & 4) == 4) {
                size += com.google.protobuf.jpush.e.b(3, this.timestamp);
            }
            if ((this.bitField & 8) == 8) {
                size += com.google.protobuf.jpush.e.b(4, this.payload);
            }
            // Sizes the nested message through e.b, matching the output.a call that writes it as
            // field 5.
            if ((this.bitField & 16) == 16) {
                size += com.google.protobuf.jpush.e.b(5, this.extras);
            }
            if ((this.bitField & 32) == 32) {
                size += com.google.protobuf.jpush.e.c(6, this.count);
            }
            this.serializedSize = size;
        }
        return size;
    }

    /**
     * Caches its answer in initialized; the first call stores 1.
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

    public final boolean hasType() {
        return (this.bitField & 1) == 1;
    }

    public final int getType() {
        return this.type;
    }

    public final boolean hasLevel() {
        return (this.bitField & 2) == 2;
    }

    public final int getLevel() {
        return this.level;
    }

    public final boolean hasTimestamp() {
        return (this.bitField & 4) == 4;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final boolean hasPayload() {
        return (this.bitField & 8) == 8;
    }

    public final com.google.protobuf.jpush.c getPayload() {
        return this.payload;
    }

    public final boolean hasExtras() {
        return (this.bitField & 16) == 16;
    }

    public final Extras getExtras() {
        return this.extras;
    }

    public final boolean hasCount() {
        return (this.bitField & 32) == 32;
    }

    public final int getCount() {
        return this.count;
    }
}
