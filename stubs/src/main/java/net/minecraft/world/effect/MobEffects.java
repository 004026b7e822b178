package net.minecraft.world.effect;

/** Stand-in for Minecraft's effects, as ids. */
public final class MobEffects {
    public static final String INVISIBILITY = "invisibility";
}
