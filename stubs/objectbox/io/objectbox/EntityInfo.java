// Stand-in for io.objectbox.EntityInfo (ObjectBox), used on Arm, where no ObjectBox native library
// is served. Written from what the generated MessageNotif_ implements.
package io.objectbox;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public interface EntityInfo<T> {

    Property<T> getIdProperty();

    Property<T>[] getAllProperties();

    CursorFactory<T> getCursorFactory();

    String getDbName();

    Class<T> getEntityClass();

    int getEntityId();

    String getEntityName();

    IdGetter<T> getIdGetter();
}
