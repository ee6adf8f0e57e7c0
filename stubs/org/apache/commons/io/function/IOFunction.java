// Stand-in for commons-io's IOFunction.
package org.apache.commons.io.function;

import java.io.IOException;

public interface IOFunction<T, R> {
    R apply(T value) throws IOException;
}
