// Stand-in for Fabric Loader: reads fabric.mod.json from the classpath, applies the mixins it names and runs its entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fabric Loader is an interface whose implementation applies mixins through the Mixin library;
 * this stub adds its own launch step and supports only tail injections into
 * class_3222.method_34225.
 */
public final class FabricLoader {
    /**
     * Fabric takes the game directory from the launch; this stub always uses a run folder relative
     * to the working directory.
     */
    private static final FabricLoader INSTANCE = new FabricLoader(Path.of("run"));
    private static final String ON_SPAWN = "Lnet/minecraft/class_3222;method_34225()V";
    private final Path gameDir;
    private boolean launched;

    private FabricLoader(Path gameDir) {
        this.gameDir = gameDir;
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getGameDir() {
        return gameDir;
    }

    public Path getConfigDir() {
        try {
            return Files.createDirectories(gameDir.resolve("config"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Once per process: registries, then each mod's mixins, then its main and client entrypoints. */
    public synchronized void launch() {
        if (launched) {
            return;
        }
        launched = true;
        class_7923.bootstrap();
        try {
            List<JsonObject> mods = new ArrayList<>();
            for (URL url : Collections.list(getClass().getClassLoader().getResources("fabric.mod.json"))) {
                try (InputStream in = url.openStream()) {
                    mods.add(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
                }
            }
            for (JsonObject mod : mods) {
                for (JsonElement config : mod.getAsJsonArray("mixins")) {
                    applyMixins(readJson(config.getAsString()));
                }
            }
            // Fabric runs client entrypoints only in a client environment; this stub always runs
            // them, after every mod's main ones.
            for (String env : List.of("main", "client")) {
                for (JsonObject mod : mods) {
                    JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                    if (entrypoints != null && entrypoints.has(env)) {
                        for (JsonElement entry : entrypoints.getAsJsonArray(env)) {
                            Object instance = Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance();
                            if (instance instanceof ModInitializer main) {
                                main.onInitialize();
                            } else {
                                ((ClientModInitializer) instance).onInitializeClient();
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create an entrypoint", e);
        }
    }

    private JsonObject readJson(String resource) throws IOException {
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(resource)) {
            if (in == null) {
                throw new IOException("Missing resource " + resource);
            }
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * Applies each @Inject(at = @At("TAIL")) of the config's mixins: the refmap gives its target, and the
     * injector's body is copied into a static method (local 0 is then the target instance) that runs at the
     * target's tail. Only targets that the stand-in calls tail injectors for are known.
     */
    private void applyMixins(JsonObject config) throws IOException, ReflectiveOperationException {
        JsonObject refmap = readJson(config.get("refmap").getAsString()).getAsJsonObject("mappings");
        for (JsonElement name : config.getAsJsonArray("mixins")) {
            String className = config.get("package").getAsString() + "." + name.getAsString();
            ClassNode mixin = new ClassNode();
            try (InputStream in = getClass().getClassLoader().getResourceAsStream(className.replace('.', '/') + ".class")) {
                new ClassReader(in).accept(mixin, 0);
            }
            for (MethodNode method : mixin.methods) {
                AnnotationNode inject = find(method.visibleAnnotations, method.invisibleAnnotations);
                if (inject == null) {
                    continue;
                }
                String target = refmap.getAsJsonObject(mixin.name).get((String) ((List<?>) value(inject, "method")).get(0)).getAsString();
                String at = (String) value((AnnotationNode) ((List<?>) value(inject, "at")).get(0), "value");
                // Any other target or injection point throws here, where the Mixin library would
                // apply it.
                if (!ON_SPAWN.equals(target) || !"TAIL".equals(at)) {
                    throw new IllegalStateException("Unsupported injection " + target + " at " + at + " in " + className);
                }
                Method injector = defineStatic(mixin, method, Type.getObjectType("net/minecraft/class_3222"));
                String injectorName = method.name;
                class_3222.ON_SPAWN_TAIL.add(player -> {
                    try {
                        // Mixin merges the handler into the target class; here it runs as a static
                        // copy in a separate class with a non-cancellable CallbackInfo.
                        injector.invoke(null, player, new CallbackInfo(injectorName, false));
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                });
            }
        }
    }

    private static AnnotationNode find(List<AnnotationNode> visible, List<AnnotationNode> invisible) {
        List<AnnotationNode> all = new ArrayList<>();
        if (visible != null) {
            all.addAll(visible);
        }
        if (invisible != null) {
            all.addAll(invisible);
        }
        return all.stream().filter(a -> a.desc.equals("Lorg/spongepowered/asm/mixin/injection/Inject;")).findFirst().orElse(null);
    }

    private static Object value(AnnotationNode annotation, String key) {
        for (int i = 0; i < annotation.values.size(); i += 2) {
            if (annotation.values.get(i).equals(key)) {
                return annotation.values.get(i + 1);
            }
        }
        return null;
    }

    private static Method defineStatic(ClassNode mixin, MethodNode method, Type targetType) throws ReflectiveOperationException {
        ClassNode holder = new ClassNode();
        holder.visit(Opcodes.V17, Opcodes.ACC_PUBLIC | Opcodes.ACC_FINAL, mixin.name + "$" + method.name, null, "java/lang/Object", null);
        Type[] args = Type.getArgumentTypes(method.desc);
        Type[] withTarget = new Type[args.length + 1];
        withTarget[0] = targetType;
        System.arraycopy(args, 0, withTarget, 1, args.length);
        method.access = Opcodes.ACC_PUBLIC | Opcodes.ACC_STATIC;
        method.desc = Type.getMethodDescriptor(Type.VOID_TYPE, withTarget);
        method.localVariables = null;
        method.visibleAnnotations = null;
        method.invisibleAnnotations = null;
        holder.methods.add(method);
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES);
        holder.accept(writer);
        byte[] bytes = writer.toByteArray();
        ClassLoader parent = FabricLoader.class.getClassLoader();
        Class<?> defined = new ClassLoader(parent) {
            Class<?> define() {
                return defineClass(holder.name.replace('/', '.'), bytes, 0, bytes.length);
            }
        }.define();
        Class<?>[] params = new Class<?>[withTarget.length];
        for (int i = 0; i < withTarget.length; i++) {
            params[i] = Class.forName(withTarget[i].getClassName(), false, parent);
        }
        return defined.getMethod(method.name, params);
    }
}
