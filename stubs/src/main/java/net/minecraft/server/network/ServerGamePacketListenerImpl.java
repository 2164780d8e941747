// Stand-in for Minecraft: a player's connection; it keeps the packets sent.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public final List<Packet> sent = new ArrayList<>();
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    /**
     * Records the packet instead of sending it over a connection.
     */
    public void m_9829_(Packet packet) {
        this.sent.add(packet);
        this.player.m_9236_().change("packet " + packet + " to " + this.player);
    }
}
