// Stand-in for the host (NeoForge): the container handed to a mod's constructor.
package net.neoforged.fml;

public class ModContainer {
}
