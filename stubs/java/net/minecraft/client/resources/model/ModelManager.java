// Stand-in for the game's ModelManager: models registered as additional are baked; any other is the missing model.
package net.minecraft.client.resources.model;

import java.util.LinkedHashSet;
import java.util.Set;

public class ModelManager {
    public static final Set<ModelResourceLocation> ADDITIONAL = new LinkedHashSet<>();
    private final BakedModel missing = new BakedModel("missing", 0xFF00FF);

    public BakedModel getModel(ModelResourceLocation id) {
        return ADDITIONAL.contains(id) ? new BakedModel(id.id().toString(), 0xFFFFFF) : missing;
    }
}
