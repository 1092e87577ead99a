/*
 * Payload record holding two ints, lives and maxLives, tagged by an ID built from
 * ModNetworking.LIVES_SYNC_ID.
 */
package com.evnerix.revivallivesshrine.network;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Payload carrying the player's current and maximum life count.
 */
public record LivesSyncPayload(int lives, int maxLives) implements class_8710 {

    public static final class_8710.class_9154<LivesSyncPayload> ID =
            new class_8710.class_9154<>(ModNetworking.LIVES_SYNC_ID);

    /**
     * The codec writes lives then maxLives and reads them back in that order into the constructor,
     * so swapping the pairs changes the encoded layout.
     */
    public static final class_9139<class_9129, LivesSyncPayload> CODEC =
            class_9139.method_56435(
                    class_9135.field_49675, LivesSyncPayload::lives,
                    class_9135.field_49675, LivesSyncPayload::maxLives,
                    LivesSyncPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
