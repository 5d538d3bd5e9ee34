// Stand-in for the host (Minecraft with NeoForge): the start-up, and the example that runs it with a server console.
package net.minecraft.client.main;

import com.rentalix.appleiedinventories.AppleiedInventories;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public class Main {
	private static MinecraftServer server;
	/** The creative tabs' contents, as built at start-up. */
	public static final List<BuildCreativeModeTabContentsEvent> CREATIVE_TABS = new ArrayList<>();

	/** Loads the mod (once per JVM; -Dmods=a,b names the other loaded mods) and starts the integrated server. */
	public static synchronized MinecraftServer start() {
		if (server != null)
			return server;
		System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
		IEventBus modBus = BusBuilder.builder().build();
		new AppleiedInventories(modBus, new ModContainer());
		modBus.post(new RegisterPayloadHandlersEvent());
		modBus.post(new RegisterCapabilitiesEvent());
		List<Runnable> work = new ArrayList<>();
		modBus.post(new FMLCommonSetupEvent(work));
		work.forEach(Runnable::run);
		modBus.post(new FMLClientSetupEvent());
		modBus.post(new RegisterMenuScreensEvent());
		for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.ALL)
			CREATIVE_TABS.add(modBus.post(new BuildCreativeModeTabContentsEvent(tab)));
		server = new MinecraftServer();
		return server;
	}

	/** The example: start, let Dev join, then run each line typed on standard input as a server console command. */
	public static void main(String[] args) throws IOException {
		MinecraftServer server = start();
		server.join("Dev");
		System.out.println("Dev joined; type commands, one per line");
		CommandSourceStack console = server.createCommandSourceStack();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; )
			if (!line.isBlank())
				server.getCommands().performPrefixedCommand(console, line.trim());
	}
}
