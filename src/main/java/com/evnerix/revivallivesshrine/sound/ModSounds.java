/*
 * Registers three sound events under the mod's namespace during static initialization. register()
 * only logs, but calling it initializes the class and so runs those registrations.
 */
package com.evnerix.revivallivesshrine.sound;

import com.evnerix.revivallivesshrine.RevivalLivesShrineMod;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class ModSounds {

    public static final class_3414 ACTIVATION = registerSound("activation");
    public static final class_3414 REVIVE = registerSound("revive");
    public static final class_3414 LIFE_LOST = registerSound("life_lost");

    /**
     * One id serves as both the sound event's own id and its registry key, and the fields hold the
     * value the registry returns.
     */
    private static class_3414 registerSound(String name) {
        class_2960 id = class_2960.method_60655(RevivalLivesShrineMod.MOD_ID, name);
        class_3414 event = class_3414.method_47908(id);
        return class_2378.method_10230(class_7923.field_41172, id, event);
    }

    public static void register() {
        RevivalLivesShrineMod.LOGGER.info("[RevivalLivesShrine] Registering sounds");
    }
}
