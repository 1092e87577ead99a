package com.evnerix.revivallivesshrine.network;

import com.evnerix.revivallivesshrine.RevivalLivesShrineMod;

import net.minecraft.class_2960;

/**
 * Networking identifiers.
 */
public class ModNetworking {

    // Identifier of the lives sync payload
    public static final class_2960 LIVES_SYNC_ID = class_2960.method_60655(RevivalLivesShrineMod.MOD_ID, "lives_sync");
}
