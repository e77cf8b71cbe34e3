/*
 * Keeps a persistent per-world count of how many of each structure type have been generated, and
 * decides whether one more would pass that type's limit. Built-in types use the fixed key
 * constants. Modded types come from a config string that getOrCreate parses into the static
 * jigsawStructures map, keyed "mod-structure". getOrCreate needs server to be set, and it parses
 * the config before the overworld's data storage loads or creates the instance, because load and
 * create both walk jigsawStructures to decide which counters exist. checkMax and checkJigsawMax
 * compare and raise the counts and mark the data dirty, so save writes them back under the same
 * keys.
 */
package com.cyvatra.structurecontrol.data;

import com.cyvatra.structurecontrol.Constants;
import com.cyvatra.structurecontrol.platform.Services;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

import org.apache.commons.lang3.math.NumberUtils;
import org.jetbrains.annotations.NotNull;

public class StructureCheckData extends SavedData {

    /**
     * Each constant is both a key in maxValuesData and the NBT tag name in load and save, so
     * renaming one makes existing worlds read that count as 0.
     */
    public static final String GENERATE_STRONGHOLD_KEY = "generateStronghold";
    public static final String GENERATE_RUINED_PORTAL_KEY = "generateRuinedPortal";
    public static final String GENERATE_BURIED_TREASURE_KEY = "generateBuriedTreasure";
    public static final String GENERATE_DESERT_PYRAMID_KEY = "generateDesertPyramid";
    public static final String GENERATE_END_CITY_KEY = "generateEndCity";
    public static final String GENERATE_FORTRESS_KEY = "generateFortress";
    public static final String GENERATE_IGLOO_KEY = "generateIgloo";
    public static final String GENERATE_JUNGLE_TEMPLE_KEY = "generateJungleTemple";
    public static final String GENERATE_MINESHAFT_KEY = "generateMineshaft";
    public static final String GENERATE_NETHER_FOSSIL_KEY = "generateNetherFossil";
    public static final String GENERATE_OCEAN_MONUMENT_KEY = "generateOceanMonument";
    public static final String GENERATE_OCEAN_RUIN_KEY = "generateOceanRuin";
    public static final String GENERATE_SHIPWRECK_KEY = "generateShipwreck";
    public static final String GENERATE_SWAMP_HUT_KEY = "generateSwampHut";
    public static final String GENERATE_WOODLAND_MANSION_KEY = "generateWoodlandMansion";
    public static final String GENERATE_ANCIENT_CITY_KEY = "generateAncientCity";
    public static final String GENERATE_BASTION_REMNANT_KEY = "generateBastionRemnant";
    public static final String GENERATE_MANSION_KEY = "generateMansion";
    public static final String GENERATE_PILLAGER_OUTPOST_KEY = "generatePillagerOutpost";
    public static final String GENERATE_TRAIL_RUINS_KEY = "generateTrailRuins";
    public static final String GENERATE_TRIAL_CHAMBERS_KEY = "generateTrialChambers";
    public static final String GENERATE_VILLAGE_DESERT_KEY = "generateVillageDesert";
    public static final String GENERATE_VILLAGE_PLAINS_KEY = "generateVillagePlains";
    public static final String GENERATE_VILLAGE_SAVANNA_KEY = "generateVillageSavanna";
    public static final String GENERATE_VILLAGE_SNOWY_KEY = "generateVillageSnowy";
    public static final String GENERATE_VILLAGE_TAIGA_KEY = "generateVillageTaiga";

    /**
     * One parsed modded entry. key() joins mod and structure with a hyphen, and that string is
     * used both in jigsawStructures and as the NBT tag name.
     */
    public static class StructureMax {
        public String mod;
        public String structure;
        public Integer max;

        StructureMax(String mod, String structure, Integer max) {
            this.mod = mod;
            this.structure = structure;
            this.max = max;
        }

        /**
         * In the shown code this form only builds lookup keys, as in checkJigsawMax, so its max of
         * 0 is never read.
         */
        StructureMax(String mod, String structure) {
            this.mod = mod;
            this.structure = structure;
            this.max = 0;
        }

