/*
 * Builds a Brigadier literal subtree rooted at "help" and answers each of its topics with fixed
 * lines of styled text. getHelpNode wires the bare "help" literal to showMainHelp and nine child
 * literals each to its own show method, and Brigadier calls that method with the CommandContext
 * when the parsed input ends on the node. Each show method takes the source from the context,
 * builds every line with method_43470, styles it with class_124 constants, may join extra styled
 * pieces with method_10852, and passes the result to method_45068. No state is shared between
 * calls and no text is computed, so every run produces the same lines and returns 1.
 */
package com.evnerix.revivallivesshrine.command;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

/**
 * Help sub-command nodes for the revivallivesshrine command tree.
 */
public class HelpCommand {

    /**
     * Returns the "help" node with its topic sub-nodes:
     * lives, shrine, ritual, soulshard, admin, pedestal, recipes, islands, portal.
     * Each sub-node shows a focused help topic.
     */
    public static LiteralArgumentBuilder<class_2168> getHelpNode() {
        // The executes on the root literal makes "help" runnable with no topic, and each then adds
        // a sibling child, so input such as "help ritual" ends on the child and runs only that
        // child's method. The children are registered in a different order from the topic list
        // showMainHelp prints (admin sits in the middle here but comes last there); neither order
        // depends on the other. No requires predicate is set on any of these nodes, so the admin
        // topic carries no check of its own. Adding a topic needs a new literal here and, if it
        // should be listed, a new line in showMainHelp.
        return class_2170.method_9247("help")
            .executes(HelpCommand::showMainHelp)
            .then(class_2170.method_9247("lives")
                .executes(HelpCommand::showLivesHelp))
            .then(class_2170.method_9247("shrine")
                .executes(HelpCommand::showShrineHelp))
            .then(class_2170.method_9247("ritual")
                .executes(HelpCommand::showRitualHelp))
            .then(class_2170.method_9247("soulshard")
                .executes(HelpCommand::showSoulShardHelp))
            .then(class_2170.method_9247("admin")
                .executes(HelpCommand::showAdminHelp))
            .then(class_2170.method_9247("pedestal")
                .executes(HelpCommand::showPedestalHelp))
            .then(class_2170.method_9247("recipes")
                .executes(HelpCommand::showRecipesHelp))
            .then(class_2170.method_9247("islands")
                .executes(HelpCommand::showIslandsHelp))
            .then(class_2170.method_9247("portal")
                .executes(HelpCommand::showPortalHelp));
    }

