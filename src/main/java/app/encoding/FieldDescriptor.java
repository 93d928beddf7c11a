/*
 * Immutable field name paired with annotations stored by their annotation type. of(name) gives a
 * descriptor with no properties. The builder collects annotations and copies them into an
 * unmodifiable map at build time. Equality and hashing use both the name and the annotation map.
 */
package app.encoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptor {

    private final String name;
    private final Map<Class<?>, Object> properties;

    public static FieldDescriptor.FieldDescriptorBuilder builder(String name) {
        return new FieldDescriptor.FieldDescriptorBuilder(name);
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    public String getName() {
        return name;
    }

    /**
     * Returns null when no annotation of that type was added; the cast is unchecked but matches
     * the key used by putProperty.
     */
    public <T extends Annotation> T getProperty(Class<T> annotationClass) {
        return (T) properties.get(annotationClass);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FieldDescriptor)) return false;

        FieldDescriptor that = (FieldDescriptor) o;

        return this.name.equals(that.name) && this.properties.equals(that.properties);
    }

    @Override
    public int hashCode() {
        // Combines the name and map hashes with a multiplier of 31, consistent with equals, which
        // compares the same two values.
        return name.hashCode() * 31 + properties.hashCode();
    }

    @Override
    public String toString() {
        return "FieldDescriptor{"
                + "name=" + name
                + ", properties=" + properties.values()
                + "}";
    }

    private FieldDescriptor(
            String name,
            Map<Class<?>, Object> properties
    ) {
        this.name = name;
        this.properties = properties;
    }

    public static final class FieldDescriptorBuilder {
        private final String name;
        /**
         * Created on the first putProperty call; a builder that never receives one builds with an
         * empty map.
         */
        private Map<Class<?>, Object> properties = null;

        FieldDescriptorBuilder(String name) {
            this.name = name;
        }

        public FieldDescriptor build() {
            // Copying the map means later putProperty calls on this builder do not alter
            // descriptors already built.
            return new FieldDescriptor(name, properties == null
                    ? Collections.emptyMap()
                    : Collections.unmodifiableMap(new HashMap<>(properties)));
        }

        public <T extends Annotation> FieldDescriptor.FieldDescriptorBuilder putProperty(T annotation) {
            if (properties == null) {
                properties = new HashMap<>();
            }

            // A second annotation of the same type replaces the first, so at most one is kept per
            // type.
            properties.put(annotation.annotationType(), annotation);
            return this;
        }

    }
}
