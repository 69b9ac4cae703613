package net.fabricmc.fabric.api.transfer.v1.transaction;

import java.util.ArrayDeque;
import java.util.Deque;

/** Stand-in for Fabric API's Transaction: changes made in it stay only if it commits. */
public final class Transaction implements TransactionContext, AutoCloseable {
    private final Deque<Runnable> rollbacks = new ArrayDeque<>();
    private boolean open = true;

    private Transaction() {}

    /**
     * Unlike Fabric API, this does not throw when an outer transaction is already open.
     */
    public static Transaction openOuter() { return new Transaction(); }

    @Override public void addRollback(Runnable rollback) {
        if (!open) throw new IllegalStateException("Transaction is closed");
        rollbacks.push(rollback);
    }

    public void commit() {
        if (!open) throw new IllegalStateException("Transaction is closed");
        rollbacks.clear();
        open = false;
    }

    public void abort() {
        if (!open) throw new IllegalStateException("Transaction is closed");
        while (!rollbacks.isEmpty()) rollbacks.pop().run();
        open = false;
    }

    /** Closing without a commit aborts. */
    @Override public void close() {
        if (open) abort();
    }
}
