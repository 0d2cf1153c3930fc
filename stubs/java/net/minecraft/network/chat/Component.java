// Stand-in for the game's Component: a translatable or literal text with one style.
package net.minecraft.network.chat;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public final class Component {
    private final String text;
    private final boolean literal;
    @Nullable
    private final ChatFormatting style;

    private Component(String text, boolean literal, @Nullable ChatFormatting style) {
        this.text = text;
        this.literal = literal;
        this.style = style;
    }

    public static Component translatable(String key) { return new Component(key, false, null); }
    public static Component literal(String text) { return new Component(text, true, null); }
    /**
     * Returns a new component; the game's mutable component changes its own style and returns
     * itself.
     */
    public Component withStyle(ChatFormatting f) { return new Component(text, literal, f); }
    @Nullable public ChatFormatting getStyle() { return style; }
    public String getString() { return literal ? text : Language.getOrDefault(text); }
    @Override public String toString() { return getString(); }
}