        String key() {
            return this.mod + "-" + this.structure;
        }
    }
    /**
     * Must be assigned before getOrCreate runs, because getOrCreate reads the overworld from it.
     */
    public static MinecraftServer server;
    /**
     * Static and shared by every instance, so its contents outlive any one SavedData. Re-parsing
     * an entry with the same key replaces the old one, and nothing shown removes entries.
     */
    private static final HashMap<String, StructureMax> jigsawStructures = new HashMap<>();
    /**
     * Current count per key. Only keys filled in by load or create exist, and checkMax depends on
     * that when it unboxes a count.
     */
    private final HashMap<String, Integer> maxValuesData;

    protected StructureCheckData(HashMap<String, Integer> maxData) {
        this.maxValuesData = maxData;
    }

    public static StructureCheckData getOrCreate() {
        // The config holds comma-separated mod:structure:max triples. For example, "mymod:tower:3,
        // mymod:ruin*:5" gives key mymod-tower with max 3 and key mymod-ruin* with max 5. A string
        // with no colon is skipped entirely.
        final String userJigsawStructures = Services.PLATFORM.config().generateModdedStructure();
        if (userJigsawStructures.contains(":")) {
            String[] jigsawStructureArray;
            if(userJigsawStructures.contains(","))
                jigsawStructureArray = Arrays.stream(userJigsawStructures.split(",")).map(String::trim).toArray(String[]::new);
            else {
                // A single entry without commas is still trimmed and parsed as one triple.
                jigsawStructureArray = new String[] {userJigsawStructures.trim()};
            }
            for(String jigsawStructure : jigsawStructureArray) {
                final String[] parts = jigsawStructure.split(":");
                if(parts.length == 3) {
                    // A non-numeric max, as in "mymod:tower:x", falls back to 0 through
                    // NumberUtils.toInt.
                    final var structureMax = new StructureMax(parts[0], parts[1], NumberUtils.toInt(parts[2], 0));
                    jigsawStructures.put(structureMax.key(), structureMax);
                } else {
                    // Entries with any other part count, such as "mymod:tower" with two parts, are
                    // logged and ignored.
                    Constants.LOG.warn("Problem parsing \"{}\" from generateModdedStructure, only found {} parts", jigsawStructure, parts.length);
                }
            }
        }
        if(Services.PLATFORM.config().logDebug())
            Constants.LOG.info("Found {} dynamic structures to control", jigsawStructures.size());
        // The instance lives in the overworld's data storage under the name structurecontrol,
        // whatever dimension is generating. The Factory's data-fixer type is null.
        return Objects.requireNonNull(server.getLevel(ServerLevel.OVERWORLD)).getDataStorage().computeIfAbsent(
                new Factory<>(
                        StructureCheckData::create,
                        StructureCheckData::load,
                        null
                ),
                "structurecontrol"
        );
    }

