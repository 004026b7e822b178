package com.zalvitro.mysticismfixes;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class HiddenRulerState {
    /**
     * Player UUID to the entity id recorded when last marked hidden.
     */
    private static final ConcurrentHashMap<UUID, Integer> HIDDEN_ENTITY_IDS = new ConcurrentHashMap<>();

    private HiddenRulerState() {
    }

    // Returns true when the player was not tracked yet or has a new entity id
    public static boolean markHidden(UUID uuid, int entityId) {
        Integer previous = HIDDEN_ENTITY_IDS.put(uuid, entityId);
        // The Integer is unboxed against the int, so ids compare by value.
        return previous == null || previous != entityId;
    }

    public static void markVisible(UUID uuid) {
        HIDDEN_ENTITY_IDS.remove(uuid);
    }
}
