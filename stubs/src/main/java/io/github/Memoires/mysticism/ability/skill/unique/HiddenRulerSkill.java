/*
 * Toggling hides or shows the entity; ticks untoggle it when out of energy.
 */
package io.github.Memoires.mysticism.ability.skill.unique;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.util.EnergyHelper;
import net.minecraft.world.entity.LivingEntity;

/** Stand-in for Mysticism's Hidden Ruler skill: its own hiding, paid each tick. */
public class HiddenRulerSkill {
    public void onToggleOn(ManasSkillInstance instance, LivingEntity entity) { entity.setInvisible(true); }
    public void onToggleOff(ManasSkillInstance instance, LivingEntity entity) { entity.setInvisible(false); }

    public void onTick(ManasSkillInstance instance, LivingEntity entity) {
        if (EnergyHelper.isOutOfEnergy(entity, 0, 10)) {
            instance.setToggled(false);
        }
    }
}
