// Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class, which SDK 35 lacks; an
// empty class lets WallpaperManager load under SDK 35. Its methods that take it need Android 16.
package android.app.wallpaper;

/**
 * Has no members, because only its name has to resolve when the shadow loads.
 */
public final class WallpaperDescription {
}
