package model;

import java.util.List;

/**
 * A scan's groups and, at the same index, each group's entries. The clean task takes the same
 * shape.
 */
public final class ScanResult {
    public List<GroupInfo> groups;
    /**
     * children.get(i) belongs to groups.get(i), so the two lists must stay the same length.
     */
    public List<List<AppChildItem>> children;
}
