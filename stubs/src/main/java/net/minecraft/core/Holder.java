// Stand-in for Minecraft: a registered value with its tags.
package net.minecraft.core;

import java.util.Set;

import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T m_203334_();

    boolean m_203656_(TagKey<T> tag);

    /**
     * Minecraft's direct holders have no tags and match none.
     */
    static <T> Holder<T> direct(T value, Set<TagKey<T>> tags) {
        return new Holder<>() {
            public T m_203334_() { return value; }
            public boolean m_203656_(TagKey<T> tag) { return tags.contains(tag); }
        };
    }
}
