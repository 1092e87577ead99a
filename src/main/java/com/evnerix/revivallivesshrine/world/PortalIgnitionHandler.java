package com.evnerix.revivallivesshrine.world;

import com.evnerix.revivallivesshrine.block.ModBlocks;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Handles igniting the Soul Nexus Portal frame.
 * Works similarly to vanilla Nether portals:
 * - Build a frame of portal frame blocks
 * - Right-click a frame block with the igniter item
 */
public class PortalIgnitionHandler {

    public static void register() {
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // Only the server checks for and builds the portal; clicks on the client fall through
            // unchanged.
            if (world.method_8608()) return class_1269.field_5811;

            class_1799 heldItem = player.method_5998(hand);

            // Must be holding the igniter item
            if (!heldItem.method_31574(class_1802.field_8884)) {
                return class_1269.field_5811;
            }

            class_2338 clickedPos = hitResult.method_17777();
            class_2680 clickedState = world.method_8320(clickedPos);

            // The player must click on a portal frame block
            if (!clickedState.method_27852(class_2246.field_27159)) {
                return class_1269.field_5811;
            }

            // Check for a valid portal structure in both axes
            class_2338 firePos = clickedPos.method_10093(hitResult.method_17780());

            // firePos is the block beside the clicked face. The first axis is tried first, so if
            // both axes fit, only that one is built. The pitch runs from 0.8 to 1.2: a random
            // float times 0.4, plus 0.8.
            if (trySpawnPortal(world, firePos, class_2350.class_2351.field_11048) ||
                    trySpawnPortal(world, firePos, class_2350.class_2351.field_11051)) {
                // Successfully spawned — play sound
                world.method_8396(null, firePos,
                        class_3417.field_14669,
                        class_3419.field_15245, 1.0f, world.method_8409().method_43057() * 0.4f + 0.8f);
                return class_1269.field_5812;
            }

            return class_1269.field_5811;
        });
    }

    /**
     * Try to create a portal along the given axis at the given position.
     * Scans for a valid frame of portal frame blocks, then fills the interior with
     * Soul Nexus Portal blocks.
     *
     * @param world the world
     * @param innerPos the position next to the clicked face of the frame
     * @param axis the horizontal axis the portal extends along
     * @return true if a portal was created
     */
    private static boolean trySpawnPortal(class_1937 world, class_2338 innerPos, class_2350.class_2351 axis) {
        // Find the bottom-left interior corner
        // We scan down and left to find the bottom-left
        class_2350 right = axis == class_2350.class_2351.field_11048 ? class_2350.field_11034 : class_2350.field_11035;
        // right is the direction used to measure width. left is used to walk to the starting
        // corner and to check the left frame column.
        class_2350 left = right.method_10153();

        class_2338 cursor = innerPos;

        // Move down to find the bottom
        int downDist = 0;
        // Descends through at most 21 air blocks. The block under the last step must be frame, or
        // the check below fails.
        while (downDist < 21 && world.method_8320(cursor.method_10074()).method_26215()) {
            cursor = cursor.method_10074();
            downDist++;
        }
        if (!world.method_8320(cursor.method_10074()).method_27852(class_2246.field_27159)) {
            return false;
        }

        // Move left to find the left edge
        int leftDist = 0;
        // The same walk leftwards, also capped at 21 steps.
        while (leftDist < 21 && world.method_8320(cursor.method_10093(left)).method_26215()) {
            cursor = cursor.method_10093(left);
            leftDist++;
        }
        if (!world.method_8320(cursor.method_10093(left)).method_27852(class_2246.field_27159)) {
            return false;
        }

        // This is the bottom interior cell of the left column, with frame directly below it and
        // directly to its left.
        class_2338 bottomLeftInside = cursor;

        // Measure width
        int width = 0;
        // Scanning up to 3 lets a gap of 3 or more fail the exact check instead of passing.
        while (width < 3 && world.method_8320(bottomLeftInside.method_10079(right, width)).method_26215()) {
            width++;
        }
        if (width != 2) return false; // Must be exactly 2 wide

        // Check right edge exists
        if (!world.method_8320(bottomLeftInside.method_10079(right, width)).method_27852(class_2246.field_27159)) {
            return false;
        }

        // Measure height
        int height = 0;
        // Both columns must be air at every level. The cap of 4 makes taller openings fail the
        // exact height check.
        while (height < 4 &&
                world.method_8320(bottomLeftInside.method_10086(height)).method_26215() &&
                world.method_8320(bottomLeftInside.method_10093(right).method_10086(height)).method_26215()) {
            height++;
        }
        if (height != 3) return false; // Must be exactly 3 tall

        // Check top and bottom edges
        if (!world.method_8320(bottomLeftInside.method_10086(height)).method_27852(class_2246.field_27159) ||
                !world.method_8320(bottomLeftInside.method_10093(right).method_10086(height)).method_27852(class_2246.field_27159)) {
            return false;
        }
        // Checks the floor under the right column; the left column's floor was already confirmed
        // while descending.
        if (!world.method_8320(bottomLeftInside.method_10093(right).method_10074()).method_27852(class_2246.field_27159)) {
            return false;
        }

        // Verify all left and right edges are frame blocks
        for (int y = 0; y < height; y++) {
            // The frame's corner blocks are never checked, so a frame with no corners still
            // passes.
            if (!world.method_8320(bottomLeftInside.method_10093(left).method_10086(y)).method_27852(class_2246.field_27159)) {
                return false;
            }
            if (!world.method_8320(bottomLeftInside.method_10079(right, width).method_10086(y)).method_27852(class_2246.field_27159)) {
                return false;
            }
        }

        // Spawn the portal!
        for (int x = 0; x < width; x++) {
            // Only the 2 by 3 interior is set. Any non-air block inside it has already failed the
            // scans.
            for (int y = 0; y < height; y++) {
                world.method_8501(
                        bottomLeftInside.method_10079(right, x).method_10086(y),
                        ModBlocks.SOUL_NEXUS_PORTAL.method_9564()
                );
            }
        }

        return true;
    }
}
