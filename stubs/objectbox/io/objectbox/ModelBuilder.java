// Stand-in for io.objectbox.ModelBuilder (ObjectBox), used on Arm, where no ObjectBox native library
// is served. Written from the generated MyObjectBox. The bytes hold what the stand-in store reads
// back: each entity's name and its properties' names, types, ids and flags. Uids and last ids are
// accepted and dropped, as they only track schema history in database files.
package io.objectbox;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelBuilder {

    /** Property type codes the store converts on reading; other types are stored as given. */
    static final int TYPE_BOOL = 1;
    static final int TYPE_DATE = 10;
    /** Property flag marking the @Id property. */
    static final int FLAG_ID = 1;

    private final List<EntityBuilder> entities = new ArrayList<>();

    public ModelBuilder lastEntityId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        return this;
    }

    public EntityBuilder entity(String name) {
        EntityBuilder entity = new EntityBuilder(name);
        entities.add(entity);
        return entity;
    }

    public byte[] build() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeInt(entities.size());
            for (EntityBuilder entity : entities) {
                out.writeUTF(entity.name);
                out.writeInt(entity.properties.size());
                for (PropertyBuilder property : entity.properties) {
                    out.writeUTF(property.name);
                    out.writeInt(property.type);
                    out.writeInt(property.id);
                    out.writeInt(property.flags);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** Reads bytes from build() back into each entity name's properties. */
    static Map<String, List<PropertyBuilder>> read(byte[] model) {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(model));
        Map<String, List<PropertyBuilder>> entities = new HashMap<>();
        try {
            for (int e = in.readInt(); e > 0; e--) {
                String name = in.readUTF();
                List<PropertyBuilder> properties = new ArrayList<>();
                for (int p = in.readInt(); p > 0; p--) {
                    PropertyBuilder property = new PropertyBuilder(in.readUTF(), in.readInt());
                    property.id(in.readInt(), 0).flags(in.readInt());
                    properties.add(property);
                }
                entities.put(name, properties);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Not a model from ModelBuilder", e);
        }
        return entities;
    }

    public class EntityBuilder {

        private final String name;
        private final List<PropertyBuilder> properties = new ArrayList<>();

        EntityBuilder(String name) {
            this.name = name;
        }

        /**
         * Entity ids are dropped here too, whereas ObjectBox's builder writes them into the model;
         * read() tells entities apart by name only.
         */
        public EntityBuilder id(int id, long uid) {
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            return this;
        }

        /**
         * Entity flags are ignored, while ObjectBox's builder records them in the model.
         */
        public EntityBuilder flags(int flags) {
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            PropertyBuilder property = new PropertyBuilder(name, type);
            properties.add(property);
            return property;
        }

        public ModelBuilder entityDone() {
            return ModelBuilder.this;
        }
    }

    public static class PropertyBuilder {

        final String name;
        final int type;
        int id;
        int flags;

        PropertyBuilder(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public PropertyBuilder id(int id, long uid) {
            this.id = id;
            return this;
        }

        public PropertyBuilder flags(int flags) {
            this.flags = flags;
            return this;
        }
    }
}
