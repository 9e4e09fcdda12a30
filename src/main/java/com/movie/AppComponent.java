package com.movie;

/**
 * The larger program's component, handed to BxSplashVideo.setupComponent.
 */
public interface AppComponent {
}
