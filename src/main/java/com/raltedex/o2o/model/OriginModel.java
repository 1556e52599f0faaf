/*
 * Plain holder for five strings describing an origin label: its state, sign and title, and its
 * text and background colors. The colors stay as strings with no parsing or validation. Each
 * getter returns exactly what its setter stored, and null until set.
 */
package com.raltedex.o2o.model;

public class OriginModel {
    private String origin_state;
    private String origin_sign;
    private String origin_title;
    private String text_color;
    private String background_color;
    
    
	public String getOrigin_state() {
		return origin_state;
	}
	public void setOrigin_state(String origin_state) {
		this.origin_state = origin_state;
	}
	public String getOrigin_sign() {
		return origin_sign;
	}
	public void setOrigin_sign(String origin_sign) {
		this.origin_sign = origin_sign;
	}
	public String getOrigin_title() {
		return origin_title;
	}
	public void setOrigin_title(String origin_title) {
		this.origin_title = origin_title;
	}
	public String getText_color() {
		return text_color;
	}
	public void setText_color(String text_color) {
		this.text_color = text_color;
	}
	public String getBackground_color() {
		return background_color;
	}
	public void setBackground_color(String background_color) {
		this.background_color = background_color;
	}
    
    
	
	
	
	
}
