// Stand-in for the game's Language: reads assets/<namespace>/lang/en_us.json from the classpath.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

public final class Language {
    private static final Map<String, String> TEXTS = new HashMap<>();

    /**
     * Only en_us.json is read, from the classpath; the game loads the selected language through
     * its resource packs.
     */
    public static void loadNamespace(String namespace) {
        try {
            for (URL url : Collections.list(Language.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json")))
                try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonParser.parseReader(r).getAsJsonObject().entrySet().forEach(e -> TEXTS.put(e.getKey(), e.getValue().getAsString()));
                }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String getOrDefault(String key) {
        return TEXTS.getOrDefault(key, key);
    }
}
