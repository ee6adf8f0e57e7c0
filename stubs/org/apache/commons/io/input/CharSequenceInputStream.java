// Stand-in for commons-io's CharSequenceInputStream.
package org.apache.commons.io.input;

import java.nio.charset.Charset;

/**
 * Unlike the commons-io class, this is no InputStream and ignores its text.
 */
public class CharSequenceInputStream {
    public CharSequenceInputStream(CharSequence text) {
    }

    public static class Builder {
        public Charset b = Charset.defaultCharset();

        public Builder a() {
            return this;
        }

        public CharSequence b(Charset charset) {
            return "";
        }
    }
}
