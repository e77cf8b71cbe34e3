package com.cyvatra.structurecontrol.platform.services;

public interface IPlatformHelper {

    ISettings config();

    /**
     * Returns true when the config was reloaded.
     */
    boolean reload();
}
