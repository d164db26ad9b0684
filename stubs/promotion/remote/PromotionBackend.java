package promotion.remote;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fenvaro.android.xmlparser.update.UpdateResult;
import promotion.GiftItem;

/**
 * Stand-in for what the maker's promotion servers and the app store answer: the gift app feed
 * (with its icons and translated texts), the remote switches, the latest release in the store,
 * the store's in-app review and the feedback inbox. Every answer is "none": no gifts, no update,
 * no review, until a test sets one.
 */
public final class PromotionBackend {
    /** The gift apps the maker promotes. */
    public static final ArrayList<GiftItem> gifts = new ArrayList<>();
    /** Gift icons by package name. */
    public static final Map<String, Bitmap> icons = new HashMap<>();
    /** Gift titles and descriptions in the device's language, by the feed's own text. */
    public static final Map<String, String> titles = new HashMap<>();
    public static final Map<String, String> descriptions = new HashMap<>();
    /** Remote switch: promote gifts in place of ads. */
    public static boolean giftOnly;
    /** The newest release the store lists, or null. */
    public static UpdateResult latestRelease;
    /** Whether the store offers its in-app review card, and how often it showed it. */
    public static boolean inAppReview;
    public static int reviewFlowsShown;
    /** Feedback messages the server received. */
    public static final List<String> feedback = new ArrayList<>();

    private PromotionBackend() {
    }

    /** Shows the store's review card when the store offers one; false when it does not. */
    public static boolean launchReviewFlow() {
        if (inAppReview) {
            reviewFlowsShown++;
        }
        return inAppReview;
    }
}
