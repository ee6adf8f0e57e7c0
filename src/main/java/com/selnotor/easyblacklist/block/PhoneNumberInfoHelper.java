/*
 * Decodes lists of strings from a binary stream into ArrayLists. Each field goes through
 * readFully, so a short read from the stream does not cut a field in half. No code in this class
 * writes the static regions, providers and cache fields.
 */
package com.selnotor.easyblacklist.block;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class PhoneNumberInfoHelper {
    public static ArrayList regions;
    public static ArrayList providers;

    public final static LinkedHashMap cache = new LinkedHashMap();

    // Reads a little-endian 4-byte count followed by that many length-prefixed UTF-8 strings.
    public static ArrayList readStringList(InputStream stream) {
        ArrayList result = new ArrayList();
        byte[] regionSizeBytes = new byte[4];
        byte[] stringLengthBuffer = new byte[1];

        try {
            // A stream shorter than four bytes logs an error and returns an empty list instead of
            // throwing.
            if (readFully(stream, regionSizeBytes) == regionSizeBytes.length) {
                // The count is a signed int, so a header with the top bit set reads as negative;
                // the loop then adds nothing and the size check logs a mismatch.
                int regionSize = ByteBuffer.wrap(regionSizeBytes).order(ByteOrder.LITTLE_ENDIAN).getInt();

                byte[] stringBuffer;
                int len;

                for (int i = 0; i < regionSize; i++) {
                    if (readFully(stream, stringLengthBuffer) == 1) {
                        // Masking with 0xff reads the length as unsigned, 0 to 255, so the byte
                        // 0xC8 gives 200, not -56.
                        len = stringLengthBuffer[0] & 0xff;
                        stringBuffer = new byte[len];

                        // A truncated string ends the loop, so its partial bytes are dropped and
                        // the list keeps only the strings read in full.
                        if (readFully(stream, stringBuffer) != stringBuffer.length) {
                            Log.e("PhoneNumberInfoHelper", "Failed to read string of declared length");
                            break;
                        }

                        result.add(new String(stringBuffer, StandardCharsets.UTF_8));
                    } else {
                        break;
                    }
                }

                // Runs after either break, so a short list is logged but still returned.
                if (result.size() != regionSize) {
                    Log.e("PhoneNumberInfoHelper", "String list count mismatch with size declared in header");
                }
            } else {
                Log.e("PhoneNumberInfoHelper", "Cannot read region list size from file");
            }
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }

        return result;
    }

    // A single read may return fewer bytes than asked while more follow: reads until the buffer is
    // full or the stream ends, and returns the count read.
    public static int readFully(InputStream stream, byte[] buffer) throws IOException {
        int total = 0;
        // For a 4-byte buffer and reads that return 3 and then 1, total goes 0, 3, 4 and the loop
        // ends. A return of -1 at end of stream stops it early.
        for (int n; total < buffer.length && (n = stream.read(buffer, total, buffer.length - total)) > 0; ) {
            total += n;
        }
        return total;
    }

}
