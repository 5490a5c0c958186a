/*
 * Host stand-in: Robolectric's ShadowWallpaperManager names this API 36 class in its method types,
 * and the SDK 35 framework has none, so WallpaperManager could not load at all. Never used.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
