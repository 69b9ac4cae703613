package net.fabricmc.fabric.api.transfer.v1.transaction;

/** Stand-in for Fabric API's TransactionContext: where a change registers how to undo itself. */
public interface TransactionContext {
    void addRollback(Runnable rollback);
}
