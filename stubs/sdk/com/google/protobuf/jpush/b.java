// Stand-in for the repackaged protobuf-lite runtime of the JPush SDK (com.google.protobuf.jpush),
// which no registry serves. The wire format is handed on to protobuf-javalite.
package com.google.protobuf.jpush;

import java.io.UncheckedIOException;
import java.util.Collection;

/**
 * Base of every message builder.
 */
public abstract class b implements l {

    /** Merges the fields read from input into this builder. */
    public abstract b a(d input, g extensionRegistry);

    /** A copy of this builder. */
    public abstract b d();

    /** Merges a message read from its serialized bytes into this builder. */
    public final b mergeFrom(byte[] data) throws j {
        try {
            d input = new d(com.google.protobuf.CodedInputStream.newInstance(data));
            a(input, new g());
            input.a(0);
            return this;
        } catch (UncheckedIOException ex) {
            throw new j(ex.getCause().getMessage());
        }
    }

    /** Adds all values to list; a null value is refused. */
    protected static <T> void a(Iterable<T> values, Collection<? super T> list) {
        for (T value : values) {
            if (value == null) {
                throw new NullPointerException();
            }
            list.add(value);
        }
    }
}
