// Stand-in for Forge: the host's loader, which finds, constructs and wires the mod as Forge does.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    // The renderers the client made, by entity type
    public static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new LinkedHashMap<>();
    private static boolean loaded;

    private ModLoader() {
    }

    // Loads the mod once per JVM, as the given side
    public static synchronized void load(Dist dist) {
        if (loaded) {
            return;
        }
        loaded = true;
        try {
            ClassLoader classLoader = ModLoader.class.getClassLoader();
            URL toml = classLoader.getResource("META-INF/mods.toml");
            if (toml == null) {
                throw new IllegalStateException("No META-INF/mods.toml on the classpath");
            }
            String text;
            try (InputStream in = toml.openStream()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // Takes the first modId in mods.toml only; Forge loads every mod a file lists.
            Matcher modIdMatch = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(text);
            if (!modIdMatch.find()) {
                throw new IllegalStateException("No modId in " + toml);
            }
            String modId = modIdMatch.group(1);

            // The classes root that holds mods.toml, a folder or a jar
            URI uri = toml.toURI();
            Path root = "jar".equals(uri.getScheme()) ? FileSystems.newFileSystem(uri, Map.of()).getPath("/") : Path.of(uri).getParent().getParent();
            Class<?> modClass = null;
            List<Class<?>> subscribers = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                    Class<?> type = Class.forName(name, false, classLoader);
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && mod.value().equals(modId)) {
                        modClass = type;
                    }
                    Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                    // A subscriber with no modid never matches here, where Forge would take the id
                    // of the mod it belongs to.
                    if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(dist)) {
                        subscribers.add(type);
                    }
                }
            }
            if (modClass == null) {
                throw new IllegalStateException("No @Mod(\"" + modId + "\") class in " + root);
            }

            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            modClass.getDeclaredConstructor().newInstance();
            for (Class<?> subscriber : subscribers) {
                boolean onModBus = subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD;
                (onModBus ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
            }
            // Posts RegisterEvent for these four registries only; Forge posts it for every
            // registry.
            for (ForgeRegistry<?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.SOUND_EVENTS)) {
                modBus.post(new RegisterEvent(registry));
            }
            // No setup events follow; Forge also posts FMLCommonSetupEvent and, on the client,
            // FMLClientSetupEvent, which listeners here never receive.
            modBus.post(new EntityAttributeCreationEvent());

            if (dist == Dist.CLIENT) {
                EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
                modBus.post(layers);
                EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
                modBus.post(renderers);
                // As the game does when resources load
                Map<ModelLayerLocation, LayerDefinition> definitions = new HashMap<>();
                layers.layers.forEach((layer, supplier) -> definitions.put(layer, supplier.get()));
                EntityRendererProvider.Context context = new EntityRendererProvider.Context(definitions);
                // Builds every renderer once per JVM; the game rebuilds them each time resources
                // reload.
                renderers.providers.forEach((type, provider) -> RENDERERS.put(type, provider.m_174009_(context)));
            }
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not load the mod", e);
        }
    }
}