    /**
     * Runs for "help" with no topic. It prints a banner, an index of every help topic with a
     * one-line summary, and then two commands that live outside this subtree. The method only
     * sends lines and never inspects the context beyond getSource.
     */
    private static int showMainHelp(CommandContext<class_2168> context) {
        // The source is read once and reused for every line, so all output goes to whatever source
        // issued the command.
        class_2168 source = context.getSource();
        // The same escape string is used above and below the title to frame it. Both calls style
        // it with the one-constant method_27692 call, so the two framing lines always match.
        source.method_45068(class_2561.method_43470("\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550").method_27692(class_124.field_1064));
        // The title uses method_27695, the two-constant styling call, combining field_1076 with
        // field_1067. This pairing is repeated for the title of every topic method below.
        source.method_45068(class_2561.method_43470("\u2726 Revival Lives Shrine \u2014 Help \u2726").method_27695(class_124.field_1076, class_124.field_1067));
        source.method_45068(class_2561.method_43470("\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550").method_27692(class_124.field_1064));
        // A line built from an empty string serves as a spacer between the banner and the topic
        // list.
        source.method_45068(class_2561.method_43470(""));
        // Section headers in this method use field_1065 alone, which sets them apart from the
        // command lines below, styled with field_1075.
        source.method_45068(class_2561.method_43470("Available help topics:").method_27692(class_124.field_1065));
        // Each index entry is one method_45068 call: the command text styled with field_1075, plus
        // a description joined by method_10852 and styled with field_1080. Because the joined
        // piece carries its own style, the description keeps field_1080 and does not take the
        // command's styling.
        source.method_45068(class_2561.method_43470(" /revivallivesshrine help lives")
            .method_27692(class_124.field_1075)
            .method_10852(class_2561.method_43470(" \u2014 Check your lives").method_27692(class_124.field_1080)));
        source.method_45068(class_2561.method_43470(" /revivallivesshrine help shrine")
            .method_27692(class_124.field_1075)
            .method_10852(class_2561.method_43470(" \u2014 How to build the shrine").method_27692(class_124.field_1080)));
        source.method_45068(class_2561.method_43470(" /revivallivesshrine help ritual")
            .method_27692(class_124.field_1075)
            .method_10852(class_2561.method_43470(" \u2014 How to perform the ritual").method_27692(class_124.field_1080)));
        source.method_45068(class_2561.method_43470(" /revivallivesshrine help soulshard")
            .method_27692(class_124.field_1075)
            .method_10852(class_2561.method_43470(" \u2014 About Soul Shards").method_27692(class_124.field_1080)));
        source.method_45068(class_2561.method_43470(" /revivallivesshrine help pedestal")
            .method_27692(class_124.field_1075)
            .method_10852(class_2561.method_43470(" \u2014 Using pedestals").method_27692(class_124.field_1080)));
        source.method_45068(class_2561.method_43470(" /revivallivesshrine help recipes")
            .method_27692(class_124.field_1075)
            .method_10852(class_2561.method_43470(" \u2014 Crafting recipes").method_27692(class_124.field_1080)));
        source.method_45068(class_2561.method_43470(" /revivallivesshrine help islands")
            .method_27692(class_124.field_1075)
            .method_10852(class_2561.method_43470(" \u2014 Soul Nexus Sky Islands").method_27692(class_124.field_1080)));
        source.method_45068(class_2561.method_43470(" /revivallivesshrine help portal")
            .method_27692(class_124.field_1075)
            .method_10852(class_2561.method_43470(" \u2014 Building a Sky Portal").method_27692(class_124.field_1080)));
        // The admin entry is listed last here even though it is registered fifth in getHelpNode.
        // The "(OP only)" note is literal text; nothing in this method checks the caller's level.
        source.method_45068(class_2561.method_43470(" /revivallivesshrine help admin")
            .method_27692(class_124.field_1075)
            .method_10852(class_2561.method_43470(" \u2014 Admin commands (OP only)").method_27692(class_124.field_1080)));
        // A second spacer separates the help topics from the commands outside the help subtree.
        source.method_45068(class_2561.method_43470(""));
        source.method_45068(class_2561.method_43470("Other commands:").method_27692(class_124.field_1065));
        // These two entries name the "lives" and "credits" commands, which are not registered in
        // this class. Only their text is printed here, and typing them does not pass through this
        // node.
        source.method_45068(class_2561.method_43470(" /revivallivesshrine lives").method_27692(class_124.field_1075)
            .method_10852(class_2561.method_43470(" \u2014 Show your current lives").method_27692(class_124.field_1080)));
        source.method_45068(class_2561.method_43470(" /revivallivesshrine credits").method_27692(class_124.field_1075)
            .method_10852(class_2561.method_43470(" \u2014 Mod credits").method_27692(class_124.field_1080)));
        // Brigadier returns this int as the command result. Every path through the method reaches
        // this line, so the result is always 1 and there is no failure value.
        return 1;
    }

    /**
     * Prints the lives topic: a title, a divider, and five bullets. The starting life count is not
     * given a number, and the one-life cost per death is literal text.
     */
    private static int showLivesHelp(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        source.method_45068(class_2561.method_43470("\u2726 Lives System \u2726").method_27695(class_124.field_1076, class_124.field_1067));
        // Every topic method uses this same divider escape string under its title, styled with
        // field_1064. Changing the look of the topics means editing it in each method separately.
        source.method_45068(class_2561.method_43470("\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501").method_27692(class_124.field_1064));
        source.method_45068(class_2561.method_43470("\u2022 Every player starts with a set number of lives.").method_27692(class_124.field_1068));
        source.method_45068(class_2561.method_43470("\u2022 Each death costs 1 life.").method_27692(class_124.field_1068));
        // The loss rule uses field_1061 and the revival hint that follows uses field_1060, giving
        // each of the two bullets its own style.
        source.method_45068(class_2561.method_43470("\u2022 When you run out of lives, you become a spectator.").method_27692(class_124.field_1061));
        source.method_45068(class_2561.method_43470("\u2022 Your friends must perform a Revival Ritual to bring you back!").method_27692(class_124.field_1060));
        // Three pieces are chained into one line so that the command can be styled with field_1075
        // while the text on either side stays field_1080.
        source.method_45068(class_2561.method_43470("\u2022 Use ").method_27692(class_124.field_1080)
            .method_10852(class_2561.method_43470("/revivallivesshrine lives").method_27692(class_124.field_1075))
            .method_10852(class_2561.method_43470(" to check your remaining lives.").method_27692(class_124.field_1080)));
        return 1;
    }

