// Stand-in for io.objectbox.BoxStoreBuilder (ObjectBox), used on Arm, where no ObjectBox native
// library is served. Written from MyObjectBox and ObjectBox. The stand-in store is in memory, so
// the Android context, which only says where the files go, is accepted and not used: each build()
// gives a new, empty store.
package io.objectbox;

import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {

    private final byte[] model;
    private final List<EntityInfo<?>> entities = new ArrayList<>();

    public BoxStoreBuilder(byte[] model) {
        this.model = model;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entities.add(entityInfo);
    }

    public BoxStoreBuilder androidContext(Object context) {
        // A null context is accepted here, whereas ObjectBox rejects it with a
        // NullPointerException.
        return this;
    }

    public BoxStore build() {
        return new BoxStore(model, entities);
    }
}
