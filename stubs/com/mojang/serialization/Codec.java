// Stand-in for DataFixerUpper's Codec: encodes to and decodes from plain values (maps, lists, strings, numbers).
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface Codec<A> {
    Codec<String> STRING = of(v -> v, v -> {
        if (!(v instanceof String s)) {
            throw new IllegalArgumentException("Not a string: " + v);
        }
        return s;
    });
    Codec<Integer> INT = of(v -> v, v -> {
        if (!(v instanceof Number n)) {
            throw new IllegalArgumentException("Not a number: " + v);
        }
        return n.intValue();
    });

    /**
     * Encodes straight to plain objects and signals bad input by throwing; DataFixerUpper codecs
     * work through DynamicOps and return a DataResult error instead.
     */
    Object encode(A value);

    A decode(Object value);

    static <A> Codec<A> of(java.util.function.Function<A, Object> encoder, java.util.function.Function<Object, A> decoder) {
        return new Codec<>() {
            @Override
            public Object encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(Object value) {
                return decoder.apply(value);
            }
        };
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return of(map -> {
            Map<Object, Object> out = new LinkedHashMap<>();
            map.forEach((k, v) -> out.put(keyCodec.encode(k), valueCodec.encode(v)));
            return out;
        }, value -> {
            if (!(value instanceof Map<?, ?> in)) {
                throw new IllegalArgumentException("Not a map: " + value);
            }
            Map<K, V> out = new LinkedHashMap<>();
            in.forEach((k, v) -> out.put(keyCodec.decode(k), valueCodec.decode(v)));
            return out;
        });
    }

    default Codec<List<A>> listOf() {
        return of(list -> list.stream().map(this::encode).toList(), value -> {
            if (!(value instanceof List<?> in)) {
                throw new IllegalArgumentException("Not a list: " + value);
            }
            return in.stream().map(this::decode).toList();
        });
    }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override
            public void encode(A value, Map<String, Object> out) {
                out.put(name, self.encode(value));
            }

            @Override
            public A decode(Map<?, ?> in) {
                if (!in.containsKey(name)) {
                    throw new IllegalArgumentException("No key " + name);
                }
                return self.decode(in.get(name));
            }
        };
    }
}
