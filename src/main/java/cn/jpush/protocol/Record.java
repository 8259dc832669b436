/*
 * Carries a key, a value, an int priority and an extra. Each field has a presence bit in
 * bitField0_ and goes out under field numbers 1 to 4 in that order. c() adds one size term per
 * present field and caches the sum in serializedSize, and a() calls c() before writing. The
 * default instance sets every field but marks none present, so it sizes to 0.
 */
package cn.jpush.protocol;

import java.io.IOException;

public final class Record extends com.google.protobuf.jpush.h {
    private static final Record defaultInstance = new Record();
    /**
     * Bits 1, 2, 4 and 8 map to key, value, priority and extra. For example, 5 (1+4) sends only
     * key and priority.
     */
    int bitField0_;
    com.google.protobuf.jpush.c key;
    com.google.protobuf.jpush.c value;
    int priority;
    com.google.protobuf.jpush.c extra;
    /**
     * -1 until the first c(). After that the sum is reused, so a field changed later is not
     * reflected in it.
     */
    private int serializedSize;
    private byte initialized;

    static {
        // The three c-typed fields default to c.a and priority to 0. None of their bits is set.
        defaultInstance.key = com.google.protobuf.jpush.c.a;
        defaultInstance.value = com.google.protobuf.jpush.c.a;
        defaultInstance.priority = 0;
        defaultInstance.extra = com.google.protobuf.jpush.c.a;
    }

    private Record() {
        this.initialized = -1;
        this.serializedSize = -1;
    }

    Record(RecordBuilder builder) {
        super((byte) 0);
        this.initialized = -1;
        this.serializedSize = -1;
    }

    public static Record getDefaultInstance() {
        return defaultInstance;
    }

    public static RecordBuilder newBuilder() {
        return RecordBuilder.create();
    }

    @Override
    public final void a(com.google.protobuf.jpush.e output) throws IOException {
        // Runs the size pass first so serializedSize is ready before output.a is called for any
        // field.
        this.c();
        if ((this.bitField0_ & 1) == 1) {
            output.a(1, this.key);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.a(2, this.value);
        }
        if ((this.bitField0_ & 4) == 4) {
            output.a(3, this.priority);
        }
        if ((this.bitField0_ & 8) == 8) {
            output.a(4, this.extra);
        }
    }

    @Override
    public final int c() {
        int size = this.serializedSize;
        if (size == -1) {
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size += com.google.protobuf.jpush.e.b(1, this.key);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += com.google.protobuf.jpush.e.b(2, this.value);
            }
            if ((this.bitField0_ & 4) == 4) {
                // priority is the only int field here, so it is sized with e.c, while the three
                // c-typed fields use e.b.
                size += com.google.protobuf.jpush.e.c(3, this.priority);
            }
            if ((this.bitField0_ & 8) == 8) {
                size += com.google.protobuf.jpush.e.b(4, this.extra);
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

    public final boolean hasKey() {
        return (this.bitField0_ & 1) == 1;
    }

    public final com.google.protobuf.jpush.c getKey() {
        return this.key;
    }

    public final boolean hasValue() {
        return (this.bitField0_ & 2) == 2;
    }

    public final com.google.protobuf.jpush.c getValue() {
        return this.value;
    }

    public final boolean hasPriority() {
        return (this.bitField0_ & 4) == 4;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final boolean hasExtra() {
        return (this.bitField0_ & 8) == 8;
    }

    public final com.google.protobuf.jpush.c getExtra() {
        return this.extra;
    }
}
