/*
 * Holds a long time, c-typed name, tag and extra, and an int count. Each field is gated by one bit
 * of flags and passed on under field numbers 1 to 5 in that order. c() totals the per-field sizes
 * once and stores them in serializedSize, and a() relies on that by calling c() first. The default
 * instance carries the zero or c.a values with no flags set, so it writes nothing.
 */
package cn.jpush.protocol;

import java.io.IOException;

public final class RecordMessage extends com.google.protobuf.jpush.h {
    private static final RecordMessage defaultInstance = new RecordMessage();
    /**
     * Bits 1, 2, 4, 8 and 16 select time, name, tag, count and extra. For example, flags 18 (2+16)
     * passes only name and extra; 31 passes all five.
     */
    int flags;
    long time;
    com.google.protobuf.jpush.c name;
    com.google.protobuf.jpush.c tag;
    int count;
    com.google.protobuf.jpush.c extra;
    /**
     * -1 marks an uncomputed size. Set flags and fields before the first c(), because the cached
     * total is never refreshed.
     */
    private int serializedSize;
    private byte initialized;

    static {
        // These values fill the getters of the default, but with flags 0 every hasX returns false.
        defaultInstance.time = 0L;
        defaultInstance.name = com.google.protobuf.jpush.c.a;
        defaultInstance.tag = com.google.protobuf.jpush.c.a;
        defaultInstance.count = 0;
        defaultInstance.extra = com.google.protobuf.jpush.c.a;
    }

    private RecordMessage() {
        this.initialized = -1;
        this.serializedSize = -1;
    }

    private RecordMessage(RecordMessageBuilder builder) {
        super((byte) 0);
        this.initialized = -1;
        this.serializedSize = -1;
    }

    RecordMessage(RecordMessageBuilder builder, byte unused) {
        this(builder);
    }

    public static RecordMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static RecordMessageBuilder newBuilder() {
        return RecordMessageBuilder.create();
    }

    @Override
    public final void a(com.google.protobuf.jpush.e output) throws IOException {
        // Ensures the size is cached before writing; the writes follow in ascending field number.
        this.c();
        if ((this.flags & 1) == 1) {
            output.a(1, this.time);
        }
        if ((this.flags & 2) == 2) {
            output.a(2, this.name);
        }
        if ((this.flags & 4) == 4) {
            output.a(3, this.tag);
        }
        if ((this.flags & 8) == 8) {
            output.a(4, this.count);
        }
        if ((this.flags & 16) == 16) {
            output.a(5, this.extra);
        }
    }

    @Override
    public final int c() {
        int size = this.serializedSize;
        if (size == -1) {
            size = 0;
            if ((this.flags & 1) == 1) {
                size += com.google.protobuf.jpush.e.b(1, this.time);
            }
            if ((this.flags & 2) == 2) {
                size += com.google.protobuf.jpush.e.b(2, this.name);
            }
            if ((this.flags & 4) == 4) {
                size += com.google.protobuf.jpush.e.b(3, this.tag);
            }
            if ((this.flags & 8) == 8) {
                // count is the single int field, sized with e.c, unlike the long time and the
                // c-typed fields sized with e.b.
                size += com.google.protobuf.jpush.e.c(4, this.count);
            }
            if ((this.flags & 16) == 16) {
                size += com.google.protobuf.jpush.e.b(5, this.extra);
            }
            // Stored once here; a size of 0 is cached the same way, so later calls skip the loop.
            this.serializedSize = size;
        }
        return size;
    }

    public final boolean isInitialized() {
        byte state = this.initialized;
        if (state != -1) {
            return state == 1;
        }
        // no field is required
        this.initialized = 1;
        return true;
    }

    public final boolean hasTime() {
        return (this.flags & 1) == 1;
    }

    public final long getTime() {
        return this.time;
    }

    public final boolean hasName() {
        return (this.flags & 2) == 2;
    }

    public final com.google.protobuf.jpush.c getName() {
        return this.name;
    }

    public final boolean hasTag() {
        return (this.flags & 4) == 4;
    }

    public final com.google.protobuf.jpush.c getTag() {
        return this.tag;
    }

    public final boolean hasCount() {
        return (this.flags & 8) == 8;
    }

    public final int getCount() {
        return this.count;
    }

    public final boolean hasExtra() {
        return (this.flags & 16) == 16;
    }

    public final com.google.protobuf.jpush.c getExtra() {
        return this.extra;
    }
}
