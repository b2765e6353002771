// Stand-in for io.objectbox.query.QueryBuilder (ObjectBox), used on Arm, where no ObjectBox native
// library is served. Written from the query chains in DashboardActivity and
// NotificationListActivity: an optional condition from Box.query, then orderDesc and build.
package io.objectbox.query;

import io.objectbox.Property;

import java.util.List;
import java.util.function.Supplier;

public class QueryBuilder<T> {

    private final Supplier<List<T>> objects;
    private final QueryCondition<T> condition;
    private Property<T> orderDesc;

    /** objects: the box's current objects in id order, read when a query runs. */
    public QueryBuilder(Supplier<List<T>> objects, QueryCondition<T> condition) {
        this.objects = objects;
        this.condition = condition;
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        // Here a second call replaces the order, whereas ObjectBox adds each call as another sort
        // key.
        orderDesc = property;
        return this;
    }

    public Query<T> build() {
        return new Query<>(objects, condition, orderDesc);
    }
}
