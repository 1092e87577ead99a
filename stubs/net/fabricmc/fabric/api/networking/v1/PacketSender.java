// Stand-in for Fabric API's PacketSender (handed to JOIN listeners; nothing is sent through it here).
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
    PacketSender NONE = new PacketSender() { };
}
