/*
 * Plain mutable location holder; unlike the BaseEnitity types, it is not Serializable.
 */
package com.garrobex.data.enitity;

/**
 * 定位结果
 */
public class PositionEntity {

	public double latitue;
	public double longitude;
	public String city;
}
