// Stand-in for the repackaged protobuf-lite runtime of the JPush SDK (com.google.protobuf.jpush),
// which no registry serves. The wire format is handed on to protobuf-javalite.
package com.google.protobuf.jpush;

/**
 * The extension registry handed to every read; the messages here declare no extensions.
 */
public final class g {

    g() {
    }
}
