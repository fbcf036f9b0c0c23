/*
 * Declares only a serialization version id on top of BaseEnitity.
 */
package com.garrobex.data.enitity;

import com.framework.base.BaseEnitity;

/**
 * 我的美妆师
 */
public class MyArtistEnitity extends BaseEnitity {

	private static final long serialVersionUID = 7745795193919643447L;
}
