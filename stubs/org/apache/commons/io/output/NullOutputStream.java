// Stand-in for commons-io's NullOutputStream: drops every byte.
package org.apache.commons.io.output;

import java.io.OutputStream;

public class NullOutputStream extends OutputStream {
    public static final NullOutputStream b = new NullOutputStream();

    @Override
    public void write(int b) {
    }
}
