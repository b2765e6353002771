/*
 * Describes the MessageNotif entity to ObjectBox: its name, entity id, id getter, cursor factory
 * and one Property per field, each built against the shared __INSTANCE. The store reaches all of
 * this through the EntityInfo getters, MessageNotifCursor reads the property ids from here when it
 * writes, and MyObjectBox registers __INSTANCE with the store builder. The entity id and property
 * ids must match the ones declared in the MyObjectBox model.
 */
package info.zenveza.go.id.pdam.database.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "MessageNotif". Can be used for QueryBuilder and for referencing DB names.
 */
public final class MessageNotif_ implements EntityInfo<MessageNotif> {

    public final static String __DB_NAME = "MessageNotif";
    public final static int __ENTITY_ID = 1;
    public final static String __ENTITY_NAME = "MessageNotif";

    public final static Class<MessageNotif> __ENTITY_CLASS = MessageNotif.class;

    public final static CursorFactory<MessageNotif> __CURSOR_FACTORY = new MessageNotifCursor.Factory();

    @Internal
    final static MessageNotifIdGetter idGetter = new MessageNotifIdGetter();

    /**
     * Declared before the Property fields because each of them passes __INSTANCE; static fields
     * initialize in textual order, so moving this below them would hand them null.
     */
    public final static MessageNotif_ __INSTANCE = new MessageNotif_();

    /**
     * The first number is the property's position, matching its index in __ALL_PROPERTIES, and the
     * second is its id, matching MyObjectBox; id is the only property flagged as the key.
     */
    public final static io.objectbox.Property<MessageNotif> id =
            new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property<MessageNotif> body =
            new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "body");

    public final static io.objectbox.Property<MessageNotif> title =
            new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "title");

    public final static io.objectbox.Property<MessageNotif> isRead =
            new io.objectbox.Property<>(__INSTANCE, 3, 4, boolean.class, "isRead");

    public final static io.objectbox.Property<MessageNotif> tipe =
            new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "tipe");

    public final static io.objectbox.Property<MessageNotif> param =
            new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "param");

    public final static io.objectbox.Property<MessageNotif> waktu =
            new io.objectbox.Property<>(__INSTANCE, 6, 7, java.util.Date.class, "waktu");

    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<MessageNotif>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            body,
            title,
            isRead,
            tipe,
            param,
            waktu
    };

    public final static io.objectbox.Property<MessageNotif> __ID_PROPERTY = id;

    @Override
    public io.objectbox.Property<MessageNotif> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.Property<MessageNotif>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<MessageNotif> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<MessageNotif> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }


    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public IdGetter<MessageNotif> getIdGetter() {
        return idGetter;
    }

    @Internal
    static final class MessageNotifIdGetter implements IdGetter<MessageNotif> {
        @Override
        public long getId(MessageNotif object) {
            // Reads the public id field directly; a new MessageNotif has 0 here until put stores
            // the assigned id.
            return object.id;
        }

    }
}
