/*
 * Static file helpers. copyFile replaces any existing target, creates missing parent folders and
 * streams the bytes through writeStream. deleteFile removes a single file, or passes a directory
 * to deleteRecursively, which clears children depth first and then removes the folder. Failures
 * stay silent: copyFile and deleteFile return nothing, and IOExceptions are printed, not thrown.
 */
package app.log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {
    static {
        System.getProperty("line.separator");
    }

    public static void copyFile(File source, File dest) {
        // Nothing happens for a null argument, or when source and dest name the same path, which
        // would otherwise delete the source before it is read.
        if (source != null && dest != null && !source.equals(dest)) {
            if (source.exists() && source.isFile()) {
                // An existing dest must be deleted first; if that deletion fails, the copy is
                // abandoned.
                if (!dest.exists() || dest.delete()) {
                    File dir = dest.getParentFile();
                    if (dir != null) {
                        boolean dirExists = false;
                        // Missing parents are created, and an existing parent counts only if it is
                        // a directory. A dest with no parent path, such as a bare relative name,
                        // is skipped.
                        if (!dir.exists() ? dir.mkdirs() : dir.isDirectory()) {
                            dirExists = true;
                        }
                        if (dirExists) {
                            FileInputStream inStream = null;
                            try {
                                inStream = new FileInputStream(source);
                                writeStream(dest, inStream);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    public static void deleteFile(File file) {
        if (file == null) return;
        if (file.isDirectory()) {
            deleteRecursively(file);
        } else if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    /**
     * Returns true when dir does not exist. Returns false for a plain file, or as soon as any
     * child fails to delete, and children already removed stay gone.
     */
    public static boolean deleteRecursively(File dir) {
        if (dir == null) return false;
        if (!dir.exists()) return true;
        if (!dir.isDirectory()) return false;

        File[] files = dir.listFiles();
        if (files != null && files.length != 0) {
            for (File file : files) {
                if (file.isFile()) {
                    if (!file.delete()) return false;
                } else if (file.isDirectory()) {
                    if (!deleteRecursively(file)) return false;
                }
            }
        }
        return dir.delete();
    }

    public static boolean writeStream(File file, FileInputStream in) {
        BufferedOutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(file));
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer, 0, 8192)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Both streams are closed here, including the input the caller passed in, so callers
            // must not reuse it afterwards.
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
