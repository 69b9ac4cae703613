package net.fabricmc.fabric.api.transfer.v1.storage;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

/** Stand-in for Fabric API's Storage: something resources can be inserted into. */
public interface Storage<T> {
    default boolean supportsInsertion() { return true; }

    /** Inserts up to maxAmount; answers how much went in. */
    long insert(T resource, long maxAmount, TransactionContext transaction);
}
