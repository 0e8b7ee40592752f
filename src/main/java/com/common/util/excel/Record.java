/*
 * Holds an integer id and a message, both set once in the constructor, with no setters.
 */
package com.common.util.excel;

public class Record {

	private int id;
	private String message;

	public Record(int id, String message) {
		this.id = id;
		this.message = message;
	}

	public int getId() {
		return id;
	}

	public String getMessage() {
		return message;
	}
}
