// Stand-in for Minecraft's ClickEvent and its OpenUrl record.
package net.minecraft;

import java.net.URI;

public interface class_2558 {
    record class_10608(URI uri) implements class_2558 {
    }
}
