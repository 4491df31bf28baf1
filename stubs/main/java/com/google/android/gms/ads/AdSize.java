package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's banner size (ads are not served here): width and height in dp.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
