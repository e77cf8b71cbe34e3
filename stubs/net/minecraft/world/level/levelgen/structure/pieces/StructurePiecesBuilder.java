// Stand-in for Minecraft's StructurePiecesBuilder (the game, not served here): collects a structure's
// pieces, here their boxes.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class StructurePiecesBuilder {

    private final List<BoundingBox> pieces = new ArrayList<>();

    public void addPiece(BoundingBox piece) {
        pieces.add(piece);
    }

    public PiecesContainer build() {
        return new PiecesContainer(List.copyOf(pieces));
    }
}
