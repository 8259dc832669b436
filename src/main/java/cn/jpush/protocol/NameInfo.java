/*
 * Carries a single byte-string name as field 1, present only when bit 1 of bitField0_ is set. c()
 * sizes it once and caches the result, with -1 meaning not yet computed. a(...) fills that cache
 * before writing. The default instance holds c.a with the bit clear, so it sizes to 0 and writes
 * nothing.
 */
package cn.jpush.protocol;

import java.io.IOException;

public final class NameInfo extends com.google.protobuf.jpush.h {
    private static final NameInfo defaultInstance = new NameInfo();
    /**
     * Only bit 1 is used; it marks name.
     */
    int bitField0_;
    com.google.protobuf.jpush.c name;
    private int serializedSize;
    private byte initialized;

    static {
        defaultInstance.name = com.google.protobuf.jpush.c.a;
    }

    private NameInfo() {
        this.initialized = -1;
        this.serializedSize = -1;
    }

    NameInfo(NameInfoBuilder builder) {
        super((byte) 0);
        this.initialized = -1;
        this.serializedSize = -1;
    }

    public static NameInfo getDefaultInstance() {
        return defaultInstance;
    }

    public static NameInfoBuilder newBuilder() {
        return NameInfoBuilder.create();
    }

    @Override
    public final void a(com.google.protobuf.jpush.e output) throws IOException {
        // Fills the cached size before the optional field is written.
        this.c();
        if ((this.bitField0_ & 1) == 1) {
            output.a(1, this.name);
        }
    }

    @Override
    public final int c() {
        int size = this.serializedSize;
        // Computed once; name must not change afterwards, or the cached size goes stale.
        if (size == -1) {
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size += com.google.protobuf.jpush.e.b(1, this.name);
            }
            this.serializedSize = size;
        }
        return size;
    }

    /**
     * The first call caches 1 in initialized.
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

    public final boolean hasName() {
        return (this.bitField0_ & 1) == 1;
    }

    public final com.google.protobuf.jpush.c getName() {
        return this.name;
    }
}
