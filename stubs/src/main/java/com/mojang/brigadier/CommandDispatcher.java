// Stand-in for brigadier: the command tree; parses a line word by word against what the source may use, then runs it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
	private final CommandNode<S> root = new CommandNode<>("", null, s -> true, null);

	public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
		CommandNode<S> node = command.build();
		root.addChild(node);
		return node;
	}

	public CommandNode<S> getRoot() {
		return root;
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		StringReader reader = new StringReader(input.trim());
		Map<String, Object> arguments = new HashMap<>();
		CommandNode<S> node = root;
		while (reader.canRead()) {
			reader.skipWhitespace();
			node = parseNext(reader, node, source, arguments);
		}
		if (node == root || node.getCommand() == null)
			throw new CommandSyntaxException(node == root ? "Unknown command" : "Unknown or incomplete command, see below for error");
		return node.getCommand().run(new CommandContext<>(source, arguments));
	}

	private CommandNode<S> parseNext(StringReader reader, CommandNode<S> node, S source, Map<String, Object> arguments) throws CommandSyntaxException {
		int start = reader.getCursor();
		CommandNode<S> literal = node.getChild(reader.readUnquotedString());
		if (literal != null && literal.getType() == null && literal.canUse(source))
			return literal;
		reader.setCursor(start);
		// Only the first argument child the source may use is tried, and its parse error is final
		// here; brigadier tries every fitting child and keeps the best parse.
		for (CommandNode<S> child : node.getChildren()) {
			if (child.getType() != null && child.canUse(source)) {
				arguments.put(child.getName(), child.getType().parse(reader));
				return child;
			}
		}
		throw new CommandSyntaxException(node == root ? "Unknown command" : "Incorrect argument for command");
	}
}
