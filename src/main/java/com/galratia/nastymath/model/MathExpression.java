/*
 * Mutable state of one grid expression: its text, its picked and correct flags, and its current
 * colour index.
 */
package com.galratia.nastymath.model;

public class MathExpression {
	public String expression ;
	public boolean isPicked;
	public boolean isCorrect;
	
	public int presentColorIndex;
	
	public String toString(){
		return String
				.format(
						"\n expression: %s\n isPicked: %b\n isCorrect:%b\n presentColorIndex:%d ",
						expression, isPicked, isCorrect, presentColorIndex);
	}
}
