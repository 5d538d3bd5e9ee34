// Stand-in for the host (Minecraft): the registries commands are built against.
package net.minecraft.commands;

import net.minecraft.core.HolderLookup;

public interface CommandBuildContext extends HolderLookup.Provider {
}
