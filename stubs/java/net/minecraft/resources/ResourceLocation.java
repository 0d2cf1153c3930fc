// Stand-in for the game's ResourceLocation.
package net.minecraft.resources;

import javax.annotation.Nullable;

public record ResourceLocation(String getNamespace, String getPath) {
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    public static ResourceLocation withDefaultNamespace(String path) {
        return new ResourceLocation("minecraft", path);
    }

    /**
     * Nothing is validated here; the game throws on an invalid namespace or path.
     */
    public static ResourceLocation parse(String id) {
        int i = id.indexOf(':');
        return i < 0 ? withDefaultNamespace(id) : new ResourceLocation(id.substring(0, i), id.substring(i + 1));
    }

    @Nullable
    public static ResourceLocation tryParse(String id) {
        return id.matches("([a-z0-9_.-]+:)?[a-z0-9_./-]+") ? parse(id) : null;
    }

    @Override
    public String toString() {
        return getNamespace + ":" + getPath;
    }
}
