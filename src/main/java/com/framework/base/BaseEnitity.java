/*
 * Base type that every entity extends; it declares only a serialization version id.
 */
package com.framework.base;

import java.io.Serializable;

/**
 * 实体基类：实体直接放进 Intent 传递，所以要能序列化
 */
public class BaseEnitity implements Serializable {

	private static final long serialVersionUID = 1L;

}
