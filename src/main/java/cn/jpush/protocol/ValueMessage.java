/*
 * Message with one optional long, value, present only when bit 1 of flags is on. c() sums the size
 * of the present field once and caches it. a(output) calls c() first, then hands value to output
 * as field 1 if it is present. isInitialized() caches 1 on its first call and so returns true.
 */
package cn.jpush.protocol;

import java.io.IOException;

public final class ValueMessage extends com.google.protobuf.jpush.h {
    private static final ValueMessage defaultInstance = new ValueMessage();
    /**
     * Only bit 1 is read. With it off, getValue() still returns the stored long, but hasValue() is
     * false and a(output) writes nothing.
     */
    int flags;
    long value;
    /**
     * -1 until c() runs; the first result is then kept for good.
     */
    private int serializedSize;
    private byte initialized;

    static {
        defaultInstance.value = 0L;
    }

    private ValueMessage() {
        this.initialized = -1;
        this.serializedSize = -1;
    }

    private ValueMessage(ValueBuilder builder) {
        super((byte) 0);
        this.initialized = -1;
        this.serializedSize = -1;
    }

    ValueMessage(ValueBuilder builder, byte unused) {
        this(builder);
    }

    public static ValueMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static ValueBuilder newBuilder() {
        return ValueBuilder.create();
    }

    @Override
    public final void a(com.google.protobuf.jpush.e output) throws IOException {
        this.c();
        if ((this.flags & 1) == 1) {
            output.a(1, this.value);
        }
    }

    @Override
    public final int c() {
        int size = this.serializedSize;
        if (size == -1) {
            size = 0;
            if ((this.flags & 1) == 1) {
                size += com.google.protobuf.jpush.e.b(1, this.value);
            }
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

    public final boolean hasValue() {
        return (this.flags & 1) == 1;
    }

    public final long getValue() {
        return this.value;
    }
}
