package net.minecraft;

/** Stand-in for Minecraft's Identifier: namespace and path, written "namespace:path". */
public final class class_2960 {
    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /** of("ns:path"); without a colon the namespace is minecraft. */
    public static class_2960 method_60654(String id) {
        // No character check is made, so any namespace or path is accepted here, unlike the game's
        // Identifier, which rejects invalid characters.
        int colon = id.indexOf(':');
        return colon < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }

    /** of(namespace, path) */
    public static class_2960 method_60655(String namespace, String path) { return new class_2960(namespace, path); }

    public String getNamespace() { return namespace; }
    public String getPath() { return path; }

    @Override public boolean equals(Object o) {
        return o instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path);
    }
    @Override public int hashCode() { return namespace.hashCode() * 31 + path.hashCode(); }
    @Override public String toString() { return namespace + ":" + path; }
}
