package net.minecraft.network.protocol.game;

import java.util.*;
import net.minecraft.server.level.ServerPlayer;

/** Stand-in for Minecraft's player list update, of one player. */
public class ClientboundPlayerInfoUpdatePacket {
    private final List<Entry> entries;

    public ClientboundPlayerInfoUpdatePacket(Action action, ServerPlayer player) {
        // Latency, game mode and display name are fixed here, whereas Minecraft takes them from
        // the player.
        entries = List.of(new Entry(player.getUUID(), player.getGameProfile(), true, 0, 0, null, null));
    }

    public List<Entry> entries() { return entries; }

    public enum Action { UPDATE_LISTED }

    public record Entry(UUID profileId, String profile, boolean listed, int latency, int gameMode,
            String displayName, Object chatSession) {
    }
}
