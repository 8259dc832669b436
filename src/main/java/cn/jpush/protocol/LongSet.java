/*
 * Carries a repeated sequence of longs, each written as its own field 1 entry in list order, with
 * no presence bit. The shown code removes no duplicates. c() sums each element's e.a size plus one
 * per element and caches the result. a(...) fills that cache first. The default instance holds the
 * immutable empty list from Collections.emptyList().
 */
package cn.jpush.protocol;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class LongSet extends com.google.protobuf.jpush.h {
    private static final LongSet defaultInstance = new LongSet();
    /**
     * Each element is unboxed with longValue(), so a null entry throws NullPointerException during
     * sizing or writing.
     */
    List<Long> values;
    private int serializedSize;
    private byte initialized;

    static {
        defaultInstance.values = Collections.emptyList();
    }

    private LongSet() {
        this.initialized = -1;
        this.serializedSize = -1;
    }

    private LongSet(LongSetBuilder builder) {
        super((byte) 0);
        this.initialized = -1;
        this.serializedSize = -1;
    }

    LongSet(LongSetBuilder builder, byte unused) {
        this(builder);
    }

    public static LongSet getDefaultInstance() {
        return defaultInstance;
    }

    public static LongSetBuilder newBuilder() {
        return LongSetBuilder.create();
    }

    @Override
    public final void a(com.google.protobuf.jpush.e output) throws IOException {
        // Ensures the size cache is filled before any element is written.
        this.c();
        for (int index = 0; index < this.values.size(); ++index) {
            output.a(1, this.values.get(index).longValue());
        }
    }

    @Override
    public final int c() {
        int size = this.serializedSize;
        if (size == -1) {
            size = 0;
            int valuesSize = 0;
            for (int index = 0; index < this.values.size(); ++index) {
                valuesSize += com.google.protobuf.jpush.e.a(this.values.get(index).longValue());
            }
            // one tag byte per repeated value
            size += valuesSize + this.values.size() * 1;
            // For example, three elements cache their summed e.a sizes plus 3. An empty list
            // caches 0, not the -1 marker.
            this.serializedSize = size;
        }
        return size;
    }

    /**
     * Stores 1 in initialized on the first call so later calls return early.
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
}
