package adcore;

/**
 * Implemented by the application: the ad-unit id for a placement and key id ("" = none), and
 * whether ads are on for this user.
 */
public interface AdsApplication {
    /**
     * resolveAdsKey gives "" when the application does not implement this interface.
     */
    String getAdsKey(int featureId, int keyId);

    boolean isAdsEnabled();
}
