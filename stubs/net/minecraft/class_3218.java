// Stand-in for Minecraft's ServerWorld: the server's tick, block use and break flows, saved data and client sync.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

public class class_3218 extends class_1937 implements class_5281 {
    private final MinecraftServer server;
    private final class_26 persistentStateManager;
    private final class_3215 chunkManager = new class_3215(this);
    /** The local client's world, which mirrors this one's blocks. */
    @Nullable
    public class_1937 clientMirror;

    public class_3218(MinecraftServer server, class_26 persistentStateManager, long seed) {
        super(false, seed);
        this.server = server;
        this.persistentStateManager = persistentStateManager;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    public class_26 method_17983() {
        return persistentStateManager;
    }

    public class_3215 method_14178() {
        return chunkManager;
    }

    public int method_65096(class_2394 particle, double x, double y, double z, int count,
                            double dx, double dy, double dz, double speed) {
        particles += count;
        return count;
    }

    @Override
    protected void onBlockChanged(class_2338 pos, class_2680 state, @Nullable class_2586 blockEntity) {
        if (clientMirror != null) {
            clientMirror.method_8652(pos, state, 3);
            if (blockEntity != null) {
                chunkManager.method_14128(pos);
            }
        }
    }

    /** A server tick of this world: time, the server's queued tasks, block entities, entities, player collisions. */
    public void tick(Runnable queuedTasks) {
        time++;
        queuedTasks.run();
        tickBlockEntities();
        for (class_1297 entity : entities) {
            entity.tick();
            if (entity instanceof class_1542 item) {
                pickUp(item);
            }
            if (entity.isRemoved()) {
                entities.remove(entity);
            }
        }
        for (class_3222 player : server.method_3760().method_14571()) {
            class_2680 state = method_8320(player.method_24515());
            state.method_26204().method_9548(state, this, player.method_24515(), player, class_10774.NONE);
            player.tick();
        }
    }

    /** A living player who is not spectating and stands within a block of an item picks it up. */
    private void pickUp(class_1542 item) {
        for (class_3222 player : server.method_3760().method_14571()) {
            if (!player.dead && !player.method_7325() && Math.abs(player.x - item.x) <= 1 && Math.abs(player.z - item.z) <= 1
                    && Math.abs(player.y - item.y) <= 1) {
                player.method_7270(item.getStack());
                item.removed = item.getStack().method_7960();
                return;
            }
        }
    }

    /** A right-click: UseBlockCallback, then onUseWithItem, then onUse when the item passes to the block. */
    public class_1269 interactBlock(class_3222 player, class_1268 hand, class_3965 hit) {
        class_1269 result = UseBlockCallback.EVENT.invoker().interact(player, this, hand, hit);
        if (result != class_1269.field_5811) {
            return result;
        }
        class_2680 state = method_8320(hit.method_17777());
        result = state.method_26204().method_55765(player.method_5998(hand), state, this, hit.method_17777(), player, hand, hit);
        if (result == class_1269.field_52423 && hand == class_1268.field_5808) {
            result = state.method_26204().method_55766(state, this, hit.method_17777(), player, hit);
        }
        return result;
    }

    /** Breaking: PlayerBlockBreakEvents.BEFORE may cancel, then onBreak, then the block is removed. */
    public boolean tryBreakBlock(class_3222 player, class_2338 pos) {
        class_2680 state = method_8320(pos);
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(this, player, pos, state, method_8321(pos))) {
            return false;
        }
        class_2680 broken = state.method_26204().method_9576(this, pos, state, player);
        return method_8501(pos, class_2246.field_10124.method_9564()) && broken != null;
    }
}
