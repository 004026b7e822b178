package launch;

import java.io.*;
import java.lang.instrument.*;
import java.security.*;
import java.util.*;
import org.objectweb.asm.*;
import org.objectweb.asm.tree.*;
import org.spongepowered.asm.launch.*;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

/** Stand-in for the loader's Mixin service: an agent applying neoforge.mods.toml's mixin configs. */
public class MixinLaunch extends MixinServiceAbstract implements IClassBytecodeProvider, ClassFileTransformer {
    private IMixinTransformer transformer;

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        System.setProperty("mixin.service", "launch.MixinLaunch");
        MixinBootstrap.init();
        String toml = new String(ClassLoader.getSystemResourceAsStream("META-INF/neoforge.mods.toml").readAllBytes());
        for (String line : toml.split("\n")) {
            if (line.startsWith("config")) {
                // NeoForge parses the TOML, but here any line starting with config counts, and its
                // first double-quoted text is taken as the config name.
                Mixins.addConfiguration(line.split("\"")[1]);
            }
        }
        MixinLaunch service = (MixinLaunch) MixinService.getService();
        service.transformer = service.getInternal(IMixinTransformerFactory.class).createTransformer();
        instrumentation.addTransformer(service);
    }

    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
    }

    public String getName() { return "MixinLaunch"; }
    public boolean isValid() { return true; }
    public MixinEnvironment.Phase getInitialPhase() { return MixinEnvironment.Phase.DEFAULT; }
    public IClassProvider getClassProvider() { return null; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }
    public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true); }
    public ClassNode getClassNode(String name, boolean runTransformers) throws IOException { return getClassNode(name, runTransformers, 0); }

    /**
     * runTransformers is ignored, and the node is always read untransformed from the system class
     * path.
     */
    public ClassNode getClassNode(String name, boolean runTransformers, int flags) throws IOException {
        ClassNode node = new ClassNode();
        new ClassReader(getResourceAsStream(name.replace('.', '/') + ".class")).accept(node, flags);
        return node;
    }
}