    public static StructureCheckData load(CompoundTag nbt, HolderLookup.Provider registries) {
        final HashMap<String, Integer> mData = new HashMap<>();
        // CompoundTag.getInt returns 0 for a missing tag, so a type absent from an older save
        // starts at 0.
        mData.put(GENERATE_STRONGHOLD_KEY, nbt.getInt(GENERATE_STRONGHOLD_KEY));
        mData.put(GENERATE_RUINED_PORTAL_KEY, nbt.getInt(GENERATE_RUINED_PORTAL_KEY));
        mData.put(GENERATE_BURIED_TREASURE_KEY, nbt.getInt(GENERATE_BURIED_TREASURE_KEY));
        mData.put(GENERATE_DESERT_PYRAMID_KEY, nbt.getInt(GENERATE_DESERT_PYRAMID_KEY));
        mData.put(GENERATE_END_CITY_KEY, nbt.getInt(GENERATE_END_CITY_KEY));
        mData.put(GENERATE_FORTRESS_KEY, nbt.getInt(GENERATE_FORTRESS_KEY));
        mData.put(GENERATE_IGLOO_KEY, nbt.getInt(GENERATE_IGLOO_KEY));
        mData.put(GENERATE_JUNGLE_TEMPLE_KEY, nbt.getInt(GENERATE_JUNGLE_TEMPLE_KEY));
        mData.put(GENERATE_MINESHAFT_KEY, nbt.getInt(GENERATE_MINESHAFT_KEY));
        mData.put(GENERATE_NETHER_FOSSIL_KEY, nbt.getInt(GENERATE_NETHER_FOSSIL_KEY));
        mData.put(GENERATE_OCEAN_MONUMENT_KEY, nbt.getInt(GENERATE_OCEAN_MONUMENT_KEY));
        mData.put(GENERATE_OCEAN_RUIN_KEY, nbt.getInt(GENERATE_OCEAN_RUIN_KEY));
        mData.put(GENERATE_SHIPWRECK_KEY, nbt.getInt(GENERATE_SHIPWRECK_KEY));
        mData.put(GENERATE_SWAMP_HUT_KEY, nbt.getInt(GENERATE_SWAMP_HUT_KEY));
        mData.put(GENERATE_WOODLAND_MANSION_KEY, nbt.getInt(GENERATE_WOODLAND_MANSION_KEY));
        mData.put(GENERATE_ANCIENT_CITY_KEY, nbt.getInt(GENERATE_ANCIENT_CITY_KEY));
        mData.put(GENERATE_BASTION_REMNANT_KEY, nbt.getInt(GENERATE_BASTION_REMNANT_KEY));
        mData.put(GENERATE_MANSION_KEY, nbt.getInt(GENERATE_MANSION_KEY));
        mData.put(GENERATE_PILLAGER_OUTPOST_KEY, nbt.getInt(GENERATE_PILLAGER_OUTPOST_KEY));
        mData.put(GENERATE_TRAIL_RUINS_KEY, nbt.getInt(GENERATE_TRAIL_RUINS_KEY));
        mData.put(GENERATE_TRIAL_CHAMBERS_KEY, nbt.getInt(GENERATE_TRIAL_CHAMBERS_KEY));
        mData.put(GENERATE_VILLAGE_DESERT_KEY, nbt.getInt(GENERATE_VILLAGE_DESERT_KEY));
        mData.put(GENERATE_VILLAGE_PLAINS_KEY, nbt.getInt(GENERATE_VILLAGE_PLAINS_KEY));
        mData.put(GENERATE_VILLAGE_SAVANNA_KEY, nbt.getInt(GENERATE_VILLAGE_SAVANNA_KEY));
        mData.put(GENERATE_VILLAGE_SNOWY_KEY, nbt.getInt(GENERATE_VILLAGE_SNOWY_KEY));
        mData.put(GENERATE_VILLAGE_TAIGA_KEY, nbt.getInt(GENERATE_VILLAGE_TAIGA_KEY));
        // Modded counters are read under value.key(), which equals the map key, so a structure
        // newly added to the config also starts at 0.
        jigsawStructures.forEach((key, value) -> mData.put(key, nbt.getInt(value.key())));
        return new StructureCheckData(mData);
    }

    public static StructureCheckData create() {
        final HashMap<String, Integer> mData = new HashMap<>();
        // A fresh world starts every built-in counter and every currently configured modded
        // counter at 0.
        mData.put(GENERATE_STRONGHOLD_KEY, 0);
        mData.put(GENERATE_RUINED_PORTAL_KEY, 0);
        mData.put(GENERATE_BURIED_TREASURE_KEY, 0);
        mData.put(GENERATE_DESERT_PYRAMID_KEY, 0);
        mData.put(GENERATE_END_CITY_KEY, 0);
        mData.put(GENERATE_FORTRESS_KEY, 0);
        mData.put(GENERATE_IGLOO_KEY, 0);
        mData.put(GENERATE_JUNGLE_TEMPLE_KEY, 0);
        mData.put(GENERATE_MINESHAFT_KEY, 0);
        mData.put(GENERATE_NETHER_FOSSIL_KEY, 0);
        mData.put(GENERATE_OCEAN_MONUMENT_KEY, 0);
        mData.put(GENERATE_OCEAN_RUIN_KEY, 0);
        mData.put(GENERATE_SHIPWRECK_KEY, 0);
        mData.put(GENERATE_SWAMP_HUT_KEY, 0);
        mData.put(GENERATE_WOODLAND_MANSION_KEY, 0);
        mData.put(GENERATE_ANCIENT_CITY_KEY, 0);
        mData.put(GENERATE_BASTION_REMNANT_KEY, 0);
        mData.put(GENERATE_MANSION_KEY, 0);
        mData.put(GENERATE_PILLAGER_OUTPOST_KEY, 0);
        mData.put(GENERATE_TRAIL_RUINS_KEY, 0);
        mData.put(GENERATE_TRIAL_CHAMBERS_KEY, 0);
        mData.put(GENERATE_VILLAGE_DESERT_KEY, 0);
        mData.put(GENERATE_VILLAGE_PLAINS_KEY, 0);
        mData.put(GENERATE_VILLAGE_SAVANNA_KEY, 0);
        mData.put(GENERATE_VILLAGE_SNOWY_KEY, 0);
        mData.put(GENERATE_VILLAGE_TAIGA_KEY, 0);
        jigsawStructures.forEach((key, value) -> mData.put(key, 0));
        return new StructureCheckData(mData);
    }

