// Stand-in for commons-io's IOConsumer.
package org.apache.commons.io.function;

import java.io.IOException;

public interface IOConsumer<T> {
    void accept(T value) throws IOException;
}
