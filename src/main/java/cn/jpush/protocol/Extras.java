package cn.jpush.protocol;

import java.io.IOException;

/**
 * The extras of a {@link PushInfo}. Nothing in this protocol names a field of it, so it holds none:
 * only its default instance exists, and it serializes to no bytes.
 */
public final class Extras extends com.google.protobuf.jpush.h {
    private static final Extras defaultInstance = new Extras();

    private Extras() {
    }

    public static Extras getDefaultInstance() {
        return defaultInstance;
    }

    public static ExtrasBuilder newBuilder() {
        return new ExtrasBuilder();
    }

    /**
     * This gives a fresh builder. Because Extras holds no field, mergeFrom carries nothing over
     * from the prototype.
     */
    public static ExtrasBuilder toBuilder(Extras prototype) {
        return new ExtrasBuilder().mergeFrom(prototype);
    }

    @Override
    public final void a(com.google.protobuf.jpush.e output) throws IOException {
    }

    /**
     * This stays 0 because a() writes nothing.
     */
    @Override
    public final int c() {
        return 0;
    }
}
