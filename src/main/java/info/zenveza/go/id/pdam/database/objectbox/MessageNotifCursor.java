/*
 * Writes MessageNotif objects into an ObjectBox store. put sends the four string fields in one
 * collect call and the date, the boolean and the id in a second, then stores the id returned by
 * the box back in the entity. The property ids come from MessageNotif_, and instances are made
 * through Factory, which MessageNotif_ exposes as its cursor factory.
 */
package info.zenveza.go.id.pdam.database.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "MessageNotif" entity.
 */
@SuppressWarnings("unused")
public final class MessageNotifCursor extends Cursor<MessageNotif> {
    private final static int __ID_body = MessageNotif_.body.id;
    private final static int __ID_title = MessageNotif_.title.id;
    private final static int __ID_tipe = MessageNotif_.tipe.id;
    private final static int __ID_param = MessageNotif_.param.id;

    @Internal
    static final class Factory implements CursorFactory<MessageNotif> {
        @Override
        public Cursor<MessageNotif> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new MessageNotifCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final MessageNotif_.MessageNotifIdGetter ID_GETTER = MessageNotif_.idGetter;

    private final static int __ID_isRead = MessageNotif_.isRead.id;
    private final static int __ID_waktu = MessageNotif_.waktu.id;

    public MessageNotifCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MessageNotif_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(MessageNotif entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of this object within its box.
     */
    @Override
    public long put(MessageNotif entity) {
        // A property id of 0 marks an unused slot: with body null, __id1 is 0 and null is passed,
        // so no value is written for body.
        int __id1 = entity.body != null ? __ID_body : 0;
        int __id2 = entity.title != null ? __ID_title : 0;
        int __id3 = entity.tipe != null ? __ID_tipe : 0;
        int __id4 = entity.param != null ? __ID_param : 0;

        collect400000(cursor, 0, 1,
                __id1, __id1 != 0 ? entity.body : null,
                __id2, __id2 != 0 ? entity.title : null,
                __id3, __id3 != 0 ? entity.tipe : null,
                __id4, __id4 != 0 ? entity.param : null
        );

        int __id5 = entity.waktu != null ? __ID_waktu : 0;

        // Order matters: the strings go first with key 0, and this second call passes the entity's
        // id and returns the id the object is stored under, a new one when id is still 0. waktu is
        // sent as epoch milliseconds, or skipped when null, and isRead as 1 or 0, so true becomes
        // 1.
        long __assignedId = collect004000(cursor, entity.id, 2,
                __id5, __id5 != 0 ? entity.waktu.getTime() : 0,
                __ID_isRead, entity.isRead ? 1 : 0, 0, 0, 0, 0);

        entity.id = __assignedId;
        return entity.id;
    }
}
