package cn.jpush.protocol;

import java.io.IOException;

/**
 * A {@link Settings} sub-message. Nothing in this protocol names a field of it, so it holds none:
 * only its default instance exists, and it serializes to no bytes.
 */
public final class SystemInfo extends com.google.protobuf.jpush.h {
    /**
     * This is the only instance, because the constructor is private.
     */
    private static final SystemInfo defaultInstance = new SystemInfo();

    private SystemInfo() {
    }

    public static SystemInfo getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final void a(com.google.protobuf.jpush.e output) throws IOException {
    }

    @Override
    public final int c() {
        // The message has no fields, so its size is always 0, in step with the empty a().
        return 0;
    }
}
