// Stand-in for Minecraft's MinecraftClient (no renderer): the local player's world mirror, its tick, and recorded rendering.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import org.jetbrains.annotations.Nullable;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public final class_757 field_1773 = new class_757();
    public final class_327 field_1772 = new class_327();
    private final class_918 itemRenderer = new class_918();
    private final Map<class_2591<?>, class_827<?>> renderers = new HashMap<>();
    @Nullable
    public class_1937 world;
    @Nullable
    private class_3222 player;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_918 method_1480() {
        return itemRenderer;
    }

    public boolean isLocalPlayer(class_3222 candidate) {
        return player != null && player.method_5667().equals(candidate.method_5667());
    }

    /** The first player to join is the local one: his client world copies the server's blocks and block-entity data. */
    public void join(class_3218 serverWorld, class_3222 joining) {
        // When the player already set is still online on the same server, a later joiner leaves
        // both that local player and the mirror world unchanged.
        if (player != null && player.method_5682() == joining.method_5682() && player.method_5682().method_3760().method_14571().contains(player)) {
            return;
        }
        player = joining;
        world = new class_1937(true, 0);
        serverWorld.clientMirror = world;
        serverWorld.getBlocks().forEach((pos, state) -> {
            world.method_8652(pos, state, 3);
            class_2586 source = serverWorld.method_8321(pos);
            class_2586 mirrored = world.method_8321(pos);
            if (source != null && mirrored != null) {
                mirrored.read(source.method_16887(class_7225.class_7874.EMPTY));
            }
        });
    }

    /** Client tickers, then randomDisplayTick of every block within 16 blocks of the local player. */
    public void tick() {
        if (world == null || player == null) {
            return;
        }
        world.time++;
        world.tickBlockEntities();
        class_2338 center = player.method_24515();
        // Every block within 16 on each axis gets randomDisplayTick on every tick, whereas
        // Minecraft's client samples random positions around the player.
        world.getBlocks().forEach((pos, state) -> {
            if (Math.abs(pos.method_10263() - center.method_10263()) <= 16 && Math.abs(pos.method_10264() - center.method_10264()) <= 16
                    && Math.abs(pos.method_10260() - center.method_10260()) <= 16) {
                state.method_26204().method_9496(state, world, pos, world.field_9229);
            }
        });
    }

    /** Renders the client block entity at pos and returns what the text and item renderers recorded. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<String> renderBlockEntity(class_2338 pos) {
        List<String> drawn = new ArrayList<>();
        class_2586 blockEntity = world == null ? null : world.method_8321(pos);
        if (blockEntity == null || !class_5616.FACTORIES.containsKey(blockEntity.getType())) {
            return drawn;
        }
        class_827 renderer = renderers.computeIfAbsent(blockEntity.getType(),
                type -> class_5616.FACTORIES.get(type).create(new class_5614.class_5615(field_1772)));
        field_1772.drawn.clear();
        itemRenderer.drawn.clear();
        class_4587 matrices = new class_4587();
        renderer.method_3569(blockEntity, 0, matrices, class_4597.NONE, 0xF000F0, 0, new class_243(0, 0, 0));
        if (!matrices.isEmpty()) {
            throw new IllegalStateException("Matrix stack left unbalanced");
        }
        drawn.addAll(field_1772.drawn);
        drawn.addAll(itemRenderer.drawn);
        return drawn;
    }

    public List<String> renderHud() {
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779());
        return context.drawn;
    }
}
