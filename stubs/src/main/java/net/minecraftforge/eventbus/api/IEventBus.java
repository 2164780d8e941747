// Stand-in for Forge: an event bus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    // Registers a class's static @SubscribeEvent methods
    void register(Object target);

    <T extends Event> void addListener(Class<T> type, Consumer<T> listener);

    // Hands the event to every listener whose type accepts it; true when it ends canceled
    boolean post(Event event);
}
