// Stand-in for Minecraft's PlayerEntity: inventory, messages and the short player portal cooldown.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1657 extends class_1309 {
    protected final List<class_1799> inventory = new ArrayList<>();

    protected class_1657(class_1937 world) {
        super(world);
    }

    public List<class_1799> getInventory() {
        return inventory;
    }

    /** Fills matching stacks first, then the main hand if empty, then new slots: 36 with the main hand; false if some is left. */
    public boolean method_7270(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        int max = stack.method_7909().getMaxCount();
        for (class_1799 slot : inventory) {
            if (slot.canStackWith(stack) && slot.getCount() < max) {
                int moved = Math.min(max - slot.getCount(), stack.getCount());
                slot.setCount(slot.getCount() + moved);
                stack.method_7934(moved);
                if (stack.method_7960()) {
                    return true;
                }
            }
        }
        if (method_6047().method_7960()) {
            mainHand = stack.method_7972();
        } else if (inventory.size() < 35) {
            inventory.add(stack.method_7972());
        } else {
            return false;
        }
        stack.setCount(0);
        return true;
    }

    public abstract void method_7353(class_2561 message, boolean overlay);

    @Override
    protected int getDefaultPortalCooldown() {
        return 10;
    }
}
