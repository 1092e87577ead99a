// Stand-in for Minecraft's ServerChunkManager: sends a block entity's update packet to the local client's world.
package net.minecraft;

public class class_3215 {
    private final class_3218 world;

    class_3215(class_3218 world) {
        this.world = world;
    }

    public void method_14128(class_2338 pos) {
        class_2586 blockEntity = world.method_8321(pos);
        if (world.clientMirror == null || blockEntity == null) {
            return;
        }
        if (blockEntity.method_38235() instanceof class_2622 packet) {
            class_2586 mirrored = world.clientMirror.method_8321(packet.pos());
            if (mirrored != null && mirrored.getType() == packet.type()) {
                mirrored.read(packet.nbt());
            }
        }
    }
}
