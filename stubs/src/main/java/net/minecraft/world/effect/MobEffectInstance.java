package net.minecraft.world.effect;

/** Stand-in for Minecraft's effect instance, of an effect id. */
public record MobEffectInstance(String effect, int duration, int amplifier, boolean ambient, boolean visible,
        boolean showIcon) {
    public int getAmplifier() { return amplifier; }
}
