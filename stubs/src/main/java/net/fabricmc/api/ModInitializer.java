// Stand-in for Fabric Loader's ModInitializer: the host calls each "main" entrypoint's onInitialize.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
