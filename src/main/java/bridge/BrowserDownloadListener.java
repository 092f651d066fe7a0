/*
 * Downloads files that the session's web view hands off, using one class in two roles. The
 * listener instance, built with only the session, works out a file name and folder. It then starts
 * a thread on a new instance that holds the URL, user agent, target file and MIME type. run copies
 * the response into that file and reports success or the error through session.post, which moves
 * the event to the UI thread.
 */
package bridge;

import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import app.tauri.plugin.JSObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Saves the browser's downloads into downloadDir (the cache folder when none is given) on a
 * worker thread, then tells the app's page: {type:"download", filename, path, mimeType} or
 * {type:"download", filename, error}.
 */
public final class BrowserDownloadListener implements DownloadListener, Runnable {
    public final BrowserSession session;
    public final String url;
    public final String userAgent;
    public final File file;
    public final String mimeType;

    public BrowserDownloadListener(BrowserSession session) {
        this(session, null, null, null, null);
    }

    public BrowserDownloadListener(BrowserSession session, String url, String userAgent, File file, String mimeType) {
        this.session = session;
        this.url = url;
        this.userAgent = userAgent;
        this.file = file;
        this.mimeType = mimeType;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // The name comes from Content-Disposition, the URL and the MIME type; an existing file
        // with the same name is overwritten.
        String filename = URLUtil.guessFileName(url, contentDisposition, mimeType);
        String downloadDir = this.session.args.getDownloadDir();
        File dir = downloadDir != null ? new File(downloadDir) : this.session.plugin.activity.getCacheDir();
        new Thread(new BrowserDownloadListener(this.session, url, userAgent, new File(dir, filename), mimeType)).start();
    }

    @Override
    public void run() {
        JSObject event = new JSObject().put("type", "download").put("filename", this.file.getName());
        try {
            URLConnection connection = new URL(this.url).openConnection();
            connection.setRequestProperty("User-Agent", this.userAgent);
            // The web view's cookies for the URL go along, so downloads behind a login use the
            // same session.
            String cookie = CookieManager.getInstance().getCookie(this.url);
            if (cookie != null) {
                connection.setRequestProperty("Cookie", cookie);
            }
            this.file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(this.file)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                }
            }
            event.put("path", this.file.getPath()).put("mimeType", this.mimeType);
        } catch (Exception e) {
            // Any failure, from connecting to writing, lands here; String.valueOf turns a null
            // message into "null".
            event.put("error", String.valueOf(e.getMessage()));
        }
        this.session.post(event, null, null);
    }
}
