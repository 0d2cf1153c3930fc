// Stand-in for the game's TropicalFish and its common variants.
package net.minecraft.world.entity.animal;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class TropicalFish extends AbstractFish {
    /**
     * The ids here come from index arithmetic, not from the game's own variant list.
     */
    public static final List<Variant> COMMON_VARIANTS = IntStream.range(0, 22).mapToObj(i -> new Variant(i % 2 | (i % 6) << 8 | (i * 7 % 16) << 16 | (i * 5 % 16) << 24)).toList();

    public TropicalFish(EntityType<? extends TropicalFish> type, Level level) {
        super(type, level);
    }

    public record Variant(int getPackedId) {}
}
