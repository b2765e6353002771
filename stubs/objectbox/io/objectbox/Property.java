// Stand-in for io.objectbox.Property (ObjectBox), used on Arm, where no ObjectBox native library is
// served. Written from the generated MessageNotif_ and the queries in the activities. Queries read
// the entity field of the same name by reflection.
package io.objectbox;

import io.objectbox.query.QueryCondition;

public class Property<ENTITY> {

    /** The property id from the model; the generated cursor writes values under it. */
    public final int id;
    /** The entity's field name. */
    public final String name;

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Unlike ObjectBox's Property, which keeps them as fields, isId, dbName, entity, ordinal and
     * type are dropped.
     */
    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name,
                    boolean isId, String dbName) {
        this(entity, ordinal, id, type, name);
    }

    public QueryCondition<ENTITY> equal(boolean value) {
        return new QueryCondition<>(this, value);
    }
}
