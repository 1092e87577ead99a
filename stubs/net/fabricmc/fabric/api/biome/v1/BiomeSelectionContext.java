// Stand-in for Fabric API's BiomeSelectionContext: what a selector may ask of a biome.
package net.fabricmc.fabric.api.biome.v1;

public interface BiomeSelectionContext {
    boolean canGenerateIn(String dimension);
}
