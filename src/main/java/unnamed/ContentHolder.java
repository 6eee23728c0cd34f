package unnamed;

import org.minix.TransferScreen;

/**
 * Package-private mutable holder for a single TransferScreen reference.
 */
final class ContentHolder {
    TransferScreen content;
}
