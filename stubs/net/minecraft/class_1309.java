// Stand-in for Minecraft's LivingEntity: hands, and a death that fires Fabric's AFTER_DEATH.
package net.minecraft;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    protected class_1799 mainHand = class_1799.field_8037;
    protected class_1799 offHand = class_1799.field_8037;
    /** Set by a death, cleared when the entity spawns again. */
    public boolean dead;

    protected class_1309(class_1937 world) {
        super(world);
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? method_6047() : method_6079();
    }

    public class_1799 method_6047() {
        if (mainHand.method_7960()) {
            mainHand = class_1799.field_8037;
        }
        return mainHand;
    }

    public class_1799 method_6079() {
        if (offHand.method_7960()) {
            offHand = class_1799.field_8037;
        }
        return offHand;
    }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) {
            mainHand = stack;
        } else {
            offHand = stack;
        }
    }

    /**
     * Fires AFTER_DEATH on every call and drops nothing; Minecraft's onDeath does nothing for an
     * entity already dead.
     */
    public void method_6078(class_1282 source) {
        dead = true;
        if (!world.method_8608()) {
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        }
    }
}
