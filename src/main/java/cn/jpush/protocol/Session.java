/*
 * Carries seven optional fields: start, end and seq as longs, priority, retries and flags as ints,
 * and a nested ConfigInfo config. The bits of bitField choose which of them are passed on, under
 * field numbers 1 to 7 in declaration order. c() computes the total size once from per-field terms
 * and caches it, and a() calls c() before writing so nested sizes are known. retries is written
 * through output.b and sized by e.d, unlike the other int fields, which use a and c.
 */
package cn.jpush.protocol;

import java.io.IOException;

public final class Session extends com.google.protobuf.jpush.h {
    private static final Session defaultInstance = new Session();
    /**
     * Bit values 1, 2, 4, 8, 16, 32 and 64 match start, end, seq, priority, config, retries and
     * flags. For example, 48 (16+32) sends only config and retries; 127 sends everything.
     */
    int bitField;
    long start;
    long end;
    long seq;
    int priority;
    ConfigInfo config;
    int retries;
    int flags;
    /**
     * Holds -1 until c() first runs. Changing a field or bitField after that leaves the cached
     * total stale.
     */
    private int serializedSize;
    private byte initialized;

    static {
        defaultInstance.start = 0L;
        defaultInstance.end = 0L;
        defaultInstance.seq = 0L;
        defaultInstance.priority = 0;
        // The nested default is ConfigInfo's shared instance, so ConfigInfo's defaults must be
        // initialized by the time this block runs.
        defaultInstance.config = ConfigInfo.getDefaultInstance();
        defaultInstance.retries = 0;
        defaultInstance.flags = 0;
    }

    private Session() {
        this.initialized = -1;
        this.serializedSize = -1;
    }

    private Session(SessionBuilder builder) {
        super((byte) 0);
        this.initialized = -1;
        this.serializedSize = -1;
    }

    Session(SessionBuilder builder, byte unused) {
        this(builder);
    }

    public static Session getDefaultInstance() {
        return defaultInstance;
    }

    public static SessionBuilder newBuilder() {
        return new SessionBuilder();
    }

    @Override
    public final void a(com.google.protobuf.jpush.e output) throws IOException {
        // Computes and caches the total, including the nested config term, before any field goes
        // out.
        this.c();
        if ((this.bitField & 1) == 1) {
            output.a(1, this.start);
        }
        if ((this.bitField & 2) == 2) {
            output.a(2, this.end);
        }
        if ((this.bitField & 4) == 4) {
            output.a(3, this.seq);
        }
        if ((this.bitField & 8) == 8) {
            output.a(4, this.priority);
        }
        if ((this.bitField & 16) == 16) {
            output.a(5, this.config);
        }
        if ((this.bitField & 32) == 32) {
            // Uses output.b rather than output.a, matching the e.d size term for the same field.
            output.b(6, this.retries);
        }
        if ((this.bitField & 64) == 64) {
            output.a(7, this.flags);
        }
    }

    @Override
    public final int c() {
        int size = this.serializedSize;
        if (size == -1) {
            size = 0;
            if ((this.bitField & 1) == 1) {
                size += com.google.protobuf.jpush.e.b(1, this.start);
            }
            if ((this.bitField & 2) == 2) {
                size += com.google.protobuf.jpush.e.b(2, this.end);
            }
            if ((this.bitField & 4) == 4) {
                size += com.google.protobuf.jpush.e.b(3, this.seq);
            }
            if ((this.bitField & 8) == 8) {
                size += com.google.protobuf.jpush.e.c(4, this.priority);
            }
            if ((this.bitField & 16) == 16) {
                // The config term comes from e.b given the nested message, like the long fields do
                // with their values.
                size += com.google.protobuf.jpush.e.b(5, this.config);
            }
            if ((this.bitField & 32) == 32) {
                // The only e.d call, which keeps the size in step with the output.b write in a().
                size += com.google.protobuf.jpush.e.d(6, this.retries);
            }
            if ((this.bitField & 64) == 64) {
                size += com.google.protobuf.jpush.e.c(7, this.flags);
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

    public final boolean hasSeq() {
        return (this.bitField & 4) == 4;
    }

    public final long getSeq() {
        return this.seq;
    }

    public final boolean hasPriority() {
        return (this.bitField & 8) == 8;
    }

    public final int getPriority() {
        return this.priority;
    }

    /**
     * False on the default instance even though getConfig returns the ConfigInfo default there.
     */
    public final boolean hasConfig() {
        return (this.bitField & 16) == 16;
    }

    public final ConfigInfo getConfig() {
        return this.config;
    }

    public final boolean hasRetries() {
        return (this.bitField & 32) == 32;
    }

    public final int getRetries() {
        return this.retries;
    }

    public final boolean hasFlags() {
        return (this.bitField & 64) == 64;
    }

    public final int getFlags() {
        return this.flags;
    }
}
