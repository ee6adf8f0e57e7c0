// Stand-in for commons-io's ObservableInputStream.
package org.apache.commons.io.input;

import java.io.IOException;

public class ObservableInputStream {
    public interface Observer {
        void a() throws IOException;
    }
}
