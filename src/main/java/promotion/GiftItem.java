package promotion;

/**
 * One app of the maker's gift feed.
 */
public class GiftItem {
    /**
     * packageName keys both the store link and the icon cache file.
     */
    public String packageName;
    public String title;
    public String description;
    public String shortDescription;
}
