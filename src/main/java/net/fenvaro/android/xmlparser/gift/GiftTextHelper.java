package net.fenvaro.android.xmlparser.gift;

import android.content.Context;
import android.widget.TextView;

import java.util.Map;

import promotion.remote.PromotionBackend;

/**
 * Shows a gift's texts in the device's language where the feed has them translated.
 */
public final class GiftTextHelper {
    private GiftTextHelper() {
    }

    /**
     * Returns the backend's map itself, not a copy, so every caller sees the same entries. The
     * context is not read.
     */
    public static Map<String, String> getTitleMap(Context context) {
        return PromotionBackend.titles;
    }

    public static Map<String, String> getDescriptionMap(Context context) {
        return PromotionBackend.descriptions;
    }

    /** Shows the translation of key, or fallback where there is none. */
    public static void setTitle(TextView view, Map<String, String> titles, String key, String fallback) {
        String text = titles.get(key);
        view.setText(text != null ? text : fallback);
    }

    public static void setDescription(TextView view, Map<String, String> descriptions, String key, String fallback) {
        // Descriptions use the same lookup and fallback as titles.
        setTitle(view, descriptions, key, fallback);
    }
}
