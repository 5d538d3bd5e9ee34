// Stand-in for the host (NeoForge): the loaded mods, from the setting -Dmods=a,b (this mod is always loaded).
package net.neoforged.fml;

import java.util.LinkedHashSet;
import java.util.Set;

public class ModList {
	private static ModList instance;
	private final Set<String> ids = new LinkedHashSet<>();

	private ModList() {
		ids.add("appleiedinventories");
		for (String id : System.getProperty("mods", "").split(","))
			if (!id.isBlank())
				ids.add(id.trim());
	}

	public static synchronized ModList get() {
		if (instance == null)
			instance = new ModList();
		return instance;
	}

	public boolean isLoaded(String modId) {
		return ids.contains(modId);
	}

	/** Host: the ids of the loaded mods. */
	public Set<String> getModIds() {
		return ids;
	}
}
