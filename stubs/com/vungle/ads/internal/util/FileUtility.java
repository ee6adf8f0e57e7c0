// Stand-in for the Vungle SDK's file helpers: opens object streams.
package com.vungle.ads.internal.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class FileUtility {
    public interface ObjectInputStreamProvider {
        ObjectInputStream provideObjectInputStream(InputStream stream) throws IOException;
    }

    public static ObjectInputStream a(InputStream stream) throws IOException {
        return new ObjectInputStream(stream);
    }
}
