/*
 * Splash screen that plays the bundled splash video once, then hands over to the login screen
 * through BxSplashVideo$a.
 */
package com.evtaza;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.movie.AppComponent;

import yt.box;

public class BxSplashVideo extends Activity{
    public VideoView c;
    public static final int b = 0;

    static {
        box.classesInit0(10);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bx_splash_video);
        c = findViewById(R.id.c);
        // The android.resource URI is built from the package name and the raw resource id, so the
        // video plays from the app's own resources.
        c.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.splash));
        c.setOnCompletionListener(new BxSplashVideo$a(this));
        c.start();
    }

    protected native void setupComponent(AppComponent appComponent);

    public native void downImage();

    public void checks() {
        startActivity(new Intent(this, BxLoginActivity.class));
        // finish removes the splash from the back stack, so pressing Back on the login screen does
        // not replay the video.
        finish();
    }

}
