/*
 * Background task that takes strings and produces a string, with both of its steps declared
 * native.
 */
package bx.Task;

import android.os.AsyncTask;

import yt.box;

public class JsonParserTask extends AsyncTask<String, Void, String> {
    static {
        box.classes3Init0(2);
    }

    @Override
    protected native String doInBackground(String... params);

    @Override
    protected native void onPostExecute(final String s);
}
