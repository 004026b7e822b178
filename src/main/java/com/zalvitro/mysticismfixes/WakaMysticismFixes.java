/*
 * Registers the mod entry point with NeoForge; it holds no logic itself.
 */
package com.zalvitro.mysticismfixes;

import net.neoforged.fml.common.Mod;

@Mod("waka_mysticism_fixes")
public final class WakaMysticismFixes {
}
