// Stand-in for the game's client: the title screen, the integrated server, ticks and recorded frames.
package net.minecraft.client;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nullable;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.gui.screens.Overlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.event.RenderHighlightEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static Minecraft instance;
    public final File gameDirectory;
    public final Options options = new Options();
    @Nullable public ClientLevel level;
    @Nullable public LocalPlayer player;
    @Nullable public Screen screen = new TitleScreen();
    public MultiBufferSource.BufferSource lastFrame = new MultiBufferSource.BufferSource();
    private final ToastComponent toasts = new ToastComponent();
    private final SoundManager soundManager = new SoundManager();
    private final ModelManager modelManager = new ModelManager();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final RenderTarget mainRenderTarget = new RenderTarget(854, 480);
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> blockEntityRenderers = new HashMap<>();
    @Nullable private MinecraftServer server;
    private boolean running = true;

    public Minecraft(File gameDirectory) {
        this.gameDirectory = gameDirectory;
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }
    /**
     * Always null here; the game returns its loading overlay while resources are loading.
     */
    @Nullable public Overlay getOverlay() { return null; }
    public ToastComponent getToasts() { return toasts; }
    public void setScreen(@Nullable Screen s) { screen = s; }
    public WorldOpenFlows createWorldOpenFlows() { return new WorldOpenFlows(this); }
    @Nullable public MinecraftServer getSingleplayerServer() { return server; }
    public void stop() { running = false; }
    public RenderTarget getMainRenderTarget() { return mainRenderTarget; }
    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }
    public ModelManager getModelManager() { return modelManager; }
    public BlockRenderDispatcher getBlockRenderer() { return blockRenderer; }
    public SoundManager getSoundManager() { return soundManager; }

    public Function<ResourceLocation, TextureAtlasSprite> getTextureAtlas(ResourceLocation atlas) {
        // Every id gives a sprite covering the whole 0 to 1 texture range, where the game gives
        // each sprite its own region of the atlas and unknown ids the missing-texture sprite.
        return id -> new TextureAtlasSprite(id, 0, 1, 0, 1);
    }

    public void startSingleplayer(MinecraftServer server, GameType mode) {
        this.server = server;
        ServerLevel overworld = server.overworld();
        ServerPlayer serverPlayer = new ServerPlayer(server, overworld);
        serverPlayer.setGameMode(mode);
        serverPlayer.moveTo(0.5, -60, 0.5, 0, 0);
        overworld.addFreshEntity(serverPlayer);
        server.getPlayerList().add(serverPlayer);
        level = new ClientLevel(overworld.dimension());
        overworld.client = level;
        player = new LocalPlayer(level);
        player.setId(serverPlayer.getId());
        player.setUUID(serverPlayer.getUUID());
        player.moveTo(0.5, -60, 0.5, 0, 0);
        level.addFreshEntity(player);
        screen = null;
    }

    public void run(int ticks) {
        for (int i = 0; running && (ticks < 0 || i < ticks); i++) {
            tick();
            renderFrame(1.0F);
        }
    }

    public void tick() {
        if (server != null) server.tickServer();
        if (level != null) level.tick();
        soundManager.tick();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void renderFrame(float partialTick) {
        if (level == null || player == null) return;
        NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre());
        Vec3 eye = new Vec3(player.getX(), player.getEyeY(), player.getZ());
        BlockHitResult target = pick(eye, Vec3.directionFromRotation(player.getXRot(), player.getYRot()));
        if (target != null) NeoForge.EVENT_BUS.post(new RenderHighlightEvent.Block(target));
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        for (BlockEntity be : level.blockEntities()) {
            BlockEntityRendererProvider provider = BlockEntityRenderers.PROVIDERS.get(be.getType());
            if (provider == null) continue;
            BlockEntityRenderer r = blockEntityRenderers.computeIfAbsent(be.getType(), t -> provider.create(new BlockEntityRendererProvider.Context()));
            PoseStack pose = new PoseStack();
            BlockPos p = be.getBlockPos();
            pose.translate(p.getX() - eye.x, p.getY() - eye.y, p.getZ() - eye.z);
            r.render(be, partialTick, pose, buffers, LevelRenderer.getLightColor(level, p), OverlayTexture.NO_OVERLAY);
        }
        for (Entity e : level.getEntitiesOfClass(Entity.class, player.getBoundingBox().inflate(256))) {
            if (e == player) continue;
            entityRenderDispatcher.render(e, e.getX() - eye.x, e.getY() - eye.y, e.getZ() - eye.z, e.getYRot(), partialTick,
                    new PoseStack(), buffers, LevelRenderer.getLightColor(level, e.blockPosition()));
        }
        lastFrame = buffers;
    }

    @Nullable
    private BlockHitResult pick(Vec3 eye, Vec3 look) {
        for (double d = 0; d < 5; d += 0.05) {
            Vec3 at = eye.add(look.scale(d));
            BlockPos p = BlockPos.containing(at);
            // The hit always names the UP face; the game's ray trace reports the face the ray
            // actually crossed.
            if (!level.getBlockState(p).isAir()) return new BlockHitResult(at, Direction.UP, p, false);
        }
        return null;
    }
}
