// Stand-in for the repackaged protobuf-lite runtime of the JPush SDK (com.google.protobuf.jpush),
// which no registry serves. The wire format is handed on to protobuf-javalite.
package com.google.protobuf.jpush;

import java.io.IOException;

/**
 * Thrown when bytes cannot be read as a message.
 */
public class j extends IOException {

    public j(String message) {
        super(message);
    }
}
