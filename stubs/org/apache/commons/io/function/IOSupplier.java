// Stand-in for commons-io's IOSupplier.
package org.apache.commons.io.function;

import java.io.IOException;

public interface IOSupplier<T> {
    T get() throws IOException;
}
