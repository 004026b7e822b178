package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.world.effect.MobEffectInstance;

/** Stand-in for Minecraft's living entity. */
public class LivingEntity {
    private static int lastId;
    private final int id = ++lastId;
    private final Map<String, MobEffectInstance> effects = new HashMap<>();
    private boolean invisible;
    public int tickCount;

    public int getId() { return id; }
    public void setInvisible(boolean invisible) { this.invisible = invisible; }
    public boolean isInvisible() { return invisible; }
    /**
     * Effects never set the invisible flag here, whereas Minecraft syncs it with Invisibility.
     */
    public void addEffect(MobEffectInstance effect) { effects.put(effect.effect(), effect); }
    public void removeEffect(String effect) { effects.remove(effect); }
    public MobEffectInstance getEffect(String effect) { return effects.get(effect); }
}
