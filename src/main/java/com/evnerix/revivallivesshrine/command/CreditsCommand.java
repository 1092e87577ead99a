/*
 * Provides the /credits command node, which prints a framed block of chat lines to whoever runs
 * it: a title, an author line with a hover tooltip, a clickable website line, thanks entries and a
 * licence note. The node sets no permission requirement, and register adds nothing, so the command
 * exists only where getCreditsNode's builder is attached.
 */
package com.evnerix.revivallivesshrine.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.net.URI;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_5250;

/**
 * /credits — shows mod credits with clickable website link.
 */
public class CreditsCommand {

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Intentionally empty; the node is exposed through getCreditsNode()
    }

    /**
     * Each call returns a fresh builder wired to execute, so it can be attached under more than
     * one parent.
     */
    public static LiteralArgumentBuilder<class_2168> getCreditsNode() {
        return class_2170.method_9247("credits")
                .executes(CreditsCommand::execute);
    }

    private static int execute(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();

        // Empty messages act as spacer lines, and the order of these calls is the order in which
        // the lines appear in chat.
        source.method_45068(class_2561.method_43470(""));
        source.method_45068(class_2561.method_43470("  ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
                .method_27692(class_124.field_1064));

        // Title
        source.method_45068(class_2561.method_43470("  ✦ ")
                .method_27692(class_124.field_1076)
                .method_10852(class_2561.method_43470("Revival Lives Shrine").method_27695(class_124.field_1076, class_124.field_1067))
                .method_10852(class_2561.method_43470(" ✦").method_27692(class_124.field_1076)));

        source.method_45068(class_2561.method_43470("  Version 1.0.0")
                .method_27692(class_124.field_1080));

        source.method_45068(class_2561.method_43470(""));

        // Creator
        source.method_45068(class_2561.method_43470("  ")
                .method_10852(class_2561.method_43470("Created by").method_27692(class_124.field_1080)));

        // The style is read from the composed line, extended and set back, so the tooltip covers
        // the indent and the name together.
        class_5250 creatorName = class_2561.method_43470("  ")
                .method_10852(class_2561.method_43470("★ Rowan Ashby")
                        .method_27695(class_124.field_1065, class_124.field_1067));
        creatorName.method_10862(creatorName.method_10866().method_10949(
                new class_2568.class_10613(class_2561.method_43470("creator-site.example").method_27692(class_124.field_1075))));
        source.method_45068(creatorName);

        // Website - clickable
        class_5250 website = class_2561.method_43470("  ")
                .method_10852(class_2561.method_43470("🌐 ").method_27692(class_124.field_1068))
                .method_10852(class_2561.method_43470("creator-site.example")
                        .method_27695(class_124.field_1075, class_124.field_1073));
        // new URI throws a checked URISyntaxException, which is why this needs a try. On failure,
        // the line keeps its child's underline and color but gets no click or hover.
        try {
            website.method_10862(website.method_10866()
                    .method_10958(new class_2558.class_10608(new URI("https://creator-site.example")))
                    .method_10949(new class_2568.class_10613(
                            class_2561.method_43470("Click to visit creator-site.example").method_27692(class_124.field_1060))));
        } catch (Exception e) {
            // Leave the line unstyled if the link cannot be built
        }
        // Sent whether or not the link was attached.
        source.method_45068(website);

        source.method_45068(class_2561.method_43470(""));

        // Special thanks
        source.method_45068(class_2561.method_43470("  ")
                .method_10852(class_2561.method_43470("Special Thanks").method_27692(class_124.field_1080)));
        // Each thanks entry is one message built from an indent, a name and a description in
        // different colors.
        source.method_45068(class_2561.method_43470("  ")
                .method_10852(class_2561.method_43470("♦ Skylark42").method_27692(class_124.field_1060))
                .method_10852(class_2561.method_43470(" — Helped with development").method_27692(class_124.field_1063)));
        source.method_45068(class_2561.method_43470("  ")
                .method_10852(class_2561.method_43470("♦ Emberfall").method_27692(class_124.field_1060))
                .method_10852(class_2561.method_43470(" — Helped with development").method_27692(class_124.field_1063)));

        source.method_45068(class_2561.method_43470(""));
        source.method_45068(class_2561.method_43470("  ")
                .method_10852(class_2561.method_43470("Licensed under MIT").method_27695(class_124.field_1063, class_124.field_1056)));
        source.method_45068(class_2561.method_43470("  ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
                .method_27692(class_124.field_1064));
        source.method_45068(class_2561.method_43470(""));

        // Always reports success, since no step above returns early.
        return 1;
    }
}
