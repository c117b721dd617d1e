/*
 * Copies the resource into memory in 4096-byte chunks and closes the stream by try-with-resources,
 * even when a read fails; any IOException goes to the caller.
 */
package com.utils;

import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JSONUtils {

    /**
     * Reads a raw resource that holds JSON and returns its text.
     */
    public static String getJsonFileAsClass(Resources resources, int rawId) throws IOException {
        try (InputStream in = resources.openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoding once after the loop, rather than chunk by chunk, keeps a multi-byte
            // character intact when it is split across two reads.
            return out.toString("UTF-8");
        }
    }
}
