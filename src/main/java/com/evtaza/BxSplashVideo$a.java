/*
 * Completion listener for the splash video: when playback ends, it calls BxSplashVideo.checks,
 * which opens the login screen.
 */
package com.evtaza;

import android.media.MediaPlayer;

import yt.box;

public class BxSplashVideo$a implements MediaPlayer.OnCompletionListener {
    public final BxSplashVideo val$b;

    static {
        box.classesInit0(0);
    }

    public BxSplashVideo$a(BxSplashVideo video) {
        this.val$b = video;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        val$b.checks();
    }
}
