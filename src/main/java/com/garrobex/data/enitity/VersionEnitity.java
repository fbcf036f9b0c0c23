/*
 * Declares only a serialization version id on top of BaseEnitity.
 */
package com.garrobex.data.enitity;

import com.framework.base.BaseEnitity;

/**
 * 版本信息
 */
public class VersionEnitity extends BaseEnitity {

	private static final long serialVersionUID = 5507552646760271645L;
}
