package model;

/**
 * A junk group. type: 0 app caches, 1 memory, 2 leftovers, 3 ad junk, 4 unused APKs, 5 big files.
 */
public final class GroupInfo {
    public String name;
    public long size;
    public boolean checked;
    public int type;
    /**
     * Starts false, so every group opens collapsed.
     */
    public boolean expanded;

    public GroupInfo(String name, long size, boolean checked, int type) {
        this.name = name;
        this.size = size;
        this.checked = checked;
        this.type = type;
    }
}
