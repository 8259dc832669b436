// Stand-in for the repackaged protobuf-lite runtime of the JPush SDK (com.google.protobuf.jpush),
// which no registry serves. The wire format is handed on to protobuf-javalite.
package com.google.protobuf.jpush;

import com.google.protobuf.CodedInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Reads the fields of a serialized message. A read error leaves as an UncheckedIOException;
 * {@link b#mergeFrom(byte[])} turns it into {@link j}.
 */
public final class d {

    private final CodedInputStream in;

    d(CodedInputStream in) {
        this.in = in;
    }

    /** The next field tag, or 0 at the end of the input (or of the current limit). */
    public int a() {
        try {
            return in.readTag();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /** Skips the field of this tag; false if the tag ends a group. */
    public boolean b(int tag) {
        try {
            return in.skipField(tag);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /** Reads an int64 value. */
    public long b() {
        try {
            return in.readInt64();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /** Reads an int32 value. */
    public int c() {
        try {
            return in.readInt32();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /** Reads a bytes value. */
    public c d() {
        try {
            return new c(in.readBytes());
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /** Reads a uint32 value. */
    public int e() {
        try {
            return in.readUInt32();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /** Reads a raw varint, such as the length of a packed field. */
    public int f() {
        try {
            return in.readRawVarint32();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /** Limits reading to the next length bytes; returns the limit to restore. */
    public int c(int length) {
        try {
            return in.pushLimit(length);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /** Restores the limit returned by {@link #c(int)}. */
    public void d(int oldLimit) {
        in.popLimit(oldLimit);
    }

    /** The bytes left before the current limit. */
    public int g() {
        return in.getBytesUntilLimit();
    }

    /** Reads a length-delimited nested message into builder. */
    public void a(l builder, g extensionRegistry) {
        // No nesting depth is counted here, unlike protobuf's readMessage, which fails past 100
        // levels.
        int oldLimit = c(f());
        builder.b(this, extensionRegistry);
        a(0);
        d(oldLimit);
    }

    /** Fails unless the last tag read was this one (0: the message ended at its end). */
    void a(int tag) {
        try {
            in.checkLastTagWas(tag);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
