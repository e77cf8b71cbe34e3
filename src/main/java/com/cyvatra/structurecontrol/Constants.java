package com.cyvatra.structurecontrol;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Constants {

    public static final Logger LOG = LoggerFactory.getLogger("Structure Control");

    /**
     * Block ids in namespace:path form next to which fire lights no nether portal while portal
     * activation is turned off.
     */
    public static final List<String> NETHER_PORTAL_BLOCKS = new ArrayList<>();

    /**
     * Replaces the list with the entries of a comma separated string, trimmed; empty entries are
     * left out.
     */
    public static void setNetherPortalBlocks(String blocks) {
        NETHER_PORTAL_BLOCKS.clear();
        Arrays.stream(blocks.split(",")).map(String::trim).filter(block -> !block.isEmpty()).forEach(NETHER_PORTAL_BLOCKS::add);
    }
}
