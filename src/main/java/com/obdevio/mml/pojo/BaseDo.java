package com.obdevio.mml.pojo;

/**
 * Values a screen carries beside a record's own columns, such as sums from a query.
 */
public class BaseDo {

	private String string1;
	private String string2;
	private String string11;
	public String getString1() {
		return string1;
	}
	public void setString1(String string1) {
		this.string1 = string1;
	}
	public String getString2() {
		return string2;
	}
	public void setString2(String string2) {
		this.string2 = string2;
	}
	public String getString11() {
		return string11;
	}
	public void setString11(String string11) {
		this.string11 = string11;
	}

	public BaseDo() {
		super();
	}
}
