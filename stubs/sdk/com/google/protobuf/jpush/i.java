// Stand-in for the repackaged protobuf-lite runtime of the JPush SDK (com.google.protobuf.jpush),
// which no registry serves. The wire format is handed on to protobuf-javalite.
package com.google.protobuf.jpush;

/**
 * Base of the builders of the generated messages ({@link h}).
 */
public abstract class i extends b {

    /** A copy of this builder. */
    public abstract i c();
}
