// Stand-in for Minecraft's PiecesContainer (the game, not served here): the built pieces of a
// structure, here their boxes.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.List;

import net.minecraft.world.level.levelgen.structure.BoundingBox;

public record PiecesContainer(List<BoundingBox> pieces) {

    public boolean isEmpty() {
        return pieces.isEmpty();
    }

    public BoundingBox calculateBoundingBox() {
        return pieces.stream().reduce(BoundingBox::encapsulate).orElseThrow();
    }
}
