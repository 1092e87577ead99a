// Stand-in for Minecraft's Entity: world, position, facing, velocity, portal cooldown.
package net.minecraft;

import java.util.Set;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    protected class_1937 world;
    protected double x, y, z;
    protected float yaw, pitch;
    protected double vx, vy, vz;
    protected UUID uuid = UUID.randomUUID();
    protected boolean invulnerable;
    protected int portalCooldown;
    protected boolean removed;

    protected class_1297(class_1937 world) {
        this.world = world;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_2338 method_24515() {
        return class_2338.ofFloored(x, y, z);
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public UUID method_5667() {
        return uuid;
    }

    public MinecraftServer method_5682() {
        return world == null ? null : world.method_8503();
    }

    /**
     * Minecraft uses the custom or type name; this stub uses the Java class name.
     */
    public class_2561 method_5477() {
        return class_2561.method_43470(getClass().getSimpleName());
    }

    public boolean method_7325() {
        return false;
    }

    public void method_5684(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    /**
     * Always false; Minecraft reads fire immunity from the entity type.
     */
    public boolean method_5753() {
        return false;
    }

    public boolean method_5659(class_1927 explosion) {
        return false;
    }

    public void method_18800(double vx, double vy, double vz) {
        this.vx = vx;
        this.vy = vy;
        this.vz = vz;
    }

    public void method_5859(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Only stores world, angles and position; the flags and camera reset that Minecraft applies
     * are ignored.
     */
    public boolean method_48105(class_3218 world, double x, double y, double z, Set<?> flags, float yaw, float pitch, boolean resetCamera) {
        this.world = world;
        this.yaw = yaw;
        this.pitch = pitch;
        method_5859(x, y, z);
        return true;
    }

    protected int getDefaultPortalCooldown() {
        return 300;
    }

    public void method_30229() {
        portalCooldown = getDefaultPortalCooldown();
    }

    public boolean method_30230() {
        return portalCooldown > 0;
    }

    public void tick() {
        if (portalCooldown > 0) {
            portalCooldown--;
        }
    }

    public boolean isRemoved() {
        return removed;
    }
}
