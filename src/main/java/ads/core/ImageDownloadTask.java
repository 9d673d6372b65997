/*
 * Loads an image from a URL into an ImageView, or copies the URL's bytes into a disk cache file,
 * off the calling thread. The constructor normalizes the URL and derives the cache file from it,
 * and into keeps a soft reference to the view and schedules execute. With the memory cache on,
 * execute tries BitmapCache, then the cache file, and downloads only when both miss; a downloaded
 * bitmap is stored in memory and on disk, and the result is posted to the main thread. With it
 * off, execute writes the raw bytes to the cache file only when that file does not exist yet.
 */
package ads.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ImageDownloadTask extends SafeTask {

    public final String url;
    public SoftReference<ImageView> imageViewRef;
    public File cacheFile;
    public boolean useMemoryCache;

    @SuppressLint("DefaultLocale")
    public ImageDownloadTask(Context context, String url, boolean useMemoryCache) {
        // The url argument must not be null, because normalizeUrl calls methods on it before any
        // emptiness check.
        this.url = normalizeUrl(url);
        this.useMemoryCache = useMemoryCache;
        if (!TextUtils.isEmpty(url)) {
            cacheFile = buildCacheFile(context);
        }
    }

    public final String normalizeUrl(String url) {
        return url.replaceAll(" ", "").replaceFirst("http://", "https://");
    }

    public final File buildCacheFile(Context context) {
        // File name is the URL's hash code plus the extension of the URL's last path segment
        int dot = url.lastIndexOf(".");
        String extension = dot < 0 || dot < url.lastIndexOf("/") ? null : url.substring(dot + 1);
        // The name depends only on the normalized URL, so every task for the same URL reads and
        // writes the same file.
        return new File(context.getCacheDir(), String.format("%d.%s", url.hashCode(), extension));
    }

    public final void into(ImageView imageView) {
        // A soft reference keeps this task from holding the view in memory; setBitmapOnView skips
        // the update once the view has been cleared.
        imageViewRef = new SoftReference<>(imageView);
        AsyncExecutor.executeAsync(this);
    }

    @Override
    public final void execute() {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // In disk-only mode any existing file counts as cached whatever its contents, and nothing
        // is ever posted to the view.
        if (!useMemoryCache) {
            if (cacheFile.exists()) {
                AdManager.getInstance();
                return;
            }
            AsyncExecutor.executeAsync(this::downloadToFile);
        } else {
            Bitmap bitmap = null;
            try {
                // The memory key is the URL hash as a decimal string, the same key saveToCache
                // writes under.
                bitmap = BitmapCache.INSTANCE.get(String.valueOf(url.hashCode()));
            } catch (Exception e) {
                AdManager.getInstance();
            }

            if (bitmap == null) {
                try {
                    // decodeFile returns null for a missing or undecodable file, which falls
                    // through to a download. OutOfMemoryError is caught separately because it is
                    // not an Exception.
                    bitmap = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
                } catch (OutOfMemoryError e) {
                    AdManager.getInstance();
                }
            }

            if (bitmap == null) {
                AsyncExecutor.executeAsync(this::downloadBitmap);
            } else {
                postResult(bitmap);
            }
        }
    }

    public final void postResult(Bitmap bitmap) {
        // setImageBitmap must run on the main thread. A null bitmap from a failed download is
        // posted too, which clears the view's image.
        AsyncExecutor.postMain(() -> setBitmapOnView(bitmap));
    }

    private void downloadBitmap() {
        HttpURLConnection conn = null;
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(8000);
            conn.setReadTimeout(8000);
            // Any status other than 200 leaves bitmap null, and that null is still posted below.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                Bitmap decoded = BitmapFactory.decodeStream(is);
                // A stream that cannot be decoded gives null, and saveToCache returns at once for
                // null.
                saveToCache(decoded);
                bitmap = decoded;
            }
        } catch (Throwable ioe) {
            ioe.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    AdManager.getInstance();
                }
            }
        }
        postResult(bitmap);
    }

    private void downloadToFile() {
        AdManager.getInstance();
        InputStream in = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(8000);
            // The read timeout is longer here than the 8 seconds in downloadBitmap because the
            // whole file body is copied.
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = conn.getInputStream();
                try {
                    // Opening the stream creates or truncates cacheFile; FileNotFoundException
                    // means it could not be opened for writing.
                    FileOutputStream fos = new FileOutputStream(cacheFile);
                    try {
                        try {
                            byte[] buffer = new byte[1024 * 4];
                            int len = -1;
                            while ((len = in.read(buffer)) != -1) {
                                fos.write(buffer, 0, len);
                            }
                            fos.flush();
                        } finally {
                            fos.close();
                        }
                    } catch (Exception e) {
                        // A download cut short leaves no partial file behind to pass for the whole
                        e.printStackTrace();
                        cacheFile.delete();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable e) {
            AdManager.getInstance();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e1) {
                    AdManager.getInstance();
                }
            }
        }
    }

    private void setBitmapOnView(Bitmap bmp) {
        if (imageViewRef != null && imageViewRef.get() != null)
            imageViewRef.get().setImageBitmap(bmp);
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onFailure(Throwable t) {
    }

    /**
     * Stores the bitmap in memory first, then as PNG in cacheFile. PNG is lossless, so the quality
     * value 100 has no effect, and decodeFile reads the format from the bytes even when the file
     * name has another extension.
     */
    public final void saveToCache(Bitmap bmp) {
        if (bmp == null) {
            AdManager.getInstance();
            return;
        }

        try {
            BitmapCache.INSTANCE.put(String.valueOf(url.hashCode()), bmp);
        } catch (Exception ignored) {
            AdManager.getInstance();
        }

        try (FileOutputStream out = new FileOutputStream(cacheFile)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (Exception e) {
        }
    }
}
