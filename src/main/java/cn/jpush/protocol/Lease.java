/*
 * Carries two independent longs, start as field 1 and end as field 2, each present only when its
 * bit in bitField is set. c() sizes the set fields once and caches the sum in serializedSize.
 * a(...) fills that cache and then writes the set fields in field order. Nothing here relates
 * start to end, so either may be present without the other. The default instance holds zeros with
 * no bits set.
 */
package cn.jpush.protocol;

import java.io.IOException;

public final class Lease extends com.google.protobuf.jpush.h {
    private static final Lease defaultInstance = new Lease();
    /**
     * Bit 1 marks start and bit 2 marks end. For example, bitField 1 writes only field 1.
     */
    int bitField;
    long start;
    long end;
    private int serializedSize;
    private byte initialized;

    static {
        defaultInstance.start = 0L;
        defaultInstance.end = 0L;
    }

    private Lease() {
        this.initialized = -1;
        this.serializedSize = -1;
    }

    private Lease(LeaseBuilder builder) {
        super((byte) 0);
        this.initialized = -1;
        this.serializedSize = -1;
    }

    /**
     * The unused byte only distinguishes this package-visible constructor, which forwards to the
     * private one.
     */
    Lease(LeaseBuilder builder, byte unused) {
        this(builder);
    }

    public static Lease getDefaultInstance() {
        return defaultInstance;
    }

    public static LeaseBuilder newBuilder() {
        return new LeaseBuilder();
    }

    @Override
    public final void a(com.google.protobuf.jpush.e output) throws IOException {
        this.c();
        if ((this.bitField & 1) == 1) {
            output.a(1, this.start);
        }
        if ((this.bitField & 2) == 2) {
            output.a(2, this.end);
        }
    }

    @Override
    public final int c() {
        int size = this.serializedSize;
        // After the first pass, the cached value is returned, so start and end must not change
        // once sized.
        if (size == -1) {
            size = 0;
            if ((this.bitField & 1) == 1) {
                size += com.google.protobuf.jpush.e.b(1, this.start);
            }
            if ((this.bitField & 2) == 2) {
                size += com.google.protobuf.jpush.e.b(2, this.end);
            }
            this.serializedSize = size;
        }
        return size;
    }

    /**
     * Remembers its answer in initialized; the first call stores 1.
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

    public final boolean hasStart() {
        return (this.bitField & 1) == 1;
    }

    public final long getStart() {
        return this.start;
    }

    public final boolean hasEnd() {
        return (this.bitField & 2) == 2;
    }

    public final long getEnd() {
        return this.end;
    }
}
