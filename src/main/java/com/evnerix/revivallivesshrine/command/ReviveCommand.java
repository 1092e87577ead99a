/*
 * Registers the "revivallivesshrine" command tree. Its "lives" subcommand reports the calling
 * player's life count. The credits, admin and help subnodes come from other command classes. The
 * count is read from the server's LivesManager, which returns the configured default for players
 * it does not track yet.
 */
package com.evnerix.revivallivesshrine.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.evnerix.revivallivesshrine.data.LivesManager;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Registers all RevivalLivesShrine commands.
 */
public class ReviveCommand {

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
                class_2170.method_9247("revivallivesshrine")
                        .then(class_2170.method_9247("lives")
                                .executes(ReviveCommand::executeLives))
                        .then(CreditsCommand.getCreditsNode())
                        .then(AdminCommand.getAdminNode())
                        .then(HelpCommand.getHelpNode())
        );
    }

    private static int executeLives(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();

        // Only a player source is accepted. Any other source gets an error message and a result of
        // 0, and the lives lookup is never reached.
        if (player == null) {
            source.method_9213(class_2561.method_43470("This command can only be used by a player."));
            return 0;
        }

        LivesManager livesManager = LivesManager.get(source.method_9211());
        int lives = livesManager.getLives(player.method_5667());

        // Zero and negative counts both mean no lives. For example, a stored 0 or -1 gives the
        // waiting message, while 3 gives "You have 3 lives remaining." with the number styled
        // apart from the rest.
        if (lives <= 0) {
            player.method_7353(class_2561.method_43470("You have no lives remaining. Waiting for revival...")
                    .method_27692(class_124.field_1061), false);
        } else {
            player.method_7353(
                    class_2561.method_43470("You have ")
                            .method_27692(class_124.field_1060)
                            .method_10852(class_2561.method_43470(String.valueOf(lives))
                                    .method_27695(class_124.field_1068, class_124.field_1067))
                            .method_10852(class_2561.method_43470(" lives remaining.")
                                    .method_27692(class_124.field_1060)),
                    false
            );
        }

        // Both branches return 1, so a player query succeeds even when the player has no lives
        // left.
        return 1;
    }
}
