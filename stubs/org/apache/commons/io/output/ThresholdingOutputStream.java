// Stand-in for commons-io's ThresholdingOutputStream.
package org.apache.commons.io.output;

public class ThresholdingOutputStream {
}
