/*
 * Uses the same layout as TimeInfo: startTime, a nested ConfigInfo and endTime. Each is gated by
 * bit 1, 2 or 4 of bitField0_ and passed on under field numbers 1, 2 and 3. c() sums the e.b terms
 * for the present fields once and caches the result, and a() calls c() before writing. The default
 * instance holds zeros and ConfigInfo's default with no bits set, so it sizes to 0.
 */
package cn.jpush.protocol;

import java.io.IOException;

public final class TimeInfoV2 extends com.google.protobuf.jpush.h {
    private static final TimeInfoV2 defaultInstance = new TimeInfoV2();
    /**
     * For example, a value of 2 sends only config, and 7 sends all three fields.
     */
    int bitField0_;
    long startTime;
    ConfigInfo config;
    long endTime;
    private int serializedSize;
    /**
     * -1 until the first c(). The total is kept from then on.
     */
    private byte initialized;

    static {
        defaultInstance.startTime = 0L;
        // Requires ConfigInfo's shared default to exist during this class's static setup.
        defaultInstance.config = ConfigInfo.getDefaultInstance();
        defaultInstance.endTime = 0L;
    }

    private TimeInfoV2() {
        this.initialized = -1;
        this.serializedSize = -1;
    }

    TimeInfoV2(TimeInfoV2Builder builder) {
        super((byte) 0);
        this.initialized = -1;
        this.serializedSize = -1;
    }

    public static TimeInfoV2 getDefaultInstance() {
        return defaultInstance;
    }

    public static TimeInfoV2Builder newBuilder() {
        return TimeInfoV2Builder.create();
    }

    @Override
    public final void a(com.google.protobuf.jpush.e output) throws IOException {
        // Sizes first, so the nested config's term is counted before writing.
        this.c();
        if ((this.bitField0_ & 1) == 1) {
            output.a(1, this.startTime);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.a(2, this.config);
        }
        // endTime is written last, under field number 3, after config.
        if ((this.bitField0_ & 4) == 4) {
            output.a(3, this.endTime);
        }
    }

    @Override
    public final int c() {
        int size = this.serializedSize;
        if (size == -1) {
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size += com.google.protobuf.jpush.e.b(1, this.startTime);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += com.google.protobuf.jpush.e.b(2, this.config);
            }
            if ((this.bitField0_ & 4) == 4) {
                size += com.google.protobuf.jpush.e.b(3, this.endTime);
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

    public final boolean hasStartTime() {
        return (this.bitField0_ & 1) == 1;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final boolean hasConfig() {
        return (this.bitField0_ & 2) == 2;
    }

    public final ConfigInfo getConfig() {
        return this.config;
    }

    public final boolean hasEndTime() {
        return (this.bitField0_ & 4) == 4;
    }

    public final long getEndTime() {
        return this.endTime;
    }
}
