// Stand-in for Minecraft's BlockEntityRendererFactories: the renderer factory kept for each block-entity type.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class class_5616 {
    static final Map<class_2591<?>, class_5614<?>> FACTORIES = new ConcurrentHashMap<>();

    public static <T extends class_2586> void method_32144(class_2591<? extends T> type, class_5614<T> factory) {
        FACTORIES.put(type, factory);
    }
}