    /**
     * Prints the shrine build steps as a numbered list. The numbers are part of each string, so
     * inserting a step means renumbering the strings that follow by hand.
     */
    private static int showShrineHelp(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        source.method_45068(class_2561.method_43470("\u2726 Building the Shrine \u2726").method_27695(class_124.field_1076, class_124.field_1067));
        source.method_45068(class_2561.method_43470("\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501").method_27692(class_124.field_1064));
        source.method_45068(class_2561.method_43470("1. Place a Revival Shrine block in the center.").method_27692(class_124.field_1068));
        source.method_45068(class_2561.method_43470("2. Place 4 Ritual Pedestals around it:").method_27692(class_124.field_1068));
        // The "3 blocks away" distance and the four directions are literal text, not derived from
        // any value in this class.
        source.method_45068(class_2561.method_43470("   North, South, East, West \u2014 3 blocks away.").method_27692(class_124.field_1080));
        source.method_45068(class_2561.method_43470("3. Pedestals glow blue when empty and ready.").method_27692(class_124.field_1075));
        // The four item bullets below are indented with spaces inside the string and all share
        // field_1076. The list must be kept in step with the "all 4 items" wording in
        // showRitualHelp, since both are written out by hand.
        source.method_45068(class_2561.method_43470("4. Place the required items on any pedestal:").method_27692(class_124.field_1068));
        source.method_45068(class_2561.method_43470("   \u2022 Soul Shard (of the dead player)").method_27692(class_124.field_1076));
        source.method_45068(class_2561.method_43470("   \u2022 Nether Star").method_27692(class_124.field_1076));
        source.method_45068(class_2561.method_43470("   \u2022 Totem of Undying").method_27692(class_124.field_1076));
        source.method_45068(class_2561.method_43470("   \u2022 Diamond Block").method_27692(class_124.field_1076));
        // The final step uses field_1065, so the activation instruction is styled apart from the
        // preceding field_1068 steps.
        source.method_45068(class_2561.method_43470("5. Right-click the shrine to activate the ritual!").method_27692(class_124.field_1065));
        return 1;
    }

    /**
     * Prints the ritual rules: setup, duration, pedestal colors, the one-minute protection window,
     * and what is consumed. Each figure shown (4 items, 8 seconds, 1 minute) is a fixed string.
     */
    private static int showRitualHelp(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        source.method_45068(class_2561.method_43470("\u2726 The Revival Ritual \u2726").method_27695(class_124.field_1076, class_124.field_1067));
        source.method_45068(class_2561.method_43470("\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501").method_27692(class_124.field_1064));
        source.method_45068(class_2561.method_43470("\u2022 Place all 4 items on the pedestals (any order).").method_27692(class_124.field_1068));
        source.method_45068(class_2561.method_43470("\u2022 Right-click the shrine to begin.").method_27692(class_124.field_1068));
        source.method_45068(class_2561.method_43470("\u2022 The ritual takes about 8 seconds.").method_27692(class_124.field_1068));
        source.method_45068(class_2561.method_43470("\u2022 Pedestals turn red/gold when the shrine activates!").method_27692(class_124.field_1061));
        // This bullet is the only one here styled with two constants, field_1065 and field_1067,
        // which marks the protection window apart from the bullets around it.
        source.method_45068(class_2561.method_43470("\u2022 After revival, the shrine stays active for 1 minute.")
            .method_27695(class_124.field_1065, class_124.field_1067));
        // One sentence is split across two method_45068 calls, and the second string starts with
        // two spaces to line up under the bullet text. Editing the sentence means changing both
        // calls together.
        source.method_45068(class_2561.method_43470("\u2022 During this minute, if the revived player dies again,")
            .method_27692(class_124.field_1065));
        source.method_45068(class_2561.method_43470("  they are automatically revived by the shrine!")
            .method_27692(class_124.field_1065));
        source.method_45068(class_2561.method_43470("\u2022 After the protection period, the shrine self-destructs.")
            .method_27692(class_124.field_1080));
        source.method_45068(class_2561.method_43470("\u2022 All ritual items are consumed.").method_27692(class_124.field_1061));
        return 1;
    }

