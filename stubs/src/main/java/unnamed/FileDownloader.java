/*
 * Fetches one URL on a daemon thread into fileName.part, renames it over dir/fileName, then
 * reports on the main looper; unlike PRDownloader, there is no progress, pause, resume or cancel,
 * and start returns no download id.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for PRDownloader (not served): download(url, dir, file).build().start(callback)
 * fetches the URL into dir/file on a background thread and reports on the main thread.
 */
public class FileDownloader {
    private final String url;
    private final String dirPath;
    private final String fileName;

    private FileDownloader(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public static FileDownloader download(String url, String dirPath, String fileName) {
        return new FileDownloader(url, dirPath, fileName);
    }

    public FileDownloader build() {
        return this;
    }

    public void start(final DownloadCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(() -> {
            DownloadError error = null;
            try {
                fetch();
            } catch (IOException | RuntimeException e) {
                error = new DownloadError(e);
            }
            final DownloadError result = error;
            main.post(() -> {
                if (result == null) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(result);
                }
            });
        }, "FileDownloader");
        thread.setDaemon(true);
        thread.start();
    }

    private void fetch() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            File dir = new File(dirPath);
            dir.mkdirs();
            File part = new File(dir, fileName + ".part");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                part.delete();
                throw e;
            }
            File target = new File(dir, fileName);
            target.delete();
            if (!part.renameTo(target)) {
                throw new IOException("cannot write " + target);
            }
        } finally {
            connection.disconnect();
        }
    }
}
