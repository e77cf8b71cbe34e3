package com.cyvatra.structurecontrol.platform;

import com.cyvatra.structurecontrol.platform.services.IPlatformHelper;

import java.util.ServiceLoader;

/**
 * Gives common code the loader's implementation, named in META-INF/services.
 */
public class Services {

    public static final IPlatformHelper PLATFORM = ServiceLoader.load(IPlatformHelper.class).findFirst()
            .orElseThrow(() -> new IllegalStateException("No " + IPlatformHelper.class.getName() + " service found"));
}
