// Stand-in for the game's InteractionResultHolder.
package net.minecraft.world;

public record InteractionResultHolder<T>(InteractionResult getResult, T getObject) {
    public static <T> InteractionResultHolder<T> sidedSuccess(T object, boolean client) {
        return new InteractionResultHolder<>(InteractionResult.sidedSuccess(client), object);
    }

    public static <T> InteractionResultHolder<T> pass(T object) {
        return new InteractionResultHolder<>(InteractionResult.PASS, object);
    }
}
