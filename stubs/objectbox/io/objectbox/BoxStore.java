// Stand-in for io.objectbox.BoxStore (ObjectBox), used on Arm, where no ObjectBox native library is
// served. Written from the calls in the activities, ObjectBox and ApplicationTest. It keeps its data
// in memory: one Box per entity registered with the builder, laid out by the model bytes.
// A transaction holds this store's lock, which every Box operation takes too.
package io.objectbox;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BoxStore {

    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private final ExecutorService threadPool = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ObjectBox");
        thread.setDaemon(true);
        return thread;
    });

    BoxStore(byte[] model, List<EntityInfo<?>> entities) {
        Map<String, List<ModelBuilder.PropertyBuilder>> modelEntities = ModelBuilder.read(model);
        for (EntityInfo<?> entityInfo : entities) {
            addBox(entityInfo, modelEntities.get(entityInfo.getDbName()));
        }
    }

    private <T> void addBox(EntityInfo<T> entityInfo, List<ModelBuilder.PropertyBuilder> properties) {
        boxes.put(entityInfo.getEntityClass(), new Box<>(this, entityInfo, properties));
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        // An entity class that was not registered gives null here, whereas ObjectBox's boxFor
        // throws IllegalArgumentException.
        return (Box<T>) boxes.get(entityClass);
    }

    /**
     * Runs the callable in a transaction on a thread of this store, then gives the callback its
     * result, or what it threw, on that same thread.
     */
    public <R> void callInTxAsync(Callable<R> callable, TxCallback<R> callback) {
        threadPool.submit(() -> {
            R result;
            try {
                synchronized (this) {
                    result = callable.call();
                }
            } catch (Throwable e) {
                callback.txFinished(null, e);
                return;
            }
            callback.txFinished(result, null);
        });
    }
}
