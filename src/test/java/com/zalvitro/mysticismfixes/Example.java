/*
 * Joins players to a stub server, lets the first one run Hidden Ruler for 100 ticks, then prints
 * its invisibility, whether the skill is still toggled, and the listed flags each player received.
 */
package com.zalvitro.mysticismfixes;

import io.github.Memoires.mysticism.ability.skill.unique.HiddenRulerSkill;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** The start: the first player uses Hidden Ruler for 100 ticks. */
public class Example {
    final MinecraftServer server = new MinecraftServer();
    final HiddenRulerSkill skill = new HiddenRulerSkill();
    final ManasSkillInstance instance = new ManasSkillInstance();

    public static void main(String[] args) {
        new WakaMysticismFixes();
        Example game = new Example();
        // Without arguments, ruler and guest join at permission level 0 and admin at level 2, and
        // the first name becomes the skill user.
        for (String player : args.length > 0 ? args : "ruler guest admin:2".split(" ")) {
            game.join(player);
        }
        game.play();
    }

    void play() {
        ServerPlayer ruler = server.getPlayers().getFirst();
        instance.setToggled(true);
        skill.onToggleOn(instance, ruler);
        // The post-increment compares the old count, so a player starting at tickCount 0 gets
        // onTick 100 times, at counts 0 through 99.
        while (ruler.tickCount++ < 100) {
            skill.onTick(instance, ruler);
        }
        System.out.println("invisible " + ruler.isInvisible() + ", toggled " + instance.isToggled());
        skill.onToggleOff(instance, ruler);
        for (ServerPlayer player : server.getPlayers()) {
            System.out.println(player.getGameProfile() + " received listed " + received(player));
        }
    }

    ServerPlayer join(String player) {
        // The appended :0 gives a bare name level 0, while admin:2 becomes admin:2:0 and only its
        // first two parts are read, giving level 2.
        String[] name = (player + ":0").split(":");
        server.permissions.put(name[0], Integer.parseInt(name[1]));
        server.getPlayers().add(new ServerPlayer(server, name[0]));
        return server.getPlayers().getLast();
    }

    static String received(ServerPlayer player) {
        // Gives the listed flag of the first entry of each packet sent to this player, as text
        // such as [false, false, true].
        return player.sent.stream().map(packet -> packet.entries().getFirst().listed()).toList() + "";
    }
}
