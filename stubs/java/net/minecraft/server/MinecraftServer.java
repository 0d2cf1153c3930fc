// Stand-in for the game's integrated server: the overworld and the Nether, its rules, players and queued tasks.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final GameRules gameRules;
    private final PlayerList playerList = new PlayerList();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public MinecraftServer(GameRules gameRules) {
        this.gameRules = gameRules;
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
        levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER));
    }

    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
    public GameRules getGameRules() { return gameRules; }
    public PlayerList getPlayerList() { return playerList; }
    /**
     * Always queues the task for the next tickServer; the game's server may run it at once when
     * called on its own thread.
     */
    public void execute(Runnable task) { tasks.add(task); }

    public void tickServer() {
        for (int n = tasks.size(); n > 0; n--) tasks.poll().run();
        levels.values().forEach(ServerLevel::tick);
    }
}
