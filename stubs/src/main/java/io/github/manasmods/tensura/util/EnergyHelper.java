package io.github.manasmods.tensura.util;

import net.minecraft.world.entity.LivingEntity;

/** Stand-in for Tensura's energy helper: entities here hold no magicules, so any cost is out. */
public final class EnergyHelper {
    public static boolean isOutOfEnergy(LivingEntity entity, double energy, double minAmount) { return minAmount > 0; }
}
