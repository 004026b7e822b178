/*
 * getReference hands back its id unchanged.
 */
package io.github.manasmods.tensura.registry.effect;

/** Stand-in for Tensura's effects, as ids. */
public final class TensuraMobEffects {
    public static final String PRESENCE_CONCEALMENT = "presence_concealment";
    public static final String PRESENCE_SENSE = "presence_sense";

    public static String getReference(String effect) { return effect; }
}
