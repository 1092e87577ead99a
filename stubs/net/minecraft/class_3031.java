// Stand-in for Minecraft's Feature.
package net.minecraft;

import com.mojang.serialization.Codec;

public abstract class class_3031<FC> {
    private final Codec<FC> configCodec;

    protected class_3031(Codec<FC> configCodec) {
        this.configCodec = configCodec;
    }

    /**
     * Minecraft's returns a configured-feature codec instead.
     */
    public Codec<FC> getCodec() {
        return configCodec;
    }

    public abstract boolean method_13151(class_5821<FC> context);
}
