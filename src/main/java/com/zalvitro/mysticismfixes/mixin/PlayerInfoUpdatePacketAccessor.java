/*
 * Exposes a setter for the packet's final entries list, so a built packet's entries can be
 * replaced.
 */
package com.zalvitro.mysticismfixes.mixin;

import java.util.List;

import net.minecraft.network.protocol.game.ClientboundPlayerInfoUpdatePacket;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ClientboundPlayerInfoUpdatePacket.class)
public interface PlayerInfoUpdatePacketAccessor {
    @Mutable
    @Final
    @Accessor("entries")
    void wakaMysticismFixes$setEntries(List<ClientboundPlayerInfoUpdatePacket.Entry> entries);
}
