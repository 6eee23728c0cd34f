package unnamed;

/**
 * Holds one component at an alignment.
 */
public class ContentItem extends Screen {
    public ContentItem(Component content, int alignment) {
        add(content);
        setAlignment(alignment);
    }
}
