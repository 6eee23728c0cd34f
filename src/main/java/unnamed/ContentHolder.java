package unnamed;

import org.minix.TransferScreen;

/**
 * Package-private mutable holder for a single Content reference.
 */
final class ContentHolder {
    TransferScreen content;
}
