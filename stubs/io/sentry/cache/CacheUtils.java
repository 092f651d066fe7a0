/*
 * Skips the write when dir is null, creates missing folders, and writes UTF-8 text; I/O errors are
 * logged, not thrown.
 */
package io.sentry.cache;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** Stand-in for Sentry's CacheUtils: store() writes an entity's JSON text as dir/sub/name. */
public final class CacheUtils {
    public static void store(String dir, Object entity, String sub, String name) {
        if (dir == null) {
            return;
        }
        File folder = new File(dir, sub);
        folder.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(folder, name))) {
            out.write(String.valueOf(entity).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w("Sentry", "Error persisting entity: " + name, e);
        }
    }
}