    /**
     * Prints five bullets on soul shards. Each bullet is a separate literal string with its own
     * single color, and none is joined to another.
     */
    private static int showSoulShardHelp(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        source.method_45068(class_2561.method_43470("\u2726 Soul Shards \u2726").method_27695(class_124.field_1076, class_124.field_1067));
        source.method_45068(class_2561.method_43470("\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501").method_27692(class_124.field_1064));
        source.method_45068(class_2561.method_43470("\u2022 When a player loses their last life, a Soul Shard drops.").method_27692(class_124.field_1068));
        source.method_45068(class_2561.method_43470("\u2022 The shard is bound to that player's soul.").method_27692(class_124.field_1068));
        source.method_45068(class_2561.method_43470("\u2022 Pick it up and place it on a pedestal for the ritual.").method_27692(class_124.field_1075));
        source.method_45068(class_2561.method_43470("\u2022 Each shard can only revive the player it belongs to.").method_27692(class_124.field_1080));
        source.method_45068(class_2561.method_43470("\u2022 The shard glows with the player's soul \u2014 don't lose it!").method_27692(class_124.field_1065));
        return 1;
    }

    /**
     * Prints the admin topic. The only command it documents is "admin revive <player>"; the
     * "<player>" part is plain text in the string, not a Brigadier argument.
     */
    private static int showAdminHelp(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        source.method_45068(class_2561.method_43470("\u2726 Admin Commands \u2726").method_27695(class_124.field_1076, class_124.field_1067));
        source.method_45068(class_2561.method_43470("\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501").method_27692(class_124.field_1064));
        // This note combines field_1080 with field_1056 through the two-constant call. The level
        // it names is text only and is not checked against the caller.
        source.method_45068(class_2561.method_43470("Requires OP level 2+").method_27695(class_124.field_1080, class_124.field_1056));
        source.method_45068(class_2561.method_43470(""));
        source.method_45068(class_2561.method_43470("/revivallivesshrine admin revive <player>").method_27692(class_124.field_1075));
        // The two explanation lines start with two spaces so they read as indented under the
        // command line above them.
        source.method_45068(class_2561.method_43470("  Force-revive a player without the shrine ritual.").method_27692(class_124.field_1080));
        source.method_45068(class_2561.method_43470("  Restores their lives and sets them to survival mode.").method_27692(class_124.field_1080));
        return 1;
    }

    /**
     * Prints pedestal interactions followed by a legend mapping three color names to pedestal
     * states.
     */
    private static int showPedestalHelp(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        source.method_45068(class_2561.method_43470("\u2726 Ritual Pedestals \u2726").method_27695(class_124.field_1076, class_124.field_1067));
        source.method_45068(class_2561.method_43470("\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501").method_27692(class_124.field_1064));
        source.method_45068(class_2561.method_43470("\u2022 Right-click with an item to place it on the pedestal.").method_27692(class_124.field_1068));
        source.method_45068(class_2561.method_43470("\u2022 Right-click with empty hand to retrieve the item.").method_27692(class_124.field_1068));
        source.method_45068(class_2561.method_43470("\u2022 Right-click with a different item to swap it.").method_27692(class_124.field_1075));
        source.method_45068(class_2561.method_43470("\u2022 If the pedestal is destroyed, the item drops.").method_27692(class_124.field_1054));
        // This spacer is styled with field_1068 even though it is empty, unlike the unstyled
        // spacers in the other methods; the output is still a blank line.
        source.method_45068(class_2561.method_43470("").method_27692(class_124.field_1068));
        source.method_45068(class_2561.method_43470("Pedestal Colors:").method_27695(class_124.field_1065, class_124.field_1067));
        // Each legend entry styles the color name with its own constant (field_1078, field_1064,
        // field_1061) and joins the meaning in field_1080. Renaming a color means changing both
        // the word and its constant.
        source.method_45068(class_2561.method_43470("  Blue").method_27692(class_124.field_1078)
            .method_10852(class_2561.method_43470(" \u2014 Empty, ready for items").method_27692(class_124.field_1080)));
        source.method_45068(class_2561.method_43470("  Purple").method_27692(class_124.field_1064)
            .method_10852(class_2561.method_43470(" \u2014 Item placed on it").method_27692(class_124.field_1080)));
        source.method_45068(class_2561.method_43470("  Red/Gold").method_27692(class_124.field_1061)
            .method_10852(class_2561.method_43470(" \u2014 Shrine is activated!").method_27692(class_124.field_1080)));
        return 1;
    }

