/* Stand-in for Firebase Storage (com.google.firebase:firebase-storage), which is not served here:
   a reference to a path in a storage bucket, used by the app as a Glide model. There is no
   FirebaseStorage service behind it; it is a value object over a normalised path
   ("/" for the root, "/images/cat.jpg" for a file). getBytes reads the bucket from a local folder
   named by the system property firebase.storage.root (the object at "/images/cat.jpg" is the file
   images/cat.jpg there), on a background thread, as the real download does. */
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

public class StorageReference {
    private final String path; // no leading or trailing slash; "" for the root

    public StorageReference(String path) {
        this.path = normalise(path);
    }

    public String getPath() {
        return "/" + path;
    }

    /** The last path segment; "" for the root. */
    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** A reference below this one; pathString may hold several segments ("a/b/c.jpg"). */
    public StorageReference child(String pathString) {
        if (pathString == null || normalise(pathString).isEmpty()) {
            throw new IllegalArgumentException("childName cannot be null or empty");
        }
        return new StorageReference(path + "/" + pathString);
    }

    /** Downloads the object; fails with IndexOutOfBoundsException past maxDownloadSizeBytes. */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        TaskCompletionSource<byte[]> result = new TaskCompletionSource<>();
        new Thread(() -> {
            try {
                String root = System.getProperty("firebase.storage.root");
                File file = new File(root == null ? "" : root, path);
                if (root == null || !file.isFile()) throw new FileNotFoundException("Object does not exist at location " + getPath());
                if (file.length() > maxDownloadSizeBytes) throw new IndexOutOfBoundsException("the maximum allowed buffer size was exceeded");
                result.setResult(Files.readAllBytes(file.toPath()));
            } catch (Exception e) {
                result.setException(e);
            }
        }, "storage-download").start();
        return result.getTask();
    }

    /** The reference one level up, or null for the root. */
    public StorageReference getParent() {
        if (path.isEmpty()) return null;
        int slash = path.lastIndexOf('/');
        return new StorageReference(slash < 0 ? "" : path.substring(0, slash));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StorageReference ref && ref.path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return getPath();
    }

    /** Drops empty segments, so repeated, leading and trailing slashes do not matter. */
    private static String normalise(String path) {
        if (path == null) return "";
        StringBuilder out = new StringBuilder();
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) continue;
            if (out.length() > 0) out.append('/');
            out.append(segment);
        }
        return out.toString();
    }
}
