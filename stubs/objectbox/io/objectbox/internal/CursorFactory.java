// Stand-in for io.objectbox.internal.CursorFactory (ObjectBox), used on Arm, where no ObjectBox
// native library is served. Box asks the generated factory for the cursor that writes an entity.
package io.objectbox.internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public interface CursorFactory<T> {

    Cursor<T> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities);
}
