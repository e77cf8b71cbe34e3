// Stand-in for Minecraft's StructureType (the game, not served here): the kinds of structure,
// compared by identity.
package net.minecraft.world.level.levelgen.structure;

/**
 * Unlike the game's StructureType, a generic interface whose registered constants each supply a
 * codec, these are bare objects with no codec or registry entry.
 */
public final class StructureType {

    public static final StructureType BURIED_TREASURE = new StructureType();
    public static final StructureType DESERT_PYRAMID = new StructureType();
    public static final StructureType END_CITY = new StructureType();
    public static final StructureType FORTRESS = new StructureType();
    public static final StructureType IGLOO = new StructureType();
    public static final StructureType JIGSAW = new StructureType();
    public static final StructureType JUNGLE_TEMPLE = new StructureType();
    public static final StructureType MINESHAFT = new StructureType();
    public static final StructureType NETHER_FOSSIL = new StructureType();
    public static final StructureType OCEAN_MONUMENT = new StructureType();
    public static final StructureType OCEAN_RUIN = new StructureType();
    public static final StructureType RUINED_PORTAL = new StructureType();
    public static final StructureType SHIPWRECK = new StructureType();
    public static final StructureType STRONGHOLD = new StructureType();
    public static final StructureType SWAMP_HUT = new StructureType();
    public static final StructureType WOODLAND_MANSION = new StructureType();
}
