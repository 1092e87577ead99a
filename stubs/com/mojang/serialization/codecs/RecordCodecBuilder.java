// Stand-in for DataFixerUpper's RecordCodecBuilder, for records of one field.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> field;

    public RecordCodecBuilder(Function<O, F> getter, MapCodec<F> field) {
        this.getter = getter;
        this.field = field;
    }

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {
        public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> f1) {
            return new P1<>(f1);
        }
    }

    public record P1<O, F1>(RecordCodecBuilder<O, F1> f1) {
        public Codec<O> apply(Instance<O> instance, Function<F1, O> constructor) {
            return Codec.of(value -> {
                Map<String, Object> out = new LinkedHashMap<>();
                f1.field.encode(f1.getter.apply(value), out);
                return out;
            }, value -> {
                // Throws on a non-map, where the real record codec returns an error result
                // instead.
                if (!(value instanceof Map<?, ?> in)) {
                    throw new IllegalArgumentException("Not a map: " + value);
                }
                return constructor.apply(f1.field.decode(in));
            });
        }
    }
}
