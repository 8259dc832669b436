// Stand-in for the repackaged protobuf-lite runtime of the JPush SDK (com.google.protobuf.jpush),
// which no registry serves. The wire format is handed on to protobuf-javalite.
package com.google.protobuf.jpush;

/**
 * Thrown when a message is built while a required field is missing.
 */
public class m extends RuntimeException {

    public m() {
        super("Message was missing required fields.");
    }
}
