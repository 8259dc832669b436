/*
 * Carries an optional long time as field 1 and two byte strings, name and tag, as fields 2 and 3.
 * Presence is kept in flags rather than a field called bitField. c() sums the present fields once
 * and caches the total in serializedSize. a(...) fills that cache and then writes the present
 * fields in field order. The default instance has time 0, both strings set to c.a, and no bits
 * set.
 */
package cn.jpush.protocol;

import java.io.IOException;

public final class NamedValueMessage extends com.google.protobuf.jpush.h {
    private static final NamedValueMessage defaultInstance = new NamedValueMessage();
    /**
     * Bit 1 marks time, bit 2 marks name and bit 4 marks tag. For example, 6 writes name and tag
     * but not time, even if time is nonzero.
     */
    int flags;
    long time;
    com.google.protobuf.jpush.c name;
    com.google.protobuf.jpush.c tag;
    private int serializedSize;
    private byte initialized;

    static {
        defaultInstance.time = 0L;
        defaultInstance.name = com.google.protobuf.jpush.c.a;
        defaultInstance.tag = com.google.protobuf.jpush.c.a;
    }

    private NamedValueMessage() {
        this.initialized = -1;
        this.serializedSize = -1;
    }

    private NamedValueMessage(NamedValueBuilder builder) {
        super((byte) 0);
        this.initialized = -1;
        this.serializedSize = -1;
    }

    /**
     * The unused byte only selects this package-visible overload, which forwards to the private
     * constructor.
     */
    NamedValueMessage(NamedValueBuilder builder, byte unused) {
        this(builder);
    }

    public static NamedValueMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static NamedValueBuilder newBuilder() {
        return NamedValueBuilder.create();
    }

    @Override
    public final void a(com.google.protobuf.jpush.e output) throws IOException {
        // Fills the size cache before any field is written.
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
    }

    @Override
    public final int c() {
        int size = this.serializedSize;
        // The -1 marker is replaced after one pass, so the fields must not change once sized.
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
            this.serializedSize = size;
        }
        return size;
    }

    /**
     * Only the first call stores 1 in initialized; later calls return from the check below.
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
}
