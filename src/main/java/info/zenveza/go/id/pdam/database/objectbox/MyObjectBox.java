/*
 * Builds the ObjectBox model for its single entity, MessageNotif, and passes it together with
 * MessageNotif_.__INSTANCE to a new BoxStoreBuilder. builder() is the entry point that pairs the
 * serialized model with the entity info.
 */
package info.zenveza.go.id.pdam.database.objectbox;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {
  private static byte[] getModel() {
    ModelBuilder modelBuilder = new ModelBuilder();
    modelBuilder.lastEntityId(1, 3120020109485954889L);
    modelBuilder.lastIndexId(0, 0L);
    modelBuilder.lastRelationId(0, 0L);

    buildEntityMessageNotif(modelBuilder);
    return modelBuilder.build();
  }

  private static void buildEntityMessageNotif(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MessageNotif");
    // Entity id 1 and property ids 1 to 7 must equal __ENTITY_ID and the property ids in
    // MessageNotif_; lastPropertyId repeats the pair given to waktu, the highest property id.
    entityBuilder.id(1, 3120020109485954889L).lastPropertyId(7, 2599644788073696884L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 104587731364110044L).flags(1);
    entityBuilder.property("body", 9).id(2, 3796894083826383958L);
    entityBuilder.property("title", 9).id(3, 4649216246469278092L);
    entityBuilder.property("isRead", 1).id(4, 5798734780959760115L);
    entityBuilder.property("tipe", 9).id(5, 3123887517675308957L);
    entityBuilder.property("param", 9).id(6, 101418948752168462L);
    entityBuilder.property("waktu", 10).id(7, 2599644788073696884L);
    entityBuilder.entityDone();
  }

  public static BoxStoreBuilder builder() {
    BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
    builder.entity(MessageNotif_.__INSTANCE);
    return builder;
  }
}
