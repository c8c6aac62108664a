/*
 * Stand-in, for the tests only: an empty class of Android 16 (SDK 36) that
 * Robolectric 4.18.1's WallpaperManager shadow names. The SDK 35 jar that the
 * tests run on lacks it, so without it every wallpaper call fails with
 * NoClassDefFoundError. It does nothing itself; Robolectric's shadow does the work.
 */
package android.app.wallpaper;

/**
 * Empty, unlike the Android class, which has a builder and getters.
 */
public class WallpaperDescription {
}
