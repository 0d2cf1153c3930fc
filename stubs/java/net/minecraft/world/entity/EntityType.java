// Stand-in for the game's EntityType: the vanilla types that the mod names, and a builder for its own.
package net.minecraft.world.entity;

import java.util.Optional;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.TropicalFish;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<ItemEntity> ITEM = register("item", Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F));
    public static final EntityType<Player> PLAYER = register("player", Builder.<Player>of((t, l) -> null, MobCategory.MISC).sized(0.6F, 1.8F));
    public static final EntityType<AbstractFish> COD = fish("cod", 0.5F, 0.3F);
    public static final EntityType<AbstractFish> SALMON = fish("salmon", 0.7F, 0.4F);
    public static final EntityType<TropicalFish> TROPICAL_FISH = register("tropical_fish", Builder.of(TropicalFish::new, MobCategory.MISC).sized(0.5F, 0.4F));
    public static final EntityType<AbstractFish> PUFFERFISH = fish("pufferfish", 0.7F, 0.7F);
    /**
     * Axolotl and tadpole are built as AbstractFish here, while the game has its own Axolotl and
     * Tadpole classes.
     */
    public static final EntityType<AbstractFish> AXOLOTL = fish("axolotl", 0.75F, 0.42F);
    public static final EntityType<AbstractFish> TADPOLE = fish("tadpole", 0.4F, 0.3F);

    private final EntityFactory<T> factory;
    private final float width, height, passengerAttachment;

    private EntityType(EntityFactory<T> factory, float width, float height, float passengerAttachment) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.passengerAttachment = passengerAttachment;
    }

    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
        return BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.withDefaultNamespace(name), builder.build(name));
    }

    private static EntityType<AbstractFish> fish(String name, float width, float height) {
        return register(name, Builder.of(AbstractFish::new, MobCategory.MISC).sized(width, height));
    }

    public static ResourceLocation getKey(EntityType<?> type) { return BuiltInRegistries.ENTITY_TYPE.getKey(type); }

    public static Optional<EntityType<?>> byString(String id) {
        return Optional.ofNullable(ResourceLocation.tryParse(id)).map(BuiltInRegistries.ENTITY_TYPE::get);
    }

    /**
     * The returned consumer does nothing, while the game's applies the stack's name and entity
     * data to the spawned entity.
     */
    public static <T extends Entity> Consumer<T> createDefaultStackConfig(ServerLevel level, ItemStack stack, @Nullable Player player) {
        return e -> {};
    }

    @Nullable
    public T create(Level level) { return factory.create(this, level); }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public float passengerAttachment() { return passengerAttachment; }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F, height = 1.8F, passengerAttachment;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /**
         * The category is ignored.
         */
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
        public Builder<T> sized(float w, float h) { width = w; height = h; return this; }
        /**
         * Only the first height is kept.
         */
        public Builder<T> passengerAttachments(float... ys) { passengerAttachment = ys[0]; return this; }
        /**
         * Tracking range and noSummon change nothing here.
         */
        public Builder<T> clientTrackingRange(int range) { return this; }
        public Builder<T> noSummon() { return this; }
        public EntityType<T> build(String id) { return new EntityType<>(factory, width, height, passengerAttachment); }
    }
}
