// Stand-in for Minecraft: named values kept with an entity; getters give 0 or false when absent.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public boolean m_128441_(String key) {
        return this.values.containsKey(key);
    }

    public void m_128365_(String key, Tag tag) {
        this.values.put(key, tag);
    }

    public CompoundTag m_128469_(String key) {
        return this.values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public void m_128356_(String key, long value) {
        this.values.put(key, value);
    }

    public long m_128454_(String key) {
        return this.values.get(key) instanceof Number number ? number.longValue() : 0L;
    }

    public void m_128405_(String key, int value) {
        this.values.put(key, value);
    }

    public int m_128451_(String key) {
        return this.values.get(key) instanceof Number number ? number.intValue() : 0;
    }

    public void m_128379_(String key, boolean value) {
        this.values.put(key, value);
    }

    /**
     * Only true itself counts; Minecraft keeps booleans as bytes, so any nonzero number reads
     * true.
     */
    public boolean m_128471_(String key) {
        return Boolean.TRUE.equals(this.values.get(key));
    }
}