    /**
     * Prints three crafting grids as text. Each grid is three strings of three space-separated
     * symbols, followed by a key line that explains the symbols.
     */
    private static int showRecipesHelp(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        source.method_45068(class_2561.method_43470("\u2726 Crafting Recipes \u2726").method_27695(class_124.field_1076, class_124.field_1067));
        source.method_45068(class_2561.method_43470("\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501").method_27692(class_124.field_1064));
        source.method_45068(class_2561.method_43470(""));
        // The output count is written into the heading as the escape followed by 4; nothing here
        // reads an actual recipe.
        source.method_45068(class_2561.method_43470("Soul Crystal (\u00d74):").method_27695(class_124.field_1065, class_124.field_1067));
        source.method_45068(class_2561.method_43470("  A N A").method_27692(class_124.field_1068));
        source.method_45068(class_2561.method_43470("  N A N").method_27692(class_124.field_1068));
        source.method_45068(class_2561.method_43470("  A N A").method_27692(class_124.field_1068));
        source.method_45068(class_2561.method_43470("  A = Amethyst Shard, N = Nether Brick").method_27692(class_124.field_1080));
        source.method_45068(class_2561.method_43470(""));
        source.method_45068(class_2561.method_43470("Ritual Pedestal:").method_27695(class_124.field_1065, class_124.field_1067));
        // The blank middle column in the top and bottom rows is written as three spaces, so it
        // keeps the same width as the "S S S" row between them.
        source.method_45068(class_2561.method_43470("  O   O").method_27692(class_124.field_1068));
        source.method_45068(class_2561.method_43470("  S S S").method_27692(class_124.field_1068));
        source.method_45068(class_2561.method_43470("  O   O").method_27692(class_124.field_1068));
        source.method_45068(class_2561.method_43470("  O = Obsidian, S = Soul Crystal").method_27692(class_124.field_1080));
        source.method_45068(class_2561.method_43470(""));
        source.method_45068(class_2561.method_43470("Revival Shrine:").method_27695(class_124.field_1065, class_124.field_1067));
        source.method_45068(class_2561.method_43470("  O S O").method_27692(class_124.field_1068));
        // The centre cell uses an escape in place of a letter. The key line below names what that
        // symbol stands for, so the symbol in the grid and the key must be changed together.
        source.method_45068(class_2561.method_43470("  S \u2605 S").method_27692(class_124.field_1068));
        source.method_45068(class_2561.method_43470("  O S O").method_27692(class_124.field_1068));
        source.method_45068(class_2561.method_43470("  O = Obsidian, S = Soul Crystal, \u2605 = Nether Star").method_27692(class_124.field_1080));
        source.method_45068(class_2561.method_43470(""));
        // The note header uses field_1054 with field_1067, a pairing repeated in no other header
        // here.
        source.method_45068(class_2561.method_43470("\u26cf Note:").method_27695(class_124.field_1054, class_124.field_1067));
        // The tool name is joined as a middle piece with two styles, field_1075 and field_1067,
        // between two field_1080 pieces, so only the tool name is emphasised.
        source.method_45068(class_2561.method_43470("  All mod blocks require a ").method_27692(class_124.field_1080)
            .method_10852(class_2561.method_43470("Diamond Pickaxe").method_27695(class_124.field_1075, class_124.field_1067))
            .method_10852(class_2561.method_43470(" or better to mine!").method_27692(class_124.field_1080)));
        return 1;
    }

