// Stand-in for the host (Minecraft): a literal or translatable text; keys resolve through assets/<mod>/lang/en_us.json.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.neoforged.fml.ModList;

public class MutableComponent implements Component {
	/**
	 * Only %s and %n$s are replaced; Minecraft also turns %% into a single percent sign.
	 */
	private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?s");
	private static Map<String, String> language;

	private final String text;
	private final String key;
	private final Object[] args;

	MutableComponent(String text, String key, Object[] args) {
		this.text = text;
		this.key = key;
		this.args = args;
	}

	public MutableComponent withStyle(ChatFormatting format) {
		// Formatting is dropped; Minecraft's withStyle adds it to the component's style.
		return this;
	}

	@Override
	public String getString() {
		if (key == null)
			return text;
		String pattern = language().getOrDefault(key, key);
		Matcher m = ARG.matcher(pattern);
		StringBuilder out = new StringBuilder();
		int next = 0;
		while (m.find()) {
			int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
			Object arg = i < args.length ? args[i] : "";
			m.appendReplacement(out, Matcher.quoteReplacement(arg instanceof Component c ? c.getString() : String.valueOf(arg)));
		}
		return m.appendTail(out).toString();
	}

	private static synchronized Map<String, String> language() {
		if (language == null) {
			language = new HashMap<>();
			for (String mod : ModList.get().getModIds()) {
				try (InputStream in = MutableComponent.class.getResourceAsStream("/assets/" + mod + "/lang/en_us.json")) {
					if (in == null)
						continue;
					JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
					json.entrySet().forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
				} catch (java.io.IOException e) {
					throw new java.io.UncheckedIOException(e);
				}
			}
		}
		return language;
	}
}
