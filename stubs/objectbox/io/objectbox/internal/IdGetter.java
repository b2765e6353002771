// Stand-in for io.objectbox.internal.IdGetter (ObjectBox), used on Arm, where no ObjectBox native
// library is served. Written from the generated MessageNotif_.MessageNotifIdGetter.
package io.objectbox.internal;

public interface IdGetter<T> {

    long getId(T object);
}
