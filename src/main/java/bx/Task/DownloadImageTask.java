/*
 * Downloads every URL in the given array on a background thread into the app's private files
 * directory, then logs the outcome on the UI thread. Each file is named by its array index plus
 * the extension taken from its URL, so a later run overwrites an earlier file that has the same
 * index and extension.
 */
package bx.Task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import u1d62u674u1d35uff9eu2c9u674.u2cbu2bfu2ceu2cau2c9ufe73.u2bfu1d4eufe76ufe76u2bfu1d4e.u2c6u2ceu2d1u2cfu1d35u1d62.u2ceufe76u2d1u1d35u5d9u1427.u674u2cau2c9u1d62u1d62u2cf.u2c9uff9eu2cfu2cfu2c6u2be;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import yt.box;

public class DownloadImageTask extends AsyncTask<Void, Void, Boolean> {
    private String[] urls;
    private Context context;
    private static String TAG;

    static {
        box.classes2Init0(1);
        // TAG is built once, when the class loads, and is used only as the log tag in
        // onPostExecute.
        TAG = u2c9uff9eu2cfu2cfu2c6u2be.ᴵᵔـˈᴵᵢﹳʻˋᵎˑᵎʽᵢיᵢˑˑʿᐧ("ScKit-96c018fee53f507f0f3885e59d3b4155", "ScKit-d29b2ba36c5fd5ae");
    }

    public  DownloadImageTask(Context context, String [] urls){
        this.context = context;
        this.urls = urls;
    }

    @Override
    protected Boolean doInBackground(final Void... params) {
        // One 8 KB buffer is reused for every URL, since each copy finishes before the next one
        // starts.
        byte[] buffer = new byte[8192];
        for (int i = 0; i < urls.length; i++) {
            File image = new File(context.getFilesDir(), i + getFileExtension(urls[i]));
            // Try-with-resources closes both streams even when a copy fails. The first IOException
            // ends the whole loop with false, and files already saved stay in place.
            try (InputStream in = new URL(urls[i]).openStream(); OutputStream out = new FileOutputStream(image)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean isSuccess) {
        Log.i(TAG, isSuccess ? "images saved: " + urls.length : "image download failed");
    }

    /**
     * Takes the text after the last '/' (the whole string if there is none), then returns from its
     * last '.' onward. For example, "a/b.tar.gz" gives ".gz", and a name with no dot gives "".
     */
    private String getFileExtension(String string) {
        String name = string.substring(string.lastIndexOf('/') + 1);
        return name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
    }

}
