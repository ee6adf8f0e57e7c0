// Stand-in for commons-io's UnsynchronizedByteArrayOutputStream.
package org.apache.commons.io.output;

public class UnsynchronizedByteArrayOutputStream {
}
