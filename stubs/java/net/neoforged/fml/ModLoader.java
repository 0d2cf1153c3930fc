// Stand-in for NeoForge's mod loading: finds the mod from its neoforge.mods.toml and annotations, builds its bus, posts the registrations.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    public static String modId;
    public static IEventBus modBus;

    public static synchronized void load() throws Exception {
        if (modId != null) return;
        ClassLoader loader = ModLoader.class.getClassLoader();
        URL toml = loader.getResource("META-INF/neoforge.mods.toml");
        String text;
        try (InputStream in = toml.openStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(text);
        m.find();
        modId = m.group(1);
        for (String vanilla : List.of("world.level.block.Blocks", "world.item.Items", "world.entity.EntityType", "sounds.SoundEvents", "world.level.levelgen.presets.WorldPresets"))
            Class.forName("net.minecraft." + vanilla, true, loader);
        Language.loadNamespace(modId);
        modBus = BusBuilder.builder().build();
        Class<?> modClass = null;
        List<Class<?>> subscribers = new ArrayList<>();
        Path root = Paths.get(toml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path f : files.filter(p -> p.toString().endsWith(".class")).toList()) {
                String name = root.relativize(f).toString().replace(f.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                Class<?> c = Class.forName(name, false, loader);
                Mod mod = c.getAnnotation(Mod.class);
                EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
                if (mod != null && mod.value().equals(modId)) modClass = c;
                if (sub != null && sub.modid().equals(modId) && List.of(sub.value()).contains(Dist.CLIENT)) subscribers.add(c);
            }
        }
        // Only a constructor taking exactly one IEventBus is looked up, while NeoForge's mod
        // loader also accepts mod constructors that take a ModContainer or Dist.
        modClass.getConstructor(IEventBus.class).newInstance(modBus);
        for (Class<?> c : subscribers) subscribe(c);
        StringBuilder counts = new StringBuilder();
        for (Registry<?> r : BuiltInRegistries.REGISTRIES) {
            int before = r.size();
            modBus.post(new RegisterEvent(r));
            counts.append(' ').append(r.key().location().getPath()).append('=').append(r.size() - before);
        }
        modBus.post(new ModelEvent.RegisterAdditional());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new FMLClientSetupEvent());
        System.out.println("[ModLoader] loaded mod " + modId + " (" + modClass.getName() + "), registered:" + counts);
    }

    @SuppressWarnings("unchecked")
    private static void subscribe(Class<?> c) {
        for (Method method : c.getDeclaredMethods()) {
            SubscribeEvent s = method.getAnnotation(SubscribeEvent.class);
            if (s == null || !Modifier.isStatic(method.getModifiers())) continue;
            Class<Event> type = (Class<Event>) method.getParameterTypes()[0];
            method.setAccessible(true);
            IEventBus bus = IModBusEvent.class.isAssignableFrom(type) ? modBus : NeoForge.EVENT_BUS;
            bus.addListener(s.priority(), s.receiveCanceled(), type, e -> {
                // An exception from the listener reaches the poster wrapped twice, in
                // IllegalStateException around InvocationTargetException, whereas NeoForge's bus
                // calls listeners without reflection wrapping.
                try {
                    method.invoke(null, e);
                } catch (ReflectiveOperationException x) {
                    throw new IllegalStateException(x);
                }
            });
        }
    }
}
