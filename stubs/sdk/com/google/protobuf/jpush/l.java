// Stand-in for the repackaged protobuf-lite runtime of the JPush SDK (com.google.protobuf.jpush),
// which no registry serves. The wire format is handed on to protobuf-javalite.
package com.google.protobuf.jpush;

/**
 * A message builder: what a nested message read ({@link d#a(l, g)}) merges into.
 */
public interface l extends Cloneable {

    /** Merges the fields read from input into this builder. */
    l b(d input, g extensionRegistry);
}
