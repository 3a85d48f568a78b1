package app.ads;

/** The callback of an ad that a screen waits on, such as the splash's app-open ad. */
public abstract class SplashAdCallback extends AdCallback {
}
