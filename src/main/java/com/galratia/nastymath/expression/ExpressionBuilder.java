/*
 * Accumulates an expression string one token at a time in a single mutable buffer. Each append
 * method adds a fixed character or an integer's decimal text and returns the same builder, so
 * calls chain and their order is the order of the output. Nothing is inserted between tokens, so
 * spacing must be added explicitly, and build reads the buffer without clearing it.
 */
package com.galratia.nastymath.expression;

public class ExpressionBuilder {
	/**
	 * Shared by every append call and by build and never reset, so one builder yields one
	 * ever-growing string.
	 */
	private StringBuilder builder;

	public ExpressionBuilder() {
		builder = new StringBuilder();
	}

	/**
	 * Separators appear only when requested: appendInt(12) followed by appendPlus gives "12+" with
	 * no space.
	 */
	public ExpressionBuilder appendSpace() {
		builder.append(" ");
		return this;
	}

	public ExpressionBuilder appendMinus() {
		builder.append("-");
		return this;
	}

	public ExpressionBuilder appendPlus() {
		builder.append("+");
		return this;
	}

	public ExpressionBuilder appendEquals() {
		builder.append("=");
		return this;
	}

	/**
	 * Returns a snapshot of everything appended so far; later appends keep extending the same
	 * buffer, so a second build starts with the first result.
	 */
	public String build() {
		return builder.toString();
	}

	public ExpressionBuilder appendLowerA() {
		builder.append("a");
		return this;
	}

	/**
	 * Writes the decimal form of val, including its own minus sign when negative, so appendMinus
	 * followed by appendInt(-3) yields "--3".
	 */
	public ExpressionBuilder appendInt(int val) {
		builder.append(val);
		return this;
	}

	public ExpressionBuilder appendLowerD() {
		builder.append("d");
		return this;
	}

	public ExpressionBuilder appendLowerF() {
		builder.append("f");
		return this;
	}

	public ExpressionBuilder appendLowerG() {
		builder.append("g");
		return this;
	}

	public ExpressionBuilder appendLowerK() {
		builder.append("k");
		return this;
	}

	public ExpressionBuilder appendLowerL() {
		builder.append("l");
		return this;
	}

	public ExpressionBuilder appendLowerW() {
		builder.append("w");
		return this;
	}

	public ExpressionBuilder appendLowerX() {
		builder.append("x");
		return this;
	}

	public ExpressionBuilder appendUpperA() {
		builder.append("A");
		return this;
	}

	public ExpressionBuilder appendUpperB() {
		builder.append("B");
		return this;
	}

	public ExpressionBuilder appendUpperC() {
		builder.append("C");
		return this;
	}

	public ExpressionBuilder appendUpperE() {
		builder.append("E");
		return this;
	}

	public ExpressionBuilder appendUpperI() {
		builder.append("I");
		return this;
	}

	public ExpressionBuilder appendUpperQ() {
		builder.append("Q");
		return this;
	}

	public ExpressionBuilder appendUpperU() {
		builder.append("U");
		return this;
	}

	public ExpressionBuilder appendUpperX() {
		builder.append("X");
		return this;
	}

	public ExpressionBuilder appendOne() {
		builder.append("1");
		return this;
	}

	public ExpressionBuilder appendTwo() {
		builder.append("2");
		return this;
	}

	public ExpressionBuilder appendThree() {
		builder.append("3");
		return this;
	}

	public ExpressionBuilder appendFour() {
		builder.append("4");
		return this;
	}

	public ExpressionBuilder appendFive() {
		builder.append("5");
		return this;
	}

	public ExpressionBuilder appendSix() {
		builder.append("6");
		return this;
	}

	public ExpressionBuilder appendSeven() {
		builder.append("7");
		return this;
	}

	public ExpressionBuilder appendEight() {
		builder.append("8");
		return this;
	}

	public ExpressionBuilder appendNine() {
		builder.append("9");
		return this;
	}

	public ExpressionBuilder appendZero() {
		builder.append("0");
		return this;
	}
}
