// Stand-in for the game's WorldOpenFlows: makes the world's folder and starts the integrated server.
package net.minecraft.client.gui.screens.worldselection;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.levelgen.WorldDimensions;
import net.minecraft.world.level.levelgen.WorldOptions;

public class WorldOpenFlows {
    private final Minecraft minecraft;

    public WorldOpenFlows(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void createFreshLevel(String name, LevelSettings settings, WorldOptions options,
                                 Function<RegistryAccess, WorldDimensions> dimensions, Screen parent) {
        // The dimensions are computed and then dropped, and the options and parent screen go
        // unused; the game generates the world from them.
        dimensions.apply(RegistryAccess.BUILTIN);
        try {
            Files.createDirectories(minecraft.gameDirectory.toPath().resolve("saves").resolve(name));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        minecraft.startSingleplayer(new MinecraftServer(settings.gameRules()), settings.gameType());
    }
}