    /**
     * Returns true when the structure should be blocked. With max 2 and count 0, the first two
     * calls return false and raise the count to 1 and then 2; the third call returns true and
     * leaves the count at 2. A max of -1 never blocks but still counts, and a max of 0 blocks on
     * the first call.
     */
    public boolean checkMax(final String key, final Integer max, String extraData) {
        if(Services.PLATFORM.config().logDebug())
            Constants.LOG.info("checkMax key {}, value {}, max {}, extra: {}", key, maxValuesData.get(key), max, extraData);
        if(max != -1 && maxValuesData.get(key) >= max) {
            if(Services.PLATFORM.config().logDebug())
                Constants.LOG.info("checkMax key {} CANCEL", key);
            return true;
        }
        // The count grows only when the call is allowed, and setDirty makes the storage write it
        // at the next save.
        maxValuesData.replace(key, maxValuesData.get(key) + 1);
        if(Services.PLATFORM.config().logDebug())
            Constants.LOG.info("checkMax INCREASE key {}, new value {}", key, maxValuesData.get(key));
        setDirty();
        return false;
    }

    /**
     * Checks a modded structure against the configured limits: the mod wildcard first,
     * then partial name matches, then the exact name. Returns true when the limit is reached.
     * */
    public boolean checkJigsawMax(final String mod, final String structure, String extraData) {
        // A mod:*:max entry takes precedence over every other entry for that mod, and all of that
        // mod's structures share its one counter.
        final String jigsawWildcardKey = new StructureMax(mod, "*").key();
        final StructureMax jigsawWildcardStructure = jigsawStructures.get(jigsawWildcardKey);
        if(jigsawWildcardStructure != null) {
            return this.checkMax(jigsawWildcardKey, jigsawWildcardStructure.max, extraData);
        }
        for(Map.Entry<String, StructureMax> entry : jigsawStructures.entrySet()) {
            // keys[0] and keys[1] are the first two hyphen-separated segments of the map key, that
            // is, the mod and the configured structure pattern.
            String[] keys = entry.getKey().split("-");
            StructureMax value = entry.getValue();
            if(keys.length > 1 && keys[0].equals(mod) && keys[1].endsWith("*")) {
                // The prefix is everything before the first asterisk. For entry mymod-ruin* and
                // structure ruin_big the prefix is ruin, which matches, so the count is kept under
                // mymod-ruin* and shared by every name with that prefix. When several partial
                // entries match, HashMap iteration order decides which one is used.
                final var partialStructure = keys[1].substring(0, keys[1].indexOf("*"));
                if(Services.PLATFORM.config().logDebug())
                    Constants.LOG.info("Matching partial for mod {}, structure {}, partial {}", keys[0], structure, partialStructure);
                if (structure.startsWith(partialStructure)) {
                    if (Services.PLATFORM.config().logDebug())
                        Constants.LOG.info("Check Max on mod {}, structure {}, partial {}", keys[0], structure, partialStructure);
                    return this.checkMax(value.key(), value.max, extraData);
                }
            }
        }
        // Exact entries are reached only when no wildcard or partial entry matched. A structure
        // with no entry at all is never limited.
        final String jigsawKey = new StructureMax(mod, structure).key();
        final StructureMax jigsawStructure = jigsawStructures.get(jigsawKey);
        if(jigsawStructure != null) {
            return this.checkMax(jigsawKey, jigsawStructure.max, extraData);
        }
        return false;
    }

