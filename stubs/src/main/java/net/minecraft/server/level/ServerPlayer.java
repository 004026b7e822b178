package net.minecraft.server.level;

import java.util.*;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoUpdatePacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.LivingEntity;

/** Stand-in for Minecraft's player and connection; profile = name, same name = respawn. */
public class ServerPlayer extends LivingEntity {
    public final MinecraftServer server;
    public final ServerPlayer connection = this;
    public final List<ClientboundPlayerInfoUpdatePacket> sent = new ArrayList<>();
    private final String name;

    public ServerPlayer(MinecraftServer server, String name) {
        this.server = server;
        this.name = name;
    }

    /**
     * Packets are only recorded in sent, whereas Minecraft's connection transmits them to the
     * client.
     */
    public void send(ClientboundPlayerInfoUpdatePacket packet) { sent.add(packet); }
    public String getGameProfile() { return name; }
    public UUID getUUID() { return UUID.nameUUIDFromBytes(name.getBytes()); }
}
