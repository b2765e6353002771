// Stand-in for io.objectbox.query.QueryCondition (ObjectBox), used on Arm, where no ObjectBox native
// library is served. Property.equal gives one; it matches entities whose field of the property's
// name equals the value.
package io.objectbox.query;

import io.objectbox.Property;

import java.util.Objects;

public class QueryCondition<T> {

    private final Property<T> property;
    private final Object value;

    public QueryCondition(Property<T> property, Object value) {
        this.property = property;
        this.value = value;
    }

    boolean matches(T entity) {
        return Objects.equals(Query.fieldValue(property, entity), value);
    }
}
