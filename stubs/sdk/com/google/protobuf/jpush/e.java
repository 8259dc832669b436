// Stand-in for the repackaged protobuf-lite runtime of the JPush SDK (com.google.protobuf.jpush),
// which no registry serves. The wire format is handed on to protobuf-javalite.
package com.google.protobuf.jpush;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;
import java.io.IOException;

/**
 * Writes the fields of a message, and computes their serialized sizes.
 */
public final class e {

    final CodedOutputStream out;

    e(CodedOutputStream out) {
        this.out = out;
    }

    /** Writes an int64 field. */
    public void a(int field, long value) throws IOException {
        out.writeInt64(field, value);
    }

    /** Writes an int32 field. */
    public void a(int field, int value) throws IOException {
        out.writeInt32(field, value);
    }

    /** Writes a uint32 field. */
    public void b(int field, int value) throws IOException {
        out.writeUInt32(field, value);
    }

    /** Writes a bytes field. */
    public void a(int field, c value) throws IOException {
        out.writeBytes(field, value.bytes);
    }

    /** Writes a nested message field. */
    public void a(int field, h value) throws IOException {
        out.writeTag(field, WireFormat.WIRETYPE_LENGTH_DELIMITED);
        out.writeUInt32NoTag(value.c());
        value.a(this);
    }

    /** The size of an int64 field. */
    public static int b(int field, long value) {
        return CodedOutputStream.computeInt64Size(field, value);
    }

    /** The size of an int32 field. */
    public static int c(int field, int value) {
        return CodedOutputStream.computeInt32Size(field, value);
    }

    /** The size of a uint32 field. */
    public static int d(int field, int value) {
        return CodedOutputStream.computeUInt32Size(field, value);
    }

    /** The size of an int64 value without its tag. */
    public static int a(long value) {
        return CodedOutputStream.computeInt64SizeNoTag(value);
    }

    /** The size of a bytes field. */
    public static int b(int field, c value) {
        return CodedOutputStream.computeBytesSize(field, value.bytes);
    }

    /** The size of a nested message field. */
    public static int b(int field, h value) {
        int size = value.c();
        return CodedOutputStream.computeTagSize(field) + CodedOutputStream.computeUInt32SizeNoTag(size) + size;
    }
}
