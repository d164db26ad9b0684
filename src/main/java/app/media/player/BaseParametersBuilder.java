/*
 * Holds the text language, text flag and viewport values a builder starts from. The no-argument
 * constructor keeps the field defaults, which equal those of a fresh SelectionParameters. The
 * other constructor copies these five values from given parameters.
 */
package app.media.player;

import java.util.Collections;
import java.util.List;

/**
 * Builder of the track selection parameters shared by all track types.
 */
public class BaseParametersBuilder {
    public List preferredTextLanguages = Collections.emptyList();
    public int textFlags;
    public int viewportWidth = Integer.MAX_VALUE;
    public int viewportHeight = Integer.MAX_VALUE;
    public boolean viewportFromDisplay = true;

    public BaseParametersBuilder() {
    }

    public BaseParametersBuilder(SelectionParameters initialValues) {
        // Only the list reference is assigned, so the builder and the source parameters share one
        // list object.
        preferredTextLanguages = initialValues.preferredTextLanguages;
        textFlags = initialValues.textFlags;
        viewportWidth = initialValues.viewportWidth;
        viewportHeight = initialValues.viewportHeight;
        viewportFromDisplay = initialValues.viewportFromDisplay;
    }
}
