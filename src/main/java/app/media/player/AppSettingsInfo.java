package app.media.player;

/**
 * The app settings an {@link app.ads3.AdStorage} hands out.
 */
public final class AppSettingsInfo {
}
