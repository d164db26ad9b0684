/*
 * Plain mutable fields with defaults. The first five have the same defaults as
 * BaseParametersBuilder and are the values its copying constructor reads.
 */
package app.media.player;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.Collections;
import java.util.List;

/**
 * Track selection parameters, read by {@link TrackSelectionParametersBuilder}.
 */
public class SelectionParameters {
    public List preferredTextLanguages = Collections.emptyList();
    public int textFlags;
    public int viewportWidth = Integer.MAX_VALUE;
    public int viewportHeight = Integer.MAX_VALUE;
    public boolean viewportFromDisplay = true;
    /**
     * All six allow flags start false.
     */
    public boolean allowVideoMixedMimeTypes;
    public boolean allowVideoNonSeamlessAdaptation;
    public boolean allowVideoMixedDecoderSupport;
    public boolean allowAudioMixedMimeTypes;
    public boolean allowAudioMixedChannelCounts;
    public boolean allowAudioMixedSampleRates;
    /**
     * Each instance gets its own empty maps; nothing shown here fills them, and both are keyed by
     * int.
     */
    public SparseArray selectionOverrides = new SparseArray<>();
    public SparseBooleanArray rendererDisabled = new SparseBooleanArray();
}
