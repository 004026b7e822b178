package net.minecraft.launchwrapper;

import java.util.*;

/** Stand-in for LaunchWrapper's launcher: its blackboard holds Mixin's global properties. */
public class Launch {
    public static LaunchClassLoader classLoader = new LaunchClassLoader();
    public static Map<String, Object> blackboard = new HashMap<>();
}
