package com.quavofen.libsids;

/**
 * A permission name and the weight it adds to a package's score when granted.
 */
public class PermissionEntry {
	private String name;
	private int weight;

	/**
	 * Name and weight are fixed at construction; there are no setters.
	 */
	public PermissionEntry(String name, int weight) {
		this.name = name;
		this.weight = weight;
	}

	public String getName() {
		return name;
	}

	public int getWeight() {
		return weight;
	}
}
