// Stand-in for the game's TagKey: the tag's members are read from data/<ns>/tags/<registry>/<path>.json on the classpath.
package net.minecraft.tags;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation id) {
        return new TagKey<>(registry, id);
    }

    public Set<ResourceLocation> values() {
        Set<ResourceLocation> ids = new LinkedHashSet<>();
        String file = "data/" + location.getNamespace() + "/tags/" + registry.location().getPath() + "/" + location.getPath() + ".json";
        try {
            for (URL url : Collections.list(TagKey.class.getClassLoader().getResources(file)))
                try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(r).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) ids.clear();
                    // Each entry must be a string here; the game also accepts objects with an id
                    // and a required flag, and checks entries against the registry.
                    for (JsonElement e : json.getAsJsonArray("values")) {
                        String id = e.getAsString();
                        if (id.startsWith("#")) ids.addAll(new TagKey<>(registry, ResourceLocation.parse(id.substring(1))).values());
                        else ids.add(ResourceLocation.parse(id));
                    }
                }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return ids;
    }
}
