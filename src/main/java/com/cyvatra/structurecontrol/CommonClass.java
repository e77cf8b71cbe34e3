package com.cyvatra.structurecontrol;

/**
 * The loader-independent part of the start.
 */
public class CommonClass {

    public static void init() {
        Constants.LOG.info("{}, Common Init", "Structure Control");
    }
}
