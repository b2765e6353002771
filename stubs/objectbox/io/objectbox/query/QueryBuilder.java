// Stand-in for io.objectbox.query.QueryBuilder (ObjectBox), used on Arm, where no ObjectBox native
// library is served. Written from the query chains in DashboardActivity and
// NotificationListActivity: an optional condition from Box.query, then orderDesc and build.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

public class QueryBuilder<T> {

    private final Box<T> box;
    private final QueryCondition<T> condition;
    private Property<T> orderDesc;

    public QueryBuilder(Box<T> box, QueryCondition<T> condition) {
        this.box = box;
        this.condition = condition;
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        orderDesc = property;
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, condition, orderDesc);
    }
}
