/*
 * Holds only a toggle flag.
 */
package io.github.manasmods.manascore.skill.api;

/** Stand-in for ManasCore's skill instance. */
public class ManasSkillInstance {
    private boolean toggled;

    public boolean isToggled() { return toggled; }
    public void setToggled(boolean toggled) { this.toggled = toggled; }
}
