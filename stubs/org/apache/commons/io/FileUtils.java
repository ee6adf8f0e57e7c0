// Stand-in for commons-io's FileUtils.
package org.apache.commons.io;

import java.io.File;

public class FileUtils {
    public static void b(File file) {
    }
}
