package app.media.player;

/**
 * Makes the {@link gf} readers to try on a media stream.
 */
public interface hf {
    gf[] zza_3();
}
