/*
 * Supplies common code with the loader side's settings and reload: config hands out the shared
 * Config.SETTINGS object and reload passes Config.reload's result straight through.
 */
package com.cyvatra.structurecontrol.platform;

import com.cyvatra.structurecontrol.Config;
import com.cyvatra.structurecontrol.platform.services.IPlatformHelper;
import com.cyvatra.structurecontrol.platform.services.ISettings;

public class NeoForgePlatformHelper implements IPlatformHelper {

    @Override
    public ISettings config() {
        return Config.SETTINGS;
    }

    @Override
    public boolean reload() {
        return Config.reload();
    }
}
