/*
 * Holds one picture path string, which stays null until set.
 */
package com.peltaza.owner.main.vo;

public class Goods_order_pics {
	private String pic_path;

	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}

	public String getPic_path() {
		return pic_path;
	}
}
