// Stand-in for Minecraft's Style: formattings and the click and hover events.
package net.minecraft;

import java.util.EnumSet;
import java.util.Set;

public record class_2583(Set<class_124> formattings, class_2558 clickEvent, class_2568 hoverEvent) {
    public static final class_2583 EMPTY = new class_2583(Set.of(), null, null);

    public class_2583 withFormatting(class_124 formatting) {
        Set<class_124> set = formattings.isEmpty() ? EnumSet.noneOf(class_124.class) : EnumSet.copyOf(formattings);
        // Colours add to the set rather than replacing the colour as in Minecraft.
        set.add(formatting);
        return new class_2583(set, clickEvent, hoverEvent);
    }

    public class_2583 method_10958(class_2558 event) {
        return new class_2583(formattings, event, hoverEvent);
    }

    public class_2583 method_10949(class_2568 event) {
        return new class_2583(formattings, clickEvent, event);
    }
}
