/*
 * Carries a repeated list of longs, all written as field 1 in list order, with no presence bit. An
 * empty list writes nothing and sizes to 0. c() sums each element's e.a size plus the per-element
 * tag and caches the total. a(...) fills that cache before writing. The default instance holds the
 * immutable empty list from Collections.emptyList().
 */
package cn.jpush.protocol;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class LongList extends com.google.protobuf.jpush.h {
    private static final LongList defaultInstance = new LongList();
    /**
     * Elements are unboxed with longValue(), so a null entry throws NullPointerException during
     * sizing or writing.
     */
    List<Long> values;
    private int serializedSize;
    private byte initialized;

    static {
        defaultInstance.values = Collections.emptyList();
    }

    private LongList() {
        this.initialized = -1;
        this.serializedSize = -1;
    }

    private LongList(LongListBuilder builder) {
        super((byte) 0);
        this.initialized = -1;
        this.serializedSize = -1;
    }

    LongList(LongListBuilder builder, byte unused) {
        this(builder);
    }

    public static LongList getDefaultInstance() {
        return defaultInstance;
    }

    public static LongListBuilder newBuilder() {
        return LongListBuilder.create();
    }

    @Override
    public final void a(com.google.protobuf.jpush.e output) throws IOException {
        // Caches the size before the loop writes one field-1 entry per element.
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
            // For two elements, the cached size is their two e.a sizes plus 2. An empty list
            // caches 0, which still differs from the -1 marker.
            this.serializedSize = size;
        }
        return size;
    }

    /**
     * Caches its answer in initialized; only the first call stores 1.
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
