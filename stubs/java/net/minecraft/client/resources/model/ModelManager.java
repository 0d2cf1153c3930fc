// Stand-in for the game's ModelManager: a model registered as additional is baked when its JSON file is on the classpath; any other is the missing model.
package net.minecraft.client.resources.model;

import java.util.LinkedHashSet;
import java.util.Set;

public class ModelManager {
    public static final Set<ModelResourceLocation> ADDITIONAL = new LinkedHashSet<>();
    private final BakedModel missing = new BakedModel("missing", 0xFF00FF);

    public BakedModel getModel(ModelResourceLocation id) {
        String file = "assets/" + id.id().getNamespace() + "/models/" + id.id().getPath() + ".json";
        boolean found = ADDITIONAL.contains(id) && ModelManager.class.getClassLoader().getResource(file) != null;
        return found ? new BakedModel(id.id().toString(), 0xFFFFFF) : missing;
    }
}
