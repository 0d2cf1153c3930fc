// Stand-in for the game's Screenshot: writes a blank PNG of the window's size (the stand-in draws no pixels).
package net.minecraft.client;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import com.mojang.blaze3d.pipeline.RenderTarget;

import net.minecraft.network.chat.Component;

public final class Screenshot {
    public static void grab(File gameDirectory, String name, RenderTarget target, Consumer<Component> message) {
        File folder = new File(gameDirectory, "screenshots"), file = new File(folder, name);
        try {
            folder.mkdirs();
            // Writes an all-black image of the target's size, where the game copies the
            // framebuffer's pixels.
            ImageIO.write(new BufferedImage(target.width, target.height, BufferedImage.TYPE_INT_RGB), "png", file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        message.accept(Component.literal("Saved screenshot as " + file.getName()));
    }
}
