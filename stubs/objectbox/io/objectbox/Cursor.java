// Stand-in for io.objectbox.Cursor (ObjectBox), used on Arm, where no ObjectBox native library is
// served. Written from the generated MessageNotifCursor: its put passes property ids and values to
// the static collect calls by cursor handle; the call flagged as first starts a record, the one
// flagged as complete stores it in the entity's Box and returns the id it was stored under.
package io.objectbox;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public abstract class Cursor<T> {

    private static final int PUT_FLAG_FIRST = 1;
    private static final int PUT_FLAG_COMPLETE = 2;

    private static final AtomicLong LAST_HANDLE = new AtomicLong();
    private static final Map<Long, Cursor<?>> OPEN = new ConcurrentHashMap<>();

    /** The handle the collect calls find this cursor by. */
    protected final long cursor;
    private final EntityInfo<T> entityInfo;
    private final BoxStore boxStore;
    private Map<Integer, Object> record;

    /**
     * The transaction is accepted but not used. Unlike ObjectBox, where a cursor works inside its
     * transaction, the only isolation here is the store lock that Box.put holds.
     */
    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStore = boxStore;
        OPEN.put(cursor, this);
    }

    static long newHandle() {
        return LAST_HANDLE.incrementAndGet();
    }

    void close() {
        OPEN.remove(cursor);
    }

    protected abstract long getId(T entity);

    public abstract long put(T entity);

    protected static long collect400000(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idStr4, String valueStr4) {
        return OPEN.get(cursor).collect(keyIfComplete, flags,
                idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3, idStr4, valueStr4);
    }

    protected static long collect004000(long cursor, long keyIfComplete, int flags,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idLong4, long valueLong4) {
        return OPEN.get(cursor).collect(keyIfComplete, flags,
                idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3, idLong4, valueLong4);
    }

    /** Pairs of property id and value; an id of 0 is an unused slot or a null left unwritten. */
    private long collect(long key, int flags, Object... idsAndValues) {
        if ((flags & PUT_FLAG_FIRST) != 0) {
            record = new HashMap<>();
        }
        for (int i = 0; i < idsAndValues.length; i += 2) {
            int propertyId = (Integer) idsAndValues[i];
            if (propertyId != 0) {
                record.put(propertyId, idsAndValues[i + 1]);
            }
        }
        if ((flags & PUT_FLAG_COMPLETE) == 0) {
            return key;
        }
        return boxStore.boxFor(entityInfo.getEntityClass()).store(key, record);
    }
}
