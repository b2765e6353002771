// Stand-in for io.objectbox.Box (ObjectBox), used on Arm, where no ObjectBox native library is
// served. Written from the calls in the activities and FirebaseMessagingService.
// Records live in memory, keyed by id. put goes through the generated cursor; reading builds a new
// entity and sets its fields by the model's property names, the way they were stored.
package io.objectbox;

import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryCondition;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Box<T> {

    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final List<ModelBuilder.PropertyBuilder> properties;
    private final TreeMap<Long, Map<Integer, Object>> records = new TreeMap<>();
    /** Ids are not reused, also after removeAll. */
    private long lastId;

    Box(BoxStore store, EntityInfo<T> entityInfo, List<ModelBuilder.PropertyBuilder> properties) {
        this.store = store;
        this.entityInfo = entityInfo;
        this.properties = properties;
    }

    /** Stores the entity and writes the id it got (a new one if its id is 0) back into it. */
    public long put(T entity) {
        synchronized (store) {
            Cursor<T> cursor = entityInfo.getCursorFactory()
                    .createCursor(new Transaction(), Cursor.newHandle(), store);
            try {
                return cursor.put(entity);
            } finally {
                cursor.close();
            }
        }
    }

    /** Called by the cursor when a put completes. */
    long store(long id, Map<Integer, Object> record) {
        synchronized (store) {
            if (id == 0) {
                id = ++lastId;
            } else {
                lastId = Math.max(lastId, id);
            }
            records.put(id, record);
            return id;
        }
    }

    /** In id order; what queries run over. */
    private List<T> all() {
        synchronized (store) {
            List<T> all = new ArrayList<>();
            for (Map.Entry<Long, Map<Integer, Object>> entry : records.entrySet()) {
                all.add(read(entry.getKey(), entry.getValue()));
            }
            return all;
        }
    }

    public void removeAll() {
        synchronized (store) {
            records.clear();
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this::all, null);
    }

    public QueryBuilder<T> query(QueryCondition<T> queryCondition) {
        return new QueryBuilder<>(this::all, queryCondition);
    }

    private T read(long id, Map<Integer, Object> record) {
        try {
            Class<T> entityClass = entityInfo.getEntityClass();
            T entity = entityClass.getDeclaredConstructor().newInstance();
            for (ModelBuilder.PropertyBuilder property : properties) {
                Object value = (property.flags & ModelBuilder.FLAG_ID) != 0 ? (Object) id : record.get(property.id);
                if (value == null) {
                    continue;
                }
                if (property.type == ModelBuilder.TYPE_BOOL) {
                    value = (Long) value != 0;
                } else if (property.type == ModelBuilder.TYPE_DATE) {
                    value = new Date((Long) value);
                }
                Field field = entityClass.getDeclaredField(property.name);
                field.setAccessible(true);
                field.set(entity, value);
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
