// Stand-in for io.objectbox.query.Query (ObjectBox), used on Arm, where no ObjectBox native library
// is served. find() runs over the box's current objects each time: it keeps those matching the
// condition and sorts them by the order property's field, read by reflection. Ties stay in id
// order, and null values sort last in descending order.
package io.objectbox.query;

import io.objectbox.Property;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class Query<T> {

    private final Supplier<List<T>> objects;
    private final QueryCondition<T> condition;
    private final Property<T> orderDesc;

    Query(Supplier<List<T>> objects, QueryCondition<T> condition, Property<T> orderDesc) {
        this.objects = objects;
        this.condition = condition;
        this.orderDesc = orderDesc;
    }

    public List<T> find() {
        List<T> result = new ArrayList<>();
        for (T entity : objects.get()) {
            if (condition == null || condition.matches(entity)) {
                result.add(entity);
            }
        }
        if (orderDesc != null) {
            result.sort((a, b) -> compare(fieldValue(orderDesc, b), fieldValue(orderDesc, a)));
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object x, Object y) {
        if (x == null || y == null) {
            return x == null ? (y == null ? 0 : -1) : 1;
        }
        return ((Comparable<Object>) x).compareTo(y);
    }

    static Object fieldValue(Property<?> property, Object entity) {
        try {
            Field field = entity.getClass().getDeclaredField(property.name);
            field.setAccessible(true);
            return field.get(entity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
