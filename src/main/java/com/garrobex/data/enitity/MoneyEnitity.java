/*
 * Adds no fields to JiFenEnitity, only its own serialization version id.
 */
package com.garrobex.data.enitity;

/**
 * 资金记录，字段与积分记录相同
 */
public class MoneyEnitity extends JiFenEnitity {

	private static final long serialVersionUID = 7469961766557930811L;
}
