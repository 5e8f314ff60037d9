// Not app code: Robolectric 4.18.1's ShadowWallpaperManager names this type, which android-all for SDK 35
// lacks, so WallpaperManager cannot even initialise under the SDK 35 host. An empty class lets it load.
package android.app.wallpaper;

/**
 * Keep this exact package and name. Loading needs no members.
 */
public final class WallpaperDescription {
}
