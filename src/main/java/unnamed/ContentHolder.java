package unnamed;

/**
 * Package-private mutable holder for a single Content reference.
 */
final class ContentHolder {
    Content content;
}
