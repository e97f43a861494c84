// Stand-in for Fabric Loader's side marker; it marks only.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
