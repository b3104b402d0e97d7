/*
 * Plain mutable record of one grid cell, whose toString renders each field on its own line.
 */
package com.galratia.nastymath.model2;

public class Cell {
	public String expression;
	public boolean isPicked;
	public boolean isCorrect;
	public int presentColorIndex;

	@Override
	public String toString() {
		return String
				.format("\n expression: %s\n isPicked: %b\n isCorrect:%b\n presentColorIndex:%d ",
						expression, isPicked, isCorrect, presentColorIndex);
	}
}
