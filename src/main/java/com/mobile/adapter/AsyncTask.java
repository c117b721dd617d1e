/*
 * Runs caller-supplied work through the platform background task, with every step going through a
 * listener. onPreExecute shows a modal spinner on the UI thread and then notifies the listener.
 * doInBackground runs the listener's work on a worker thread. progressUpdate relays numbers to the
 * listener on the UI thread. onPostExecute dismisses the spinner before notifying the listener.
 * setListener can swap the listener, and each callback is skipped while it is null.
 */
package com.mobile.adapter;

import android.content.Context;
import android.graphics.Color;

import com.kaopiz.kprogresshud.KProgressHUD;

public class AsyncTask extends android.os.AsyncTask<Void, Integer, Void> {

    setOnAsynListener onAsynListener = null;
    KProgressHUD hud = null;
    String erroMsg = "";
    Context mContext;

    public AsyncTask(Context context, setOnAsynListener callback) {
        super();
        onAsynListener = callback;
        mContext = context;
    }

    public void setListener(setOnAsynListener callback) {
        onAsynListener = callback;
    }

    public interface setOnAsynListener {
        void onPreExecute();

        void onPostExecute();



        void onProgressUpdate(int progress);

        void doInBackground();
    }

    /**
     * Meant to be called from the listener's doInBackground; publishProgress delivers the value to
     * onProgressUpdate on the UI thread.
     */
    public void progressUpdate(int total) {
        publishProgress(total);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Only the first published value is forwarded.
        if (onAsynListener != null)
            onAsynListener.onProgressUpdate(values[0]);
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (onAsynListener != null)
            onAsynListener.doInBackground();
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The spinner cannot be cancelled by the user and dims the screen by half.
        hud = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.
                        SPIN_INDETERMINATE)
                .setBackgroundColor(Color.TRANSPARENT)
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();

        if (onAsynListener != null)
            onAsynListener.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (hud != null)

            hud.dismiss();
        if (onAsynListener != null)
            onAsynListener.onPostExecute();
    }
}
