/*
 * Loads an image for a URI into an ImageView, a listener, or both. It checks a shared in-memory
 * LruCache first, then a disk cache file named after the URI string. On a miss, or when a refresh
 * is forced, a background thread fetches the image from the network. If that fails, it falls back
 * to a file or raw resource whose name comes from the URI's last path segment. A fetched image is
 * written to the memory cache, the disk cache and that named file, and the result is posted to the
 * main thread. A separate two-pass box blur is offered for bitmaps.
 */
package com.dalnonix.views.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.UUID;

import androidx.collection.LruCache;

public class ManagerDalnonixImages {

    /**
     * Called with the loaded drawable, or with null when nothing could be loaded or the background
     * load threw; with forceRefresh it can be called twice, first with the cached copy and then
     * with the fetched image.
     */
    public interface OnImagenListener {
        void onImagenCargada(Drawable response);
    }

    /**
     * Defaults are useCache true and forceRefresh false; imageView has no setter, so only the
     * ImageView overload of loadImagen fills it.
     */
    public static class ImageOptions implements Serializable {

        private boolean useCache;
        private ImageView imageView;
        private OnImagenListener onImagenListener;
        /**
         * When true the background fetch runs even after a cache hit, so the view and listener are
         * updated a second time.
         */
        private boolean forceRefresh;

        public ImageOptions() {
            this.useCache = true;
            this.forceRefresh = false;
        }

        public ImageOptions setOnImagenListener(OnImagenListener onImagenListener) {
            this.onImagenListener = onImagenListener;
            return this;
        }

        public ImageOptions setForceRefresh(boolean forceRefresh) {
            this.forceRefresh = forceRefresh;
            return this;
        }
    }

    /**
     * Keyed by uri.toString(); capacity and entry sizes are both counted in KiB. It is created
     * lazily by initLruCache and guarded by synchronizing on the cache object itself.
     */
    private static LruCache<String, BitmapDrawable> mLruCache;

