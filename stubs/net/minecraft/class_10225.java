// Stand-in for Minecraft's ScheduledTickView.
package net.minecraft;

public interface class_10225 {
}
