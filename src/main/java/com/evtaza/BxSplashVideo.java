package com.evtaza;

import android.app.Activity;
import android.os.Bundle;
import android.widget.VideoView;

import com.movie.AppComponent;

import yt.box;

public class BxSplashVideo extends Activity{
    public VideoView c;
    public static final int b = 0;

    static {
        // Runs on first use, before onCreate or any other native method of this activity.
        box.classesInit0(10);
    }

    @Override
    public native void onCreate(Bundle savedInstanceState);

    protected native void setupComponent(AppComponent appComponent);

    public native void downImage();

    public native void checks();

}
