// Stand-in for Minecraft's StructureTemplateManager (the game, not served here): structure templates;
// the stand-in generation uses none.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructureTemplateManager {
}