    /**
     * Only a mounted state counts, so a read-only mount sends the disk cache to the code cache
     * directory instead.
     */
    private static boolean estaDisponibleEscrituraSD() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }

        return false;
    }

    /**
     * Returns null when the TempImagesCore directory is missing and cannot be created; callers
     * treat a null or empty path as "no disk cache".
     */
    private static String getPathImageDiskCache(Context context, String key) {
        File directorioPadre;

        if (estaDisponibleEscrituraSD()) {
            directorioPadre = new File(ContextCompat.getExternalCacheDirs(context)[0], "TempImagesCore");
        } else {
            directorioPadre = new File(ContextCompat.getCodeCacheDir(context), "TempImagesCore");
        }

        if (!directorioPadre.exists() && !directorioPadre.mkdirs()) {
            Log.e("DEBUG_VIEWS", "ERROR al crear el directorio de cache de imagenes");
            return null;
        }

        return directorioPadre.getPath() + File.separator + key.replaceAll("/", "_");
    }

    /**
     * Returns null unless the last segment is a UUID with a _small or _big suffix, or the parent
     * segment is "instructors". For example, ".../123e4567-e89b-12d3-a456-426614174000_small.jpg"
     * yields "image_small_123e4567_e89b_12d3_a456_426614174000" plus ".jpg", and
     * ".../instructors/Ab-Cd.png" yields "image_avatar_ab_cd" and "image_avatar_ab_cd.png".
     */
    private static Pair<String, String> getResourceNameAndFilename(Uri uri) {
        if (uri.getLastPathSegment() == null) {
            return null;
        }

        int p = uri.getPathSegments().size();
        // The extension is the piece between the first and second dot, so "x.tar.png" gives "tar".
        // With no dot it is empty and the filename ends in a bare ".".
        String ext = uri.getLastPathSegment().split("\\.").length > 1 ? uri.getLastPathSegment().split("\\.")[1] : "";
        String uuid = uri.getLastPathSegment().split("\\.")[0];
        boolean small = false, big = false;
        // replace removes every occurrence of the suffix text, not only the trailing one; the UUID
        // parse below rejects what remains if it is malformed.
        if (uuid.endsWith("_small")) {
            uuid = uuid.replace("_small", "");
            small = true;
        } else if (uuid.endsWith("_big")) {
            uuid = uuid.replace("_big", "");
            big = true;
        } else if (p >= 2 && uri.getPathSegments().get(p - 2).toLowerCase(Locale.ROOT).equals("instructors")) {
            String resourceName = "image_avatar_" + uuid.toLowerCase(Locale.ROOT).replace("-", "_");
            String filename = resourceName + "." + ext;
            return new Pair<>(resourceName, filename);
        } else {
            return null;
        }

        // UUID.fromString throws on a malformed value, which turns into null. Its toString is
        // lowercase, so uppercase hex in the URI still maps to a lowercase resource name.
        try {
            UUID uuidObt = UUID.fromString(uuid);
            String prefijo = "image_";
            prefijo += small ? "small_" : big ? "big_" : "";
            String resourceName = prefijo + uuidObt.toString().replace("-", "_");
            String filename = resourceName + "." + ext;
            return new Pair<>(resourceName, filename);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The format is PNG when the key ends in "png" (ignoring case) and JPEG otherwise; the 100
     * quality only affects JPEG. I/O errors are logged and the file is skipped.
     */
    private static void imagenCachearToDisk(Context context, String key, BitmapDrawable bd) {
        String path = getPathImageDiskCache(context, key);
        if (TextUtils.isEmpty(path)) {
            return;
        }

        FileOutputStream out = null;
        File f = new File(path);
        try {
            out = new FileOutputStream(f);

            bd.getBitmap().compress(
                    key.toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
                    100, out);

            out.close();
        } catch (IOException e) {
            Log.e("DEBUG_VIEWS", e.getMessage() != null ? e.getMessage() : "imagenCachearToDisk");
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Idempotent: the cache is built once and later calls return at once.
     */
    private static void initLruCache() {
        if (mLruCache != null) {
            return;
        }

        // aproximadamente 1/8th de memoria
        final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;

        // The capacity is a KiB count, e.g. a 256 MiB heap limit gives 262144 / 8 = 32768 KiB.
        mLruCache = new LruCache<String, BitmapDrawable>(cacheSize) {
            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                // Sizes are in KiB to match the capacity; a 100x100 ARGB_8888 bitmap is 40000
                // bytes, or 39 KiB after integer division.
                final int bitmapSize = value.getBitmap().getByteCount() / 1024;
                return bitmapSize;
            }

            // Runs on eviction and also when put replaces a key, and it recycles the old bitmap.
            // For this reason readers get copies and the loader caches a copy, never a bitmap that
            // is shown.
            @Override
            protected void entryRemoved(boolean evicted, String key, BitmapDrawable oldValue, BitmapDrawable newValue) {
                super.entryRemoved(evicted, key, oldValue, newValue);
                if (oldValue.getBitmap() != null) {
                    oldValue.getBitmap().recycle();
                }
            }
        };
    }

    /**
     * False when the connectivity service is unavailable or there is no connected active network.
     */
    private static boolean isNetworkEnabled(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = (mConnectivityManager != null) ? mConnectivityManager.getActiveNetworkInfo() : null;
        return ((mNetworkInfo != null) && mNetworkInfo.isConnected());
    }

    /**
     * createFromPath yields null when the file is absent or cannot be decoded, so a miss returns
     * null.
     */
    private static BitmapDrawable loadImageFromDiskCache(Context context, String key) {
        BitmapDrawable image = null;

        if (key != null) {
            String path = getPathImageDiskCache(context, key);
            if (!TextUtils.isEmpty(path)) {
                image = (BitmapDrawable) BitmapDrawable.createFromPath(path);
            }
        }

        return image;
    }

    /**
     * A cache hit is applied to the view and listener on the calling thread; a caller that passes
     * an ImageView must therefore call from the main thread. Misses and forced refreshes load on a
     * new thread per call.
     */
    public static void loadImagen(Context context, Uri uri, ImageOptions imageOptions) {
        BitmapDrawable imagen = null;

        if (imageOptions.useCache) {
            imagen = loadImagenFromCache(context, uri);
            if (imagen != null) {
                if (imageOptions.imageView != null) {
                    // The old drawable is cleared before the fresh copy is set.
                    imageOptions.imageView.setImageDrawable(null);
                    imageOptions.imageView.setImageDrawable(imagen);
                }

                if (imageOptions.onImagenListener != null) {
                    imageOptions.onImagenListener.onImagenCargada(imagen);
                }
            }
        }

        final BitmapDrawable finalImagen = imagen;

        if (finalImagen == null || imageOptions.forceRefresh) {
            Thread th = new Thread(() -> {
                try {
                    BitmapDrawable img;

                    // The network is tried first. A local file or a raw resource is only the
                    // fallback. A URI scheme that URL rejects goes straight to the fallback.
                    img = null;
                    try {
                        img = loadImagenFromUrl(context, new URL(uri.toString()));
                    } catch (MalformedURLException e) {
                        Log.e("DEBUG_VIEWS", e.getMessage() != null ? e.getMessage() : "loadImagen");
                    }
                    if (img == null) {
                        img = loadImagenFromDiskOrResources(context, uri);
                    }

                    if (img != null && imageOptions.useCache) {
                        // The memory cache gets its own mutable copy, so recycling it on eviction
                        // leaves the drawable passed to the view intact.
                        Bitmap w = img.getBitmap().copy(img.getBitmap().getConfig(), true);
                        saveImagenToCache(uri, new BitmapDrawable(context.getResources(), w));
                        // Stored under the full URI string, the same key that loadImagenFromCache
                        // reads back through loadImageFromDiskCache.
                        imagenCachearToDisk(context, uri.toString(), img);
                        // Also writes the named file that loadImagenFromDiskOrResources reads
                        // first, but only for URIs that getResourceNameAndFilename accepts.
                        saveImagenToDiskOrResources(context, uri, img);
                    }

                    final BitmapDrawable finalImg = img;
                    // ImageView and listener updates are posted to the main looper. When every
                    // source failed, finalImg is null, so the view is cleared and the listener
                    // receives null.
                    new Handler(context.getMainLooper()).post(() -> {
                        if (imageOptions.imageView != null) {
                            imageOptions.imageView.setImageDrawable(null);
                            imageOptions.imageView.setImageDrawable(finalImg);
                        }

                        if (imageOptions.onImagenListener != null)
                            imageOptions.onImagenListener.onImagenCargada(finalImg);
                    });
                } catch (Exception e) {
                    // Any exception escaping the steps above clears the view and reports null to
                    // the listener, again on the main thread.
                    e.printStackTrace();
                    new Handler(context.getMainLooper()).post(() -> {
                        if (imageOptions.imageView != null) {
                            imageOptions.imageView.setImageDrawable(null);
                        }

                        if (imageOptions.onImagenListener != null)
                            imageOptions.onImagenListener.onImagenCargada(null);
                    });
                }
            });
            th.start();
        }
    }

    /**
     * Uses the default options (memory and disk caching on, no forced refresh) and fills only the
     * target view.
     */
    public static void loadImagen(Context context, Uri uri, ImageView imageView) {
        ImageOptions imageOptions = new ImageOptions();
        imageOptions.imageView = imageView;
        loadImagen(context, uri, imageOptions);
    }

    /**
     * Returns a blurred copy of the bitmap, scaled by escala (0..1] and blurred with the given
     * radius in pixels of the scaled image.
     */
    public static Bitmap blurImagen(Context context, Bitmap bitmap, float escala, float radio) {
        // For example, 400x300 at escala 0.25 becomes 100x75; Math.max keeps at least one pixel
        // for very small scales.
        int width = Math.max(1, Math.round(bitmap.getWidth() * escala));
        int height = Math.max(1, Math.round(bitmap.getHeight() * escala));
        // The copy is ARGB_8888 and mutable because setPixels below writes into it and the channel
        // math assumes packed ARGB ints.
        Bitmap salida = Bitmap.createScaledBitmap(bitmap, width, height, true).copy(Bitmap.Config.ARGB_8888, true);

        // The radius is rounded and at least 1; e.g. radio 2.4 gives r = 2, a window of up to 5
        // pixels.
        int r = Math.max(1, Math.round(radio));
        int[] pixels = new int[width * height];
        int[] temp = new int[width * height];
        salida.getPixels(pixels, 0, width, 0, 0, width, height);
        // The horizontal pass writes into temp and the vertical pass writes back into pixels,
        // which is the buffer copied into salida.
        boxBlur(pixels, temp, width, height, r, true);
        boxBlur(temp, pixels, width, height, r, false);
        salida.setPixels(pixels, 0, width, 0, 0, width, height);
        return salida;
    }

    /**
     * Each output pixel is the per-channel mean of the window [i - r, i + r] along one row or
     * column, clipped at the edges. With r = 2 at i = 0 only 3 samples are averaged. Sums are
     * longs and the division truncates.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int len = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                long a = 0, red = 0, g = 0, b = 0;
                int n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    // Rows are indexed as line*width+k; columns step by width, as k*width+line.
                    int c = horizontal ? in[line * width + k] : in[k * width + line];
                    // The unsigned shift keeps alpha from sign-extending; the other channels are
                    // masked to 0..255.
                    a += (c >>> 24) & 0xff;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Each mean is at most 255, so packing the four channels back into one int cannot
                // overflow into a neighbouring channel.
                int c = (int) ((a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n));
                if (horizontal) {
                    out[line * width + i] = c;
                } else {
                    out[i * width + line] = c;
                }
            }
        }
    }

    /**
     * Returns null for a null URI. The whole lookup, including the disk read, holds the cache lock
     * on the calling thread. A disk hit is promoted into memory, and the caller always receives a
     * fresh mutable copy.
     */
    private static BitmapDrawable loadImagenFromCache(Context context, Uri uri) {
        initLruCache();

        BitmapDrawable w = null;
        if (uri != null) {
            synchronized (mLruCache) {
                BitmapDrawable img = mLruCache.get(uri.toString());

                if (img == null) {
                    img = loadImageFromDiskCache(context, uri.toString());
                    if (img != null) {
                        saveImagenToCache(uri, img);
                        Log.v("DEBUG_VIEWS", "Imagen cargada desde disco a cache :)");
                    }
                }

                if (img != null) {
                    w = new BitmapDrawable(context.getResources(), img.getBitmap().copy(img.getBitmap().getConfig(), true));
                }
            }
        }
        return w;
    }

    /**
     * The external files directory is checked first, then res/raw. Null is returned when the URI
     * gives no name or neither source decodes.
     */
    private static BitmapDrawable loadImagenFromDiskOrResources(Context context, Uri uri) {
        Pair<String, String> nameAndFilename = getResourceNameAndFilename(uri);
        if (nameAndFilename == null) {
            return null;
        }

        String resourceName = nameAndFilename.first;
        String filename = nameAndFilename.second;

        FileInputStream fis = null;
        // Se valida si existe un archivo en la ruta especificada:
        File fileImage = new File(context.getExternalFilesDir(null), filename);
        BitmapDrawable img = null;
        try {
            fis = new FileInputStream(fileImage);
            img = (BitmapDrawable) BitmapDrawable.createFromStream(fis, filename);
        } catch (Exception ignored) {

        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ignored) {

                }
            }
        }

        if (img != null) {
            return img;
        }

        // Se valida si existe un archivo en resources (res/raw):
        int imageResourceId = context.getResources().getIdentifier(resourceName, "raw", context.getPackageName());
        // getIdentifier returns 0 when no raw resource has that name.
        if (imageResourceId == 0) {
            return null;
        }

        InputStream imageStream = null;
        try {
            imageStream = context.getResources().openRawResource(imageResourceId);
            img = (BitmapDrawable) BitmapDrawable.createFromStream(imageStream, filename);
        } catch (Exception ignored) {

        } finally {
            if (imageStream != null) {
                try {
                    imageStream.close();
                } catch (Exception ignored) {

                }
            }
        }

        return img;
    }

    /**
     * Returns null without a connected network, and on any failure, which is logged. The stream
     * and connection are closed in finally whatever the outcome.
     */
    private static BitmapDrawable loadImagenFromUrl(Context context, URL url) {

        BitmapDrawable result = null;

        HttpURLConnection conexion = null;
        BufferedInputStream bis = null;
        try {
            if (isNetworkEnabled(context)) {
                conexion = (HttpURLConnection) url.openConnection();
            } else {
                Log.e("DEBUG_VIEWS", "ERROR: La red no esta disponible...");
                return null;
            }

            // HttpURLConnection throws here for HTTP error statuses, so those reach the catch and
            // give null.
            bis = new BufferedInputStream(conexion.getInputStream());
            result = (BitmapDrawable) BitmapDrawable.createFromStream(bis, url.getFile());
        } catch (Exception e) {
            Log.e("DEBUG_VIEWS", e.getMessage() != null ? e.getMessage() : "loadImagenFromUrl");
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException ignored) {
                }
            }

            if (conexion != null) {
                try {
                    conexion.disconnect();
                } catch (Exception ignored) {
                }
            }
        }

        return result;
    }

    /**
     * A put for a key already present triggers entryRemoved, which recycles the bitmap that was
     * stored before.
     */
    private static void saveImagenToCache(Uri uri, BitmapDrawable imagen) {
        initLruCache();

        if (uri != null && imagen != null) {
            synchronized (mLruCache) {
                mLruCache.put(uri.toString(), imagen);
            }
        }
    }

    /**
     * Overwrites the named file in the external files directory. URIs without a derived name are
     * ignored, and I/O errors are only logged.
     */
    private static void saveImagenToDiskOrResources(Context context, Uri uri, BitmapDrawable imagen) {
        Pair<String, String> nameAndFilename = getResourceNameAndFilename(uri);
        if (nameAndFilename == null) {
            return;
        }

        String filename = nameAndFilename.second;

        FileOutputStream fos = null;
        File file = new File(context.getExternalFilesDir(null), filename);
        try {
            fos = new FileOutputStream(file);

            imagen.getBitmap().compress(
                    filename.toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
                    100, fos);

            fos.close();
        } catch (IOException e) {
            Log.e("DEBUG_VIEWS", e.getMessage() != null ? e.getMessage() : "saveImagenToDiskOrResources");
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }
}
