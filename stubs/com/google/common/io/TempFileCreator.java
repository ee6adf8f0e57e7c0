// Stand-in for guava's TempFileCreator (guava is not a dependency): its permission supplier type.
package com.google.common.io;

import java.io.IOException;
import java.nio.file.attribute.FileAttribute;

abstract class TempFileCreator {
    static final class JavaNioCreator {
        interface PermissionSupplier {
            FileAttribute<?> get() throws IOException;
        }
    }
}
