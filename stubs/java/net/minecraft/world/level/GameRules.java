// Stand-in for the game's GameRules: boolean rules, on by default.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;

public class GameRules {
    public static final Key RULE_DAYLIGHT = new Key("doDaylightCycle");
    public static final Key RULE_WEATHER_CYCLE = new Key("doWeatherCycle");
    private final Map<Key, BooleanValue> rules = new HashMap<>();

    /**
     * Any key yields a rule starting true, while the game returns only registered rules.
     */
    public BooleanValue getRule(Key key) { return rules.computeIfAbsent(key, k -> new BooleanValue()); }
    public boolean getBoolean(Key key) { return getRule(key).get(); }

    public record Key(String id) {}

    public static class BooleanValue {
        private boolean value = true;

        public boolean get() { return value; }
        public void set(boolean v, @Nullable MinecraftServer server) { value = v; }
    }
}
