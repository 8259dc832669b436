/*
 * Carries an int code as field 1 and a long value as field 2, each counted and written only when
 * its bit in bitField is set. c() totals the set fields once and caches the sum in serializedSize,
 * with -1 meaning not yet computed. a(...) fills that cache before writing the set fields in field
 * order. The default instance has both fields at zero and no bits set.
 */
package cn.jpush.protocol;

import java.io.IOException;

public final class Counter extends com.google.protobuf.jpush.h {
    private static final Counter defaultInstance = new Counter();
    /**
     * Bit 1 marks code and bit 2 marks value. With bitField equal to 2, only value is sized and
     * written, even if code is nonzero.
     */
    int bitField;
    int code;
    long value;
    private int serializedSize;
    private byte initialized;

    static {
        defaultInstance.code = 0;
        defaultInstance.value = 0L;
    }

    private Counter() {
        this.initialized = -1;
        this.serializedSize = -1;
    }

    private Counter(CounterBuilder builder) {
        super((byte) 0);
        this.initialized = -1;
        this.serializedSize = -1;
    }

    /**
     * The extra byte parameter only selects this package-visible overload, which forwards to the
     * private constructor.
     */
    Counter(CounterBuilder builder, byte unused) {
        this(builder);
    }

    public static Counter getDefaultInstance() {
        return defaultInstance;
    }

    public static CounterBuilder newBuilder() {
        return new CounterBuilder();
    }

    @Override
    public final void a(com.google.protobuf.jpush.e output) throws IOException {
        this.c();
        if ((this.bitField & 1) == 1) {
            output.a(1, this.code);
        }
        if ((this.bitField & 2) == 2) {
            output.a(2, this.value);
        }
    }

    @Override
    public final int c() {
        int size = this.serializedSize;
        // The -1 marker is replaced on the first call, so the fields must stay unchanged
        // afterwards or the cached size goes stale.
        if (size == -1) {
            size = 0;
            if ((this.bitField & 1) == 1) {
                size += com.google.protobuf.jpush.e.c(1, this.code);
            }
            if ((this.bitField & 2) == 2) {
                size += com.google.protobuf.jpush.e.b(2, this.value);
            }
            this.serializedSize = size;
        }
        return size;
    }

    /**
     * Caches its answer in initialized, so only the first call reaches the store of 1.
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

    public final boolean hasCode() {
        return (this.bitField & 1) == 1;
    }

    public final int getCode() {
        return this.code;
    }

    public final boolean hasValue() {
        return (this.bitField & 2) == 2;
    }

    public final long getValue() {
        return this.value;
    }
}
