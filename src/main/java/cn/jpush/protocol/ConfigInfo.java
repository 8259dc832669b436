/*
 * Holds up to three byte-string fields, numbered 1 to 3, each gated by a presence bit in
 * bitField0_. hasX() reads that bit, and both the size method c() and the writer a(...) test it,
 * so an unset field is neither counted nor written. c() sums the contributions of the set fields
 * once and caches the total. a(...) fills that cache first and then writes the set fields in
 * field-number order. The default instance has every key set to c.a and no bits set.
 */
package cn.jpush.protocol;

import java.io.IOException;

public final class ConfigInfo extends com.google.protobuf.jpush.h {
    private static final ConfigInfo defaultInstance = new ConfigInfo();
    /**
     * Presence bits are 1 for primaryKey, 2 for secondaryKey and 4 for tertiaryKey. For example, 5
     * (binary 101) writes fields 1 and 3 and skips field 2.
     */
    int bitField0_;
    com.google.protobuf.jpush.c primaryKey;
    com.google.protobuf.jpush.c secondaryKey;
    com.google.protobuf.jpush.c tertiaryKey;
    /**
     * The value -1 means not yet computed. Zero can't serve as the marker, because a message with
     * no bits set really sizes to 0.
     */
    private int serializedSize;
    private byte initialized;

    static {
        defaultInstance.primaryKey = com.google.protobuf.jpush.c.a;
        defaultInstance.secondaryKey = com.google.protobuf.jpush.c.a;
        defaultInstance.tertiaryKey = com.google.protobuf.jpush.c.a;
    }

    private ConfigInfo() {
        this.initialized = -1;
        this.serializedSize = -1;
    }

    ConfigInfo(ConfigInfoBuilder builder) {
        super((byte) 0);
        this.initialized = -1;
        this.serializedSize = -1;
    }

    public static ConfigInfo getDefaultInstance() {
        return defaultInstance;
    }

    public static ConfigInfoBuilder newBuilder() {
        return ConfigInfoBuilder.create();
    }

    /**
     * Builds the same way as toBuilder: a fresh builder merged from the prototype.
     */
    public static ConfigInfoBuilder newBuilder(ConfigInfo prototype) {
        return ConfigInfoBuilder.create().mergeFromConfigInfo(prototype);
    }

    public static ConfigInfoBuilder toBuilder(ConfigInfo prototype) {
        return ConfigInfoBuilder.create().mergeFromConfigInfo(prototype);
    }

    @Override
    public final void a(com.google.protobuf.jpush.e output) throws IOException {
        // Ensures serializedSize is cached before any field goes out.
        this.c();
        if ((this.bitField0_ & 1) == 1) {
            output.a(1, this.primaryKey);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.a(2, this.secondaryKey);
        }
        if ((this.bitField0_ & 4) == 4) {
            output.a(3, this.tertiaryKey);
        }
    }

    @Override
    public final int c() {
        int size = this.serializedSize;
        // After the first pass, the cached sum is returned as is, so the fields must not change
        // once c() or a(...) has run.
        if (size == -1) {
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size += com.google.protobuf.jpush.e.b(1, this.primaryKey);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += com.google.protobuf.jpush.e.b(2, this.secondaryKey);
            }
            if ((this.bitField0_ & 4) == 4) {
                size += com.google.protobuf.jpush.e.b(3, this.tertiaryKey);
            }
            this.serializedSize = size;
        }
        return size;
    }

    public final boolean isInitialized() {
        byte state = this.initialized;
        // The first call stores 1, so later calls return from this check.
        if (state != -1) {
            return state == 1;
        }
        // no field is required
        this.initialized = 1;
        return true;
    }

    public final boolean hasPrimaryKey() {
        return (this.bitField0_ & 1) == 1;
    }

    public final com.google.protobuf.jpush.c getPrimaryKey() {
        return this.primaryKey;
    }

    public final boolean hasSecondaryKey() {
        return (this.bitField0_ & 2) == 2;
    }

    public final com.google.protobuf.jpush.c getSecondaryKey() {
        return this.secondaryKey;
    }

    public final boolean hasTertiaryKey() {
        return (this.bitField0_ & 4) == 4;
    }

    public final com.google.protobuf.jpush.c getTertiaryKey() {
        return this.tertiaryKey;
    }
}
