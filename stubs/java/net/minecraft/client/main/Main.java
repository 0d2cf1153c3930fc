// Stand-in for the game's client launcher: loads the mod, then runs the game (--gameDir DIR, --ticks N).
package net.minecraft.client.main;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.neoforged.fml.ModLoader;

public class Main {
    public static void main(String[] args) throws Exception {
        File gameDir = new File("run");
        int ticks = -1;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--gameDir")) gameDir = new File(args[i + 1]);
            if (args[i].equals("--ticks")) ticks = Integer.parseInt(args[i + 1]);
        }
        ModLoader.load();
        new Minecraft(gameDir).run(ticks);
    }
}