    @NotNull
    @Override
    public CompoundTag save(@NotNull CompoundTag nbtTagCompound, HolderLookup.@NotNull Provider provider) {
        // Writes each built-in counter under the same tag that load reads it from.
        nbtTagCompound.putInt(GENERATE_STRONGHOLD_KEY, maxValuesData.get(GENERATE_STRONGHOLD_KEY));
        nbtTagCompound.putInt(GENERATE_RUINED_PORTAL_KEY, maxValuesData.get(GENERATE_RUINED_PORTAL_KEY));
        nbtTagCompound.putInt(GENERATE_BURIED_TREASURE_KEY, maxValuesData.get(GENERATE_BURIED_TREASURE_KEY));
        nbtTagCompound.putInt(GENERATE_DESERT_PYRAMID_KEY, maxValuesData.get(GENERATE_DESERT_PYRAMID_KEY));
        nbtTagCompound.putInt(GENERATE_END_CITY_KEY, maxValuesData.get(GENERATE_END_CITY_KEY));
        nbtTagCompound.putInt(GENERATE_FORTRESS_KEY, maxValuesData.get(GENERATE_FORTRESS_KEY));
        nbtTagCompound.putInt(GENERATE_IGLOO_KEY, maxValuesData.get(GENERATE_IGLOO_KEY));
        nbtTagCompound.putInt(GENERATE_JUNGLE_TEMPLE_KEY, maxValuesData.get(GENERATE_JUNGLE_TEMPLE_KEY));
        nbtTagCompound.putInt(GENERATE_MINESHAFT_KEY, maxValuesData.get(GENERATE_MINESHAFT_KEY));
        nbtTagCompound.putInt(GENERATE_NETHER_FOSSIL_KEY, maxValuesData.get(GENERATE_NETHER_FOSSIL_KEY));
        nbtTagCompound.putInt(GENERATE_OCEAN_MONUMENT_KEY, maxValuesData.get(GENERATE_OCEAN_MONUMENT_KEY));
        nbtTagCompound.putInt(GENERATE_OCEAN_RUIN_KEY, maxValuesData.get(GENERATE_OCEAN_RUIN_KEY));
        nbtTagCompound.putInt(GENERATE_SHIPWRECK_KEY, maxValuesData.get(GENERATE_SHIPWRECK_KEY));
        nbtTagCompound.putInt(GENERATE_SWAMP_HUT_KEY, maxValuesData.get(GENERATE_SWAMP_HUT_KEY));
        nbtTagCompound.putInt(GENERATE_WOODLAND_MANSION_KEY, maxValuesData.get(GENERATE_WOODLAND_MANSION_KEY));
        nbtTagCompound.putInt(GENERATE_ANCIENT_CITY_KEY, maxValuesData.get(GENERATE_ANCIENT_CITY_KEY));
        nbtTagCompound.putInt(GENERATE_BASTION_REMNANT_KEY, maxValuesData.get(GENERATE_BASTION_REMNANT_KEY));
        nbtTagCompound.putInt(GENERATE_MANSION_KEY, maxValuesData.get(GENERATE_MANSION_KEY));
        nbtTagCompound.putInt(GENERATE_PILLAGER_OUTPOST_KEY, maxValuesData.get(GENERATE_PILLAGER_OUTPOST_KEY));
        nbtTagCompound.putInt(GENERATE_TRAIL_RUINS_KEY, maxValuesData.get(GENERATE_TRAIL_RUINS_KEY));
        nbtTagCompound.putInt(GENERATE_TRIAL_CHAMBERS_KEY, maxValuesData.get(GENERATE_TRIAL_CHAMBERS_KEY));
        nbtTagCompound.putInt(GENERATE_VILLAGE_DESERT_KEY, maxValuesData.get(GENERATE_VILLAGE_DESERT_KEY));
        nbtTagCompound.putInt(GENERATE_VILLAGE_PLAINS_KEY, maxValuesData.get(GENERATE_VILLAGE_PLAINS_KEY));
        nbtTagCompound.putInt(GENERATE_VILLAGE_SAVANNA_KEY, maxValuesData.get(GENERATE_VILLAGE_SAVANNA_KEY));
        nbtTagCompound.putInt(GENERATE_VILLAGE_SNOWY_KEY, maxValuesData.get(GENERATE_VILLAGE_SNOWY_KEY));
        nbtTagCompound.putInt(GENERATE_VILLAGE_TAIGA_KEY, maxValuesData.get(GENERATE_VILLAGE_TAIGA_KEY));
        // Only modded keys in the current config are written, so counts for keys no longer
        // configured are not written.
        jigsawStructures.forEach((key, value) -> {
            if(Services.PLATFORM.config().logDebug())
                Constants.LOG.info("Save {} with {}", key, value);
            nbtTagCompound.putInt(key, maxValuesData.get(key));
        });
        return nbtTagCompound;
    }
}
