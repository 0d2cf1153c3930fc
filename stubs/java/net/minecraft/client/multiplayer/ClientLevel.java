// Stand-in for the game's ClientLevel: the client's copy of the level its player is in.
package net.minecraft.client.multiplayer;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
    }

    public void tick() {
        // Ticks only block entities, while the game's client level tick also advances time and
        // other world state.
        tickBlockEntities();
    }

    /**
     * Copies server state directly, where the game's client receives it in network packets.
     */
    public void copyFrom(Level server, List<Entity> serverEntities) {
        dayTime = server.getDayTime();
        gameTime = server.getGameTime();
        for (Entity s : serverEntities) {
            Entity c = getEntity(s.getId());
            if (c == null && (c = s.getType().create(this)) != null) {
                c.setId(s.getId());
                c.moveTo(s.getX(), s.getY(), s.getZ(), s.getYRot(), s.getXRot());
                addFreshEntity(c);
            }
            if (c == null) continue;
            c.setOldPosAndRot();
            c.setPos(s.getX(), s.getY(), s.getZ());
            c.setYRot(s.getYRot());
            c.setXRot(s.getXRot());
            if (c instanceof LivingEntity l && s instanceof LivingEntity o) {
                l.yBodyRot = o.yBodyRot;
                l.yHeadRot = o.yHeadRot;
            }
        }
        Set<Integer> ids = serverEntities.stream().map(Entity::getId).collect(Collectors.toSet());
        entities.removeIf(c -> !ids.contains(c.getId()));
    }
}
