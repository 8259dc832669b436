/*
 * Holds a list of Session messages and passes each one under field number 1, in list order. There
 * is no presence bit: the list length alone decides what is sent, and an empty list writes
 * nothing. c() sums one e.b term per element and caches the total. a() calls c() before writing.
 */
package cn.jpush.protocol;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class SessionList extends com.google.protobuf.jpush.h {
    private static final SessionList defaultInstance = new SessionList();
    /**
     * The default holds Collections.emptyList(), which is immutable, so it sizes to 0.
     */
    List<Session> sessions;
    /**
     * -1 until c() first runs; after that the total stays fixed even if the list changes.
     */
    private int serializedSize;
    private byte initialized;

    static {
        defaultInstance.sessions = Collections.emptyList();
    }

    private SessionList() {
        this.initialized = -1;
        this.serializedSize = -1;
    }

    private SessionList(SessionListBuilder builder) {
        super((byte) 0);
        this.initialized = -1;
        this.serializedSize = -1;
    }

    SessionList(SessionListBuilder builder, byte unused) {
        this(builder);
    }

    public static SessionList getDefaultInstance() {
        return defaultInstance;
    }

    public static SessionListBuilder newBuilder() {
        return new SessionListBuilder();
    }

    @Override
    public final void a(com.google.protobuf.jpush.e output) throws IOException {
        this.c();
        // Re-reads size() on each pass; the loop writes elements in index order and repeats field
        // number 1 for each.
        for (int index = 0; index < this.sessions.size(); ++index) {
            output.a(1, this.sessions.get(index));
        }
    }

    @Override
    public final int c() {
        int size = this.serializedSize;
        if (size == -1) {
            size = 0;
            for (int index = 0; index < this.sessions.size(); ++index) {
                // For example, three sessions give three e.b terms, all with field number 1, added
                // together.
                size += com.google.protobuf.jpush.e.b(1, this.sessions.get(index));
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
}
