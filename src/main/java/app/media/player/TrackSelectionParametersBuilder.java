/*
 * Builds track selection parameters on top of BaseParametersBuilder, adding per-renderer selection
 * overrides, disabled-renderer flags and six flags that allow mixing video and audio formats. The
 * default and Context constructors set those flags to true, while the copying constructor takes
 * them from an existing SelectionParameters. The Context constructor also sets text preferences
 * from the system captioning service and sets the viewport from the display size.
 */
package app.media.player;

import android.content.Context;
import android.graphics.Point;
import android.os.Looper;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.accessibility.CaptioningManager;

import com.google.common.collect.ImmutableList;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Builder for {@link SelectionParameters}.
 */
public final class TrackSelectionParametersBuilder extends
        BaseParametersBuilder {
    /**
     * Int-keyed; each value is a Map, which the copying constructor duplicates per key.
     */
    public final SparseArray selectionOverrides;

    /**
     * Int-keyed flags, cloned from the initial values in the copying constructor.
     */
    public final SparseBooleanArray rendererDisabled;

    public boolean allowVideoMixedMimeTypes;
    public boolean allowVideoNonSeamlessAdaptation;
    public boolean allowVideoMixedDecoderSupport;

    public boolean allowAudioMixedMimeTypes;
    public boolean allowAudioMixedChannelCounts;
    public boolean allowAudioMixedSampleRates;

    /**
     * Leaves the base fields to BaseParametersBuilder's no-argument constructor.
     */
    @Deprecated
    public TrackSelectionParametersBuilder() {
        selectionOverrides = new SparseArray<>();
        rendererDisabled = new SparseBooleanArray();
        allowVideoMixedMimeTypes = true;
        allowVideoNonSeamlessAdaptation = true;
        allowVideoMixedDecoderSupport = true;
        allowAudioMixedMimeTypes = true;
        allowAudioMixedChannelCounts = true;
        allowAudioMixedSampleRates = true;
    }

    /**
     * Creates a builder using the display size and the system captioning settings.
     */
    public TrackSelectionParametersBuilder(Context context) {
        int sdkInt = PlatformUtil.SDK_INT;
        // The captioning service is queried on API 23 and above, and below that only on a thread
        // that has a Looper.
        if (sdkInt >= 23 || Looper.myLooper() != null) {
            CaptioningManager captioningManager = (CaptioningManager)
                    context.getSystemService("captioning");
            // Text settings change only when captioning is enabled; a null locale keeps the
            // existing preferred languages.
            if (captioningManager != null && captioningManager.isEnabled()) {
                textFlags = 1088;
                Locale locale = captioningManager.getLocale();
                if (locale != null) {
                    // Below API 21 the locale's toString() form is used instead of its language
                    // tag.
                    preferredTextLanguages = ImmutableList.of(
                            sdkInt >= 21 ? locale.toLanguageTag() : locale.toString());
                }
            }
        }

        Point maxVideoSize = PlatformUtil.getDisplaySize(context);
        int maxVideoWidth = maxVideoSize.x;
        int maxVideoHeight = maxVideoSize.y;
        // The viewport is set to the display size that PlatformUtil reports.
        viewportWidth = maxVideoWidth;
        viewportHeight = maxVideoHeight;
        viewportFromDisplay = true;

        selectionOverrides = new SparseArray<>();
        rendererDisabled = new SparseBooleanArray();
        allowVideoMixedMimeTypes = true;
        allowVideoNonSeamlessAdaptation = true;
        allowVideoMixedDecoderSupport = true;
        allowAudioMixedMimeTypes = true;
        allowAudioMixedChannelCounts = true;
        allowAudioMixedSampleRates = true;
    }

    /**
     * Creates a builder obtaining the initial values from {@link SelectionParameters}.
     */
    public TrackSelectionParametersBuilder(SelectionParameters initialValues) {
        super(initialValues);

        allowVideoMixedMimeTypes = initialValues.allowVideoMixedMimeTypes;
        allowVideoNonSeamlessAdaptation = initialValues.allowVideoNonSeamlessAdaptation;
        allowVideoMixedDecoderSupport = initialValues.allowVideoMixedDecoderSupport;
        allowAudioMixedMimeTypes = initialValues.allowAudioMixedMimeTypes;
        allowAudioMixedChannelCounts = initialValues.allowAudioMixedChannelCounts;
        allowAudioMixedSampleRates = initialValues.allowAudioMixedSampleRates;

        // Copying from init values.
        SparseArray overrides = initialValues.selectionOverrides;
        // Each override map is copied into a new HashMap, so changing this builder's maps leaves
        // initialValues unchanged, though the entries themselves are shared.
        SparseArray copiedOverrides = new SparseArray<>();
        for (int i = 0; i < overrides.size(); i++) {
            copiedOverrides.put(overrides.keyAt(i), new HashMap<>((Map) overrides.valueAt(i)));
        }
        this.selectionOverrides = copiedOverrides;

        // The clone gives this builder its own flag array.
        this.rendererDisabled = initialValues.rendererDisabled.clone();
    }

}
