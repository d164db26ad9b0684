package styleable;

import clean.phonecleaner.R;

/**
 * CpuCoolView's attributes, in the order it reads them: front, wave, back image, show text.
 */
public final class StyleableAttrs {
    /**
     * The same array, not a copy, so its index order is the styleable's.
     */
    public static final int[] attrs = R.styleable.CpuCoolView;
}
