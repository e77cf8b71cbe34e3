/*
 * Declares this mod's server config with NeoForge's ModConfigSpec and exposes it in two forms: the
 * built spec in SPEC and a Settings object in SETTINGS. The spec holds five general options (eye
 * of ender throw and use, nether portal activation and its block list, debug logging) and a
 * worldgen section with one integer limit per vanilla structure plus one free-form string for
 * modded structures. The static initializer runs the Settings constructor through
 * Builder.configure, which fills both fields at class load. Settings keeps only value handles, so
 * each ISettings getter reads the value currently loaded for the spec.
 */
package com.cyvatra.structurecontrol;

import com.cyvatra.structurecontrol.platform.services.ISettings;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class Config {
    /**
     * Built spec, assigned once in the static block below; the mod entry point passes it to
     * registerConfig, so it must be non-null before that constructor runs, which class
     * initialization guarantees.
     */
    static ModConfigSpec SPEC;
    /**
     * Java runs static field initializers and static blocks in textual order, so this null
     * assignment happens first and the static block then overwrites it; moving the static block
     * above this line would leave SETTINGS null after class init.
     */
    public static Settings SETTINGS = null;


    /**
     * Always returns true; its only work is calling getValues on the spec and discarding the
     * result, so callers cannot use the return value to tell whether anything was reloaded.
     */
    public static boolean reload() {
        SPEC.getValues();

        return true;
    }

    static {
        // configure creates the Settings via its constructor with this builder and builds the spec
        // only after that constructor returns, so every define must happen inside the constructor;
        // the Pair's left is the Settings instance and its right is the finished spec.
        final Pair<Settings, ModConfigSpec> specPair = new ModConfigSpec.Builder().configure(Settings::new);
        SETTINGS = specPair.getLeft();
        SPEC = specPair.getRight();
    }

    /**
     * Implements ISettings by pairing each handle with a getter that calls get() on every
     * invocation, so a reloaded config file shows through without rebuilding this object.
     */
    public static class Settings implements ISettings {
        public final ModConfigSpec.BooleanValue throwEyeOfEnder;
        public final ModConfigSpec.BooleanValue useEyeOfEnder;
        public final ModConfigSpec.BooleanValue activateNetherPortal;
        public final ModConfigSpec.ConfigValue<String> activateNetherPortalBlocks;
        public final ModConfigSpec.BooleanValue logDebug;
        /**
         * Each integer structure limit uses the same convention spelled out in its config comment:
         * -1 leaves generation unchanged, 0 disables the structure, and a positive number caps how
         * many of it may generate.
         */
        public final ModConfigSpec.ConfigValue<Integer> generateStronghold;
        public final ModConfigSpec.ConfigValue<Integer> generateRuinedPortal;
        public final ModConfigSpec.ConfigValue<Integer> generateBuriedTreasure;
        public final ModConfigSpec.ConfigValue<Integer> generateDesertPyramid;
        public final ModConfigSpec.ConfigValue<Integer> generateEndCity;
        public final ModConfigSpec.ConfigValue<Integer> generateFortress;
        public final ModConfigSpec.ConfigValue<Integer> generateIgloo;
        public final ModConfigSpec.ConfigValue<Integer> generateJungleTemple;
        public final ModConfigSpec.ConfigValue<Integer> generateMineshaft;
        public final ModConfigSpec.ConfigValue<Integer> generateNetherFossil;
        public final ModConfigSpec.ConfigValue<Integer> generateOceanMonument;
        public final ModConfigSpec.ConfigValue<Integer> generateOceanRuin;
        public final ModConfigSpec.ConfigValue<Integer> generateShipwreck;
        public final ModConfigSpec.ConfigValue<Integer> generateSwampHut;
        public final ModConfigSpec.ConfigValue<Integer> generateWoodlandMansion;
        public final ModConfigSpec.ConfigValue<Integer> generateAncientCity;
        public final ModConfigSpec.ConfigValue<Integer> generateBastionRemnant;
        /**
         * A separate key from generateWoodlandMansion, with its own definition and getter, so the
         * two are read independently.
         */
        public final ModConfigSpec.ConfigValue<Integer> generateMansion;
        public final ModConfigSpec.ConfigValue<Integer> generatePillagerOutpost;
        public final ModConfigSpec.ConfigValue<Integer> generateTrailRuins;
        public final ModConfigSpec.ConfigValue<Integer> generateTrialChambers;
        public final ModConfigSpec.ConfigValue<Integer> generateVillageDesert;
        public final ModConfigSpec.ConfigValue<Integer> generateVillagePlains;
        public final ModConfigSpec.ConfigValue<Integer> generateVillageSavanna;
        public final ModConfigSpec.ConfigValue<Integer> generateVillageSnowy;
        public final ModConfigSpec.ConfigValue<Integer> generateVillageTaiga;

        /**
         * Kept as one raw comma-separated string; the getter returns it unparsed, so splitting
         * into mod, structure and value is up to whoever reads it.
         */
        public final ModConfigSpec.ConfigValue<String> generateModdedStructure;

        /**
         * Sections are opened with push and closed with pop; keys defined in between get the
         * section as a path prefix, for example general.logDebug and worldgen.generateIgloo.
         */
        public Settings(ModConfigSpec.Builder builder) {
            // A comment set just before push is attached to the section itself rather than to the
            // first key inside it.
            builder.comment("General Options").push("general");

            // Each define call consumes the pending comment, so comment must come before define in
            // each chain for the text to land on the right key.
            this.throwEyeOfEnder = builder
                    .comment("Enable / Disables the ability to throw the eye of ender to locate the stronghold structure\n\nDefault: false")
                    .define("throwEyeOfEnder", false);

            this.useEyeOfEnder = builder
                    .comment("Enable / Disables the ability to use the eye of ender on the end portal frame blocks\n\nDefault: false")
                    .define("useEyeOfEnder", false);

            this.activateNetherPortal = builder
                    .comment("Enable / Disables the ability to activate the nether portal\n\nDefault: false")
                    .define("activateNetherPortal", false);

            // Stored as one string with the default listing two block ids; the getter returns it
            // as written, commas included.
            this.activateNetherPortalBlocks = builder
                    .comment("Provide a comma separated list of blocks in the syntax of mod:block\n\nDefault: minecraft:obsidian,securitycraft:reinforced_obsidian")
                    .define("activateNetherPortalBlocks", "minecraft:obsidian,securitycraft:reinforced_obsidian");

            this.logDebug = builder
                    .comment("Enable / Disables logging debug messages\n\nDefault: false")
                    .define("logDebug", false);

            // Closes general before opening worldgen; without this pop, worldgen would nest inside
            // general and every structure key would shift to general.worldgen.
            builder.pop();
            // Everything from here to the next pop belongs to the worldgen section.
            builder.comment("World Generation").push("worldgen");

            // The comment text is written above the key in the generated file.
            this.generateStronghold = builder
                    .comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: -1")
                    .define("generateStronghold", -1);

            // Defaults differ by structure: stronghold, mineshaft and shipwreck default to -1
            // (unchanged), while every other vanilla entry here defaults to 0, so a fresh config
            // disables those structures.
            this.generateRuinedPortal = builder
                    .comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0")
                    .define("generateRuinedPortal", 0);

            this.generateBuriedTreasure = builder
                    .comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0")
                    .define("generateBuriedTreasure", 0);

            this.generateDesertPyramid = builder
                    .comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0")
                    .define("generateDesertPyramid", 0);

            this.generateEndCity = builder
                    .comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0")
                    .define("generateEndCity", 0);

            this.generateFortress = builder
                    .comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0")
                    .define("generateFortress", 0);

            this.generateIgloo = builder
                    .comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0")
                    .define("generateIgloo", 0);

            this.generateJungleTemple = builder
                    .comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0")
                    .define("generateJungleTemple", 0);

            this.generateMineshaft = builder
                    .comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: -1")
                    .define("generateMineshaft", -1);

            this.generateNetherFossil = builder
                    .comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0")
                    .define("generateNetherFossil", 0);

            this.generateOceanMonument = builder
                    .comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0")
                    .define("generateOceanMonument", 0);

            this.generateOceanRuin = builder
                    .comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0")
                    .define("generateOceanRuin", 0);

            this.generateShipwreck = builder
                    .comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: -1")
                    .define("generateShipwreck", -1);

            this.generateSwampHut = builder
                    .comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0")
                    .define("generateSwampHut", 0);

            this.generateWoodlandMansion = builder
                    .comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0")
                    .define("generateWoodlandMansion", 0);

            this.generateAncientCity = builder
                    .comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0")
                    .define("generateAncientCity", 0);

            this.generateBastionRemnant = builder
                    .comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0")
                    .define("generateBastionRemnant", 0);

            this.generateMansion = builder
                    .comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0")
                    .define("generateMansion", 0);

            this.generatePillagerOutpost = builder
                    .comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0")
                    .define("generatePillagerOutpost", 0);

            this.generateTrailRuins = builder
                    .comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0")
                    .define("generateTrailRuins", 0);

            this.generateTrialChambers = builder
                    .comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0")
                    .define("generateTrialChambers", 0);

            this.generateVillageDesert = builder
                    .comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0")
                    .define("generateVillageDesert", 0);

            this.generateVillagePlains = builder
                    .comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0")
                    .define("generateVillagePlains", 0);

            this.generateVillageSavanna = builder
                    .comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0")
                    .define("generateVillageSavanna", 0);

            this.generateVillageSnowy = builder
                    .comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0")
                    .define("generateVillageSnowy", 0);

            this.generateVillageTaiga = builder
                    .comment(" -1 = Don't change generation\n 0 = Disable structure generation\n 1-999999999 = Limits structure generation to no more than defined number\n\n Default: 0")
                    .define("generateVillageTaiga", 0);

            // The help text is assembled by concatenation into a single comment; the default value
            // shows all three structure forms, an exact name, a bare * and a prefix ending in *,
            // each with value 0.
            this.generateModdedStructure = builder
                    .comment(" Provide a comma separated list of modded structures in the syntax of mod:structure:value\n\n" +
                            " mod is the name of the mod\n" +
                            " structure is the full structure name, partial name ending with *, or only * for all structures in the mod\n" +
                            " value is one of the following:\n" +
                            " -1 = Don't change generation\n" +
                            " 0 = Disable structure generation\n" +
                            " 1-999999999 = Limits structure generation to no more than defined number\n\n" +
                            " HINT: Use the /locate structure command to determine the mod and structure names")
                    .define("generateModdedStructure", "example_mod:structure:0,other_example_mod:*:0,example_mod:struct*:0");

            // Returns the builder to the root level so the spec built by configure has no section
            // left open.
            builder.pop();
        }

        /**
         * Every getter below reads its handle on each call rather than caching, so repeated calls
         * stay in step with the loaded file.
         */
        @Override
        public boolean throwEyeOfEnder() {
            return throwEyeOfEnder.get();
        }

        @Override
        public boolean useEyeOfEnder() {
            return useEyeOfEnder.get();
        }

        /**
         * Same pattern as the other boolean getters, written on one line.
         */
        @Override
        public boolean activateNetherPortal() { return activateNetherPortal.get(); }

        @Override
        public String activateNetherPortalBlocks() {
            return activateNetherPortalBlocks.get();
        }

        @Override
        public boolean logDebug() {
            return logDebug.get();
        }

        /**
         * The stored Integer is auto-unboxed to the int required by ISettings; -1, 0 and positive
         * values pass through unchanged.
         */
        @Override
        public int generateStronghold() {
            return generateStronghold.get();
        }

        @Override
        public int generateRuinedPortal() {
            return generateRuinedPortal.get();
        }

        @Override
        public int generateBuriedTreasure() {
            return generateBuriedTreasure.get();
        }

        @Override
        public int generateDesertPyramid() {
            return generateDesertPyramid.get();
        }

        @Override
        public int generateEndCity() {
            return generateEndCity.get();
        }

        @Override
        public int generateFortress() {
            return generateFortress.get();
        }

        @Override
        public int generateIgloo() {
            return generateIgloo.get();
        }

        @Override
        public int generateJungleTemple() {
            return generateJungleTemple.get();
        }

        @Override
        public int generateMineshaft() {
            return generateMineshaft.get();
        }

        @Override
        public int generateNetherFossil() {
            return generateNetherFossil.get();
        }

        @Override
        public int generateOceanMonument() {
            return generateOceanMonument.get();
        }

        @Override
        public int generateOceanRuin() {
            return generateOceanRuin.get();
        }

        @Override
        public int generateShipwreck() {
            return generateShipwreck.get();
        }

        @Override
        public int generateSwampHut() {
            return generateSwampHut.get();
        }

        @Override
        public int generateWoodlandMansion() {
            return generateWoodlandMansion.get();
        }

        @Override
        public int generateAncientCity() {
            return generateAncientCity.get();
        }

        @Override
        public int generateBastionRemnant() {
            return generateBastionRemnant.get();
        }

        @Override
        public int generateMansion() {
            return generateMansion.get();
        }

        @Override
        public int generatePillagerOutpost() {
            return generatePillagerOutpost.get();
        }

        @Override
        public int generateTrailRuins() {
            return generateTrailRuins.get();
        }

        @Override
        public int generateTrialChambers() {
            return generateTrialChambers.get();
        }

        @Override
        public int generateVillageDesert() {
            return generateVillageDesert.get();
        }

        @Override
        public int generateVillagePlains() {
            return generateVillagePlains.get();
        }

        @Override
        public int generateVillageSavanna() {
            return generateVillageSavanna.get();
        }

        @Override
        public int generateVillageSnowy() {
            return generateVillageSnowy.get();
        }

        @Override
        public int generateVillageTaiga() {
            return generateVillageTaiga.get();
        }

        /**
         * Returns the modded-structure list unparsed, in the mod:structure:value form described in
         * its config comment.
         */
        @Override
        public String generateModdedStructure() { return generateModdedStructure.get(); }

    }
}
