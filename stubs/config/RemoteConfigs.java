/*
 * Stand-in for Firebase Remote Config (a service that is not rebuilt): it holds no fetched values and
 * no defaults, so every parameter reads as its type's default.
 */
package config;

import remoteconfig.ParameterReader;

public final class RemoteConfigs {
    private static final RemoteConfigs INSTANCE = new RemoteConfigs();
    public final ParameterReader parameterReader = new ParameterReader();

    public static RemoteConfigs getInstance() {
        return INSTANCE;
    }
}
