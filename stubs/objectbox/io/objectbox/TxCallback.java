// Stand-in for io.objectbox.TxCallback (ObjectBox), used on Arm, where no ObjectBox native library
// is served. BoxStore.callInTxAsync calls it on its own thread once the transaction has finished.
package io.objectbox;

public interface TxCallback<T> {

    /**
     * Gets the callable's result and a null error, or a null result and what the callable threw.
     */
    void txFinished(T result, Throwable error);
}
