// Stand-in for the repackaged protobuf-lite runtime of the JPush SDK (com.google.protobuf.jpush),
// which no registry serves. The wire format is handed on to protobuf-javalite.
package com.google.protobuf.jpush;

import java.io.IOException;

/**
 * Base of every message.
 */
public abstract class h {

    protected h() {
    }

    /** The constructor the builders' messages use. */
    protected h(byte unused) {
    }

    /** Writes the message's fields to output. */
    public abstract void a(e output) throws IOException;

    /** The size of the serialized message in bytes. */
    public abstract int c();

    /** The serialized message. */
    public final byte[] toByteArray() {
        byte[] data = new byte[c()];
        e output = new e(com.google.protobuf.CodedOutputStream.newInstance(data));
        try {
            a(output);
        } catch (IOException ex) {
            throw new IllegalStateException("Serialized size and written bytes differ", ex);
        }
        output.out.checkNoSpaceLeft();
        return data;
    }
}