    /**
     * Prints the islands topic in three parts: a description, a mining note, and three ways to
     * reach the islands. Each part is separated by an empty-string spacer.
     */
    private static int showIslandsHelp(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        source.method_45068(class_2561.method_43470("\u2726 Soul Nexus Sky Islands \u2726").method_27695(class_124.field_1076, class_124.field_1067));
        source.method_45068(class_2561.method_43470("\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501").method_27692(class_124.field_1064));
        source.method_45068(class_2561.method_43470(""));
        source.method_45068(class_2561.method_43470("High above the clouds float islands of pure soul energy.")
            .method_27692(class_124.field_1068));
        // The "Y=180+" height is literal text; no world height value is read here.
        source.method_45068(class_2561.method_43470("\u2022 Generates frequently in the sky (Y=180+)")
            .method_27692(class_124.field_1076));
        source.method_45068(class_2561.method_43470("\u2022 Built from End Stone, Deepslate, and Obsidian")
            .method_27692(class_124.field_1080));
        source.method_45068(class_2561.method_43470("\u2022 Covered in Soul Crystals")
            .method_27692(class_124.field_1075));
        source.method_45068(class_2561.method_43470("\u2022 May contain Pedestals and Revival Shrines!")
            .method_27692(class_124.field_1065));
        source.method_45068(class_2561.method_43470(""));
        source.method_45068(class_2561.method_43470("\u26cf Mining:").method_27695(class_124.field_1065, class_124.field_1067));
        // This repeats the three-piece tool line from showRecipesHelp, but starts with different
        // words. The two methods do not share code, so any change must be made in both.
        source.method_45068(class_2561.method_43470("\u2022 Soul Crystals require a ").method_27692(class_124.field_1080)
            .method_10852(class_2561.method_43470("Diamond Pickaxe").method_27695(class_124.field_1075, class_124.field_1067))
            .method_10852(class_2561.method_43470(" or better to mine!").method_27692(class_124.field_1080)));
        source.method_45068(class_2561.method_43470(""));
        source.method_45068(class_2561.method_43470("Finding them:").method_27695(class_124.field_1065, class_124.field_1067));
        source.method_45068(class_2561.method_43470("\u2022 Build high into the sky and search for them").method_27692(class_124.field_1080));
        // The hint names a command path written by hand, not taken from the literals registered in
        // getHelpNode.
        source.method_45068(class_2561.method_43470("\u2022 OR build an Amethyst Portal (see /help portal)")
            .method_27692(class_124.field_1075));
        // The locate command is split so that the command text gets field_1075 and the "(OP only)"
        // suffix gets field_1061 within one method_45068 call.
        source.method_45068(class_2561.method_43470("\u2022 OR use ").method_27692(class_124.field_1080)
            .method_10852(class_2561.method_43470("/revivallivesshrine admin locate_island")
                .method_27692(class_124.field_1075))
            .method_10852(class_2561.method_43470(" (OP only)").method_27692(class_124.field_1061)));
        return 1;
    }

    /**
     * Prints the portal topic: a one-line summary, three numbered build steps, and four feature
     * bullets. Each part is separated by an empty-string spacer.
     */
    private static int showPortalHelp(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        source.method_45068(class_2561.method_43470("\u2726 Amethyst Portal \u2726").method_27695(class_124.field_1076, class_124.field_1067));
        source.method_45068(class_2561.method_43470("\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501").method_27692(class_124.field_1064));
        source.method_45068(class_2561.method_43470(""));
        source.method_45068(class_2561.method_43470("Build a portal to instantly travel to the Sky Islands!")
            .method_27692(class_124.field_1068));
        source.method_45068(class_2561.method_43470(""));
        source.method_45068(class_2561.method_43470("How to build:").method_27695(class_124.field_1065, class_124.field_1067));
        // The step text and the material name are joined so that only the material name carries
        // field_1076 with field_1067.
        source.method_45068(class_2561.method_43470("1. Build a frame using ").method_27692(class_124.field_1080)
            .method_10852(class_2561.method_43470("Amethyst Blocks").method_27695(class_124.field_1076, class_124.field_1067)));
        // The frame size is written into the string as 4, the escape, then 5; no dimension is
        // computed here.
        source.method_45068(class_2561.method_43470("   (Shaped exactly like a Nether Portal \u2014 4\u00d75 frame)")
            .method_27692(class_124.field_1080));
        // This uses the same joining pattern as step 1, with the item name styled field_1065 plus
        // field_1067.
        source.method_45068(class_2561.method_43470("2. Strike the inside with ").method_27692(class_124.field_1080)
            .method_10852(class_2561.method_43470("Flint and Steel").method_27695(class_124.field_1065, class_124.field_1067)));
        source.method_45068(class_2561.method_43470("3. Step inside the glowing portal!").method_27692(class_124.field_1075));
        source.method_45068(class_2561.method_43470(""));
        source.method_45068(class_2561.method_43470("Features:").method_27695(class_124.field_1065, class_124.field_1067));
        source.method_45068(class_2561.method_43470("\u2022 Teleports you to the nearest Sky Island")
            .method_27692(class_124.field_1080));
        source.method_45068(class_2561.method_43470("\u2022 Animated particles and ambient sounds")
            .method_27692(class_124.field_1080));
        // The last two bullets use field_1054 and field_1061 rather than field_1080, which
        // separates the breaking rules from the plain feature lines above.
        source.method_45068(class_2561.method_43470("\u2022 Breaking any frame block destroys the portal")
            .method_27692(class_124.field_1054));
        source.method_45068(class_2561.method_43470("\u2022 Portal blocks cannot be mined directly")
            .method_27692(class_124.field_1061));
        // Like every other topic method, this one ends by returning the constant 1 as the command
        // result.
        return 1;
    }
}
