/*
 * JUnit builds a new Example for each test, so every test has its own server, skill and skill
 * instance, with ruler joined first so that play() drives it.
 */
package com.zalvitro.mysticismfixes;

import static io.github.manasmods.tensura.registry.effect.TensuraMobEffects.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.fml.common.Mod;
import org.junit.jupiter.api.Test;

class HiddenRulerTest extends Example {
    final ServerPlayer ruler = join("ruler");

    @Test
    void modIdIsTheMetadatas() throws Exception {
        // The @Mod value must appear wrapped in double quotes somewhere in the toml text.
        assertTrue(new String(getClass().getResourceAsStream("/META-INF/neoforge.mods.toml").readAllBytes())
                .contains('"' + WakaMysticismFixes.class.getAnnotation(Mod.class).value() + '"'));
    }

    @Test
    void hidesFreelyFromAllButOperatorsWithoutPresenceSenseIII() {
        ServerPlayer operator = join("operator:2"), sensing = join("sensing:2");
        // Amplifier 2 is level III, since amplifiers count from 0.
        sensing.addEffect(new MobEffectInstance(PRESENCE_SENSE, 9, 2, false, false, false));
        play();
        // Ruler and the level-2 sensing player each get three packets, listed false, false, then
        // true, while the plain level-2 operator gets none; the skill ends untoggled and the ruler
        // visible.
        assertEquals("[false, false, true][][false, false, true] true false",
                received(ruler) + received(operator) + received(sensing) + " " + instance.isToggled() + " " + ruler.isInvisible());
    }

    @Test
    void toggleOnConcealsAndTicksRestoreAndResend() {
        skill.onToggleOn(instance, ruler);
        assertEquals(new MobEffectInstance(PRESENCE_CONCEALMENT, 200, 1, false, false, false), ruler.getEffect(PRESENCE_CONCEALMENT));
        assertTrue(ruler.isInvisible());
        instance.setToggled(true);
        ruler.setInvisible(false);
        ruler.tickCount = 20;
        skill.onTick(instance, ruler);
        // This player shares the ruler's name but is never added to the server's list, and only
        // the first ruler's packets are checked.
        skill.onTick(instance, new ServerPlayer(server, "ruler"));
        assertEquals("true [false, false, false]", ruler.isInvisible() + " " + received(ruler));
    }

    @Test
    void toggleOffKeepsVanillaInvisibility() {
        ruler.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 9, 0, false, false, false));
        play();
        assertEquals("true null", ruler.isInvisible() + " " + ruler.getEffect(PRESENCE_CONCEALMENT));
    }

    @Test
    void otherEntitiesGetTheSkillsOwnToggles() {
        LivingEntity mob = new LivingEntity();
        skill.onToggleOn(instance, mob);
        assertTrue(mob.isInvisible());
        skill.onToggleOff(instance, mob);
        // The empty list means that hiding and revealing a non-player sends the ruler no
        // player-info packets.
        assertEquals("false []", mob.isInvisible() + " " + received(ruler));
    }
}
