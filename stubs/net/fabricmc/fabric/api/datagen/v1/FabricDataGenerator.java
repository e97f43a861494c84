// Stand-in for Fabric API's data generator: it counts the packs created; it has no providers, so it writes no data.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
    public int packs;

    public void createPack() {
        packs++;
    }
}
