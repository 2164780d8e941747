// Stand-in for Minecraft: a namespaced id.
package net.minecraft.resources;

/**
 * No character check; Minecraft rejects invalid namespaces and paths.
 */
public record ResourceLocation(String namespace, String path) {
    @Override
    public String toString() {
        return this.namespace + ":" + this.path;
    }
}
