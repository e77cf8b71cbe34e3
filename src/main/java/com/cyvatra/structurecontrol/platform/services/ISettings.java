/*
 * Declares all 32 values common code reads: two eye of ender switches, the nether portal switch
 * and its block list, a debug flag, one integer limit per structure and a string of modded
 * entries.
 */
package com.cyvatra.structurecontrol.platform.services;

/**
 * The mod's settings as common code reads them.
 */
public interface ISettings {

    boolean throwEyeOfEnder();

    boolean useEyeOfEnder();

    boolean activateNetherPortal();

    String activateNetherPortalBlocks();

    boolean logDebug();

    /**
     * In the tests, a positive value caps how many starts of that structure a world gets, and -1
     * only counts them.
     */
    int generateStronghold();

    int generateRuinedPortal();

    int generateBuriedTreasure();

    int generateDesertPyramid();

    int generateEndCity();

    int generateFortress();

    int generateIgloo();

    int generateJungleTemple();

    int generateMineshaft();

    int generateNetherFossil();

    int generateOceanMonument();

    int generateOceanRuin();

    int generateShipwreck();

    int generateSwampHut();

    int generateWoodlandMansion();

    int generateAncientCity();

    int generateBastionRemnant();

    int generateMansion();

    int generatePillagerOutpost();

    int generateTrailRuins();

    int generateTrialChambers();

    int generateVillageDesert();

    int generateVillagePlains();

    int generateVillageSavanna();

    int generateVillageSnowy();

    int generateVillageTaiga();

    /**
     * Comma separated namespace:path:limit entries, where the path may be * or end in *.
     */
    String generateModdedStructure();
}
