/*
 * Replaces the toggle handling of the hidden ruler skill for server players. Toggling on applies
 * concealment and invisibility and unlists the player from other clients' player lists; toggling
 * off reverses this. While the skill is toggled, each tick records the player in HiddenRulerState
 * and resends the unlist update when the entity id is new or has changed. The tick also reasserts
 * invisibility and periodically repeats the update. The tick's energy check runs with a zero
 * minimum. Every list change is an UPDATE_LISTED packet, rebuilt with the chosen flag and sent
 * only to players that shouldReceiveGhostUpdate accepts.
 */
package com.zalvitro.mysticismfixes.mixin;

import com.zalvitro.mysticismfixes.HiddenRulerState;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.registry.effect.TensuraMobEffects;
import io.github.manasmods.tensura.util.EnergyHelper;

import java.util.List;

import net.minecraft.network.protocol.game.ClientboundPlayerInfoUpdatePacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(
        targets = "io.github.Memoires.mysticism.ability.skill.unique.HiddenRulerSkill",
        remap = false
)
public abstract class HiddenRulerSkillMixin {

    @Inject(method = "onToggleOn", at = @At("HEAD"), cancellable = true, remap = false)
    private void wakaMysticismFixes$toggleOn(ManasSkillInstance skill, LivingEntity entity, CallbackInfo ci) {
        // Non-player entities fall through to the original method, because ci.cancel is never
        // reached.
        if (!(entity instanceof ServerPlayer player)) {
            return;
        }

        // 200 ticks is ten seconds at 20 ticks per second; the three false flags mean not ambient,
        // no particles and no icon.
        entity.addEffect(new MobEffectInstance(TensuraMobEffects.getReference(TensuraMobEffects.PRESENCE_CONCEALMENT), 200, 1, false, false, false));
        player.setInvisible(true);
        // The return value is ignored here and only matters in onTick.
        HiddenRulerState.markHidden(player.getUUID(), player.getId());
        sendListedState(player, false);
        // Cancelling skips the skill's own toggle-on body entirely.
        ci.cancel();
    }

    @Inject(method = "onToggleOff", at = @At("HEAD"), cancellable = true, remap = false)
    private void wakaMysticismFixes$toggleOff(ManasSkillInstance skill, LivingEntity entity, CallbackInfo ci) {
        if (!(entity instanceof ServerPlayer player)) {
            return;
        }

        entity.removeEffect(TensuraMobEffects.getReference(TensuraMobEffects.PRESENCE_CONCEALMENT));
        HiddenRulerState.markVisible(player.getUUID());
        // The player stays invisible while a real Invisibility effect is still active.
        if (player.getEffect(MobEffects.INVISIBILITY) == null) {
            player.setInvisible(false);
        }
        sendListedState(player, true);
        ci.cancel();
    }

    @Inject(method = "onTick", at = @At("HEAD"), remap = false)
    private void wakaMysticismFixes$maintainVanish(ManasSkillInstance skill, LivingEntity entity, CallbackInfo ci) {
        if (!skill.isToggled() || !(entity instanceof ServerPlayer player)) {
            return;
        }

        // True when the player is untracked or the stored id differs, so a replaced player entity
        // is unlisted again at once.
        if (HiddenRulerState.markHidden(player.getUUID(), player.getId())) {
            sendListedState(player, false);
        }

        // Once every 20 ticks, invisibility is set again if something cleared the flag.
        if (player.tickCount % 20 == 0 && !player.isInvisible()) {
            player.setInvisible(true);
        }

        // Players who joined since the last update, or who just gained Presence Sense, are reached
        // within 100 ticks.
        if (player.tickCount % 100 == 0) {
            sendListedState(player, false);
        }
    }

    // Checks energy with a zero cost so staying hidden does not drain magicules
    @Redirect(
            method = "onTick",
            at = @At(
                    value = "INVOKE",
                    target = "Lio/github/manasmods/tensura/util/EnergyHelper;isOutOfEnergy(Lnet/minecraft/world/entity/LivingEntity;DD)Z"
            ),
            remap = false
    )
    private boolean wakaMysticismFixes$noVanishMagiculeDrain(LivingEntity entity, double energy, double minAmount) {
        // Only the third argument changes; the entity and the energy amount pass through
        // unchanged.
        return EnergyHelper.isOutOfEnergy(entity, energy, 0.0);
    }

    /**
     * One packet is built and shared by all receivers.
     */
    private static void sendListedState(ServerPlayer hiddenPlayer, boolean listed) {
        ClientboundPlayerInfoUpdatePacket packet = listedPacket(hiddenPlayer, listed);
        MinecraftServer server = hiddenPlayer.server;
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (shouldReceiveGhostUpdate(server, player)) {
                player.connection.send(packet);
            }
        }
    }

    /**
     * The constructor fills one entry from hiddenPlayer's current state. It is copied with only
     * the listed flag changed and swapped in through the accessor, since the field is final.
     */
    private static ClientboundPlayerInfoUpdatePacket listedPacket(ServerPlayer hiddenPlayer, boolean listed) {
        ClientboundPlayerInfoUpdatePacket packet = new ClientboundPlayerInfoUpdatePacket(
                ClientboundPlayerInfoUpdatePacket.Action.UPDATE_LISTED,
                hiddenPlayer
        );
        ClientboundPlayerInfoUpdatePacket.Entry entry = packet.entries().getFirst();
        ClientboundPlayerInfoUpdatePacket.Entry listedEntry = new ClientboundPlayerInfoUpdatePacket.Entry(
                entry.profileId(),
                entry.profile(),
                listed,
                entry.latency(),
                entry.gameMode(),
                entry.displayName(),
                entry.chatSession()
        );
        ((PlayerInfoUpdatePacketAccessor) packet).wakaMysticismFixes$setEntries(List.of(listedEntry));
        return packet;
    }

    // Non-operators, and anyone with strong enough Presence Sense, get the list update
    private static boolean shouldReceiveGhostUpdate(MinecraftServer server, ServerPlayer player) {
        MobEffectInstance presenceSense = player.getEffect(TensuraMobEffects.getReference(TensuraMobEffects.PRESENCE_SENSE));
        // Level below 2 means not an operator. Amplifier above 1 means Presence Sense III or
        // higher, so an operator with amplifier 2 receives the update and one with amplifier 1
        // does not.
        return server.getProfilePermissions(player.getGameProfile()) < 2
                || (presenceSense != null && presenceSense.getAmplifier() > 1);
    }
}
