// Stand-in for Minecraft: a chat text with its formats.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    public final Set<ChatFormatting> style = EnumSet.noneOf(ChatFormatting.class);
    private final String text;

    public MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent m_130944_(ChatFormatting... formats) {
        this.style.addAll(List.of(formats));
        return this;
    }

    @Override
    public String getString() {
        return this.text;
    }

    @Override
    public String toString() {
        return this.style + " " + this.text;
    }
}
