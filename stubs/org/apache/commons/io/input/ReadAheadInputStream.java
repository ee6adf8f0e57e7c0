// Stand-in for commons-io's ReadAheadInputStream (commons-io is not served).
package org.apache.commons.io.input;

public class ReadAheadInputStream {
    public static void b(ReadAheadInputStream stream, byte[] buffer) {
    }
}
