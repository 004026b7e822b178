package net.minecraft.server;

import java.util.*;
import net.minecraft.server.level.ServerPlayer;

/** Stand-in for Minecraft's server and player list; permission levels by name. */
public class MinecraftServer {
    public final Map<String, Integer> permissions = new HashMap<>();
    private final List<ServerPlayer> players = new ArrayList<>();

    public MinecraftServer getPlayerList() { return this; }
    public List<ServerPlayer> getPlayers() { return players; }
    public int getProfilePermissions(String profile) { return permissions.getOrDefault(profile, 0); }
}
