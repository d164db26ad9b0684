package model;

/**
 * A byte count scaled to its unit, e.g. 1.5 and "MB".
 */
public final class SizeInfo {
    /**
     * Read value together with unit; on its own it has no fixed scale.
     */
    public final float value;
    public final String unit;

    public SizeInfo(float value, String unit) {
        this.value = value;
        this.unit = unit;
    }
}
