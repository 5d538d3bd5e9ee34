// Stand-in for brigadier: a literal or argument in the command tree.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public class CommandNode<S> {
	private final String name;
	private final ArgumentType<?> type;
	private final Predicate<S> requirement;
	private final Command<S> command;
	private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

	/** A literal when type is null, else an argument. */
	public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command) {
		this.name = name;
		this.type = type;
		this.requirement = requirement;
		this.command = command;
	}

	public String getName() {
		return name;
	}

	public ArgumentType<?> getType() {
		return type;
	}

	public Command<S> getCommand() {
		return command;
	}

	public boolean canUse(S source) {
		return requirement.test(source);
	}

	public CommandNode<S> getChild(String name) {
		return children.get(name);
	}

	public Collection<CommandNode<S>> getChildren() {
		return children.values();
	}

	/**
	 * A same-named child is replaced here; brigadier merges it into the existing child, which
	 * takes over the new node's command and children.
	 */
	public void addChild(CommandNode<S> node) {
		children.put(node.getName(), node);
	}
}
