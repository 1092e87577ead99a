// Stand-in for Minecraft's RegistryByteBuf: a growable byte buffer written, then read, in order.
package net.minecraft;

import java.nio.ByteBuffer;

public class class_9129 {
    private ByteBuffer buffer = ByteBuffer.allocate(64);

    public void writeInt(int value) {
        if (buffer.remaining() < 4) {
            buffer = ByteBuffer.allocate(buffer.capacity() * 2).put(buffer.flip());
        }
        buffer.putInt(value);
    }

    public int readInt() {
        return buffer.getInt();
    }

    /** Switches from writing to reading what was written. */
    public class_9129 flip() {
        buffer.flip();
        return this;
    }
}
