// Stand-in for Minecraft's World: blocks (air where unset), block entities, entities, time and random; particles and sounds are counted.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

/**
 * One concrete class serves both sides via the client flag, where Minecraft has separate client
 * and server worlds.
 */
public class class_1937 implements class_4538 {
    public final class_5819 field_9229;
    protected final Map<class_2338, class_2680> blocks = new ConcurrentHashMap<>();
    protected final Map<class_2338, class_2586> blockEntities = new ConcurrentHashMap<>();
    protected final List<class_1297> entities = new CopyOnWriteArrayList<>();
    private final boolean client;
    protected long time;
    public int particles;
    public int sounds;

    public class_1937(boolean client, long seed) {
        this.client = client;
        this.field_9229 = new class_5819(seed);
    }

    @Override
    public boolean method_8608() {
        return client;
    }

    @Nullable
    public MinecraftServer method_8503() {
        return null;
    }

    public long method_8510() {
        return time;
    }

    public class_5819 method_8409() {
        return field_9229;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    @Override
    @Nullable
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public Map<class_2338, class_2680> getBlocks() {
        return blocks;
    }

    public List<class_1297> getEntities() {
        return entities;
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    /**
     * Sets the state; a changed state runs the old state's onStateReplaced (server side), a changed block
     * swaps the block entity, then each neighbour takes what its getStateForNeighborUpdate returns.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (old.equals(state)) {
            return false;
        }
        if (state.method_26215()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        if (this instanceof class_3218 serverWorld) {
            old.method_26204().method_66388(old, serverWorld, pos, false);
        }
        class_2586 blockEntity = blockEntities.get(pos);
        if (old.method_26204() != state.method_26204()) {
            if (blockEntity != null) {
                blockEntity.method_11012();
            }
            blockEntities.remove(pos);
            blockEntity = null;
            if (state.method_26204() instanceof class_2237 provider) {
                blockEntity = provider.method_10123(pos, state);
                if (blockEntity != null) {
                    blockEntity.setWorld(this);
                    blockEntities.put(pos, blockEntity);
                }
            }
        }
        onBlockChanged(pos, state, blockEntity);
        for (class_2350 direction : class_2350.values()) {
            class_2338 neighborPos = pos.method_10093(direction);
            class_2680 neighbor = method_8320(neighborPos);
            // Flags are ignored and neighbours always updated with a null tick view; Minecraft
            // honours the flags and also calls onBlockAdded on the new state.
            class_2680 updated = neighbor.method_26204().method_9559(neighbor, this, null, neighborPos,
                    direction.method_10153(), pos, state, field_9229);
            if (!updated.equals(neighbor)) {
                method_8652(neighborPos, updated, flags);
            }
        }
        return true;
    }

    /** Called after a block change, with the block entity now at the position (if any). */
    protected void onBlockChanged(class_2338 pos, class_2680 state, @Nullable class_2586 blockEntity) {
    }

    public boolean method_8649(class_1297 entity) {
        // Always adds and returns true, even for a repeat; Minecraft refuses a duplicate UUID and
        // returns false.
        entities.add(entity);
        return true;
    }

    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
        particles++;
    }

    public void method_43128(@Nullable class_1657 player, double x, double y, double z, class_3414 sound,
                             class_3419 category, float volume, float pitch) {
        // Only counted; Minecraft's server world sends the sound to nearby players.
        sounds++;
    }

    public void method_8396(@Nullable class_1657 player, class_2338 pos, class_3414 sound, class_3419 category,
                            float volume, float pitch) {
        method_43128(player, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch);
    }

    /** Runs each block entity's ticker for this side; one removed during the tick is skipped. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tickBlockEntities() {
        for (class_2586 blockEntity : new ArrayList<>(blockEntities.values())) {
            class_2338 pos = blockEntity.getPos();
            class_2680 state = method_8320(pos);
            if (blockEntities.get(pos) == blockEntity && state.method_26204() instanceof class_2237 provider) {
                class_5558 ticker = provider.method_31645(this, state, (class_2591) blockEntity.getType());
                if (ticker != null) {
                    ticker.tick(this, pos, state, blockEntity);
                }
            }
        }
    }
}
