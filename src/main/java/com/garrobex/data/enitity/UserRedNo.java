/*
 * Holds six String values, each exposed through a matching getter and setter with no checks or
 * conversion. All six start as null, so callers must null-check them before parsing or showing
 * them.
 */
package com.garrobex.data.enitity;

import com.framework.base.BaseEnitity;

public class UserRedNo extends BaseEnitity{
	
	/**
	 * Fixed at 1, so Java serialization uses this value instead of one computed from the class's
	 * fields.
	 */
	private static final long serialVersionUID = 1L;
	private String daipingjianum;
	private String huifunum;
	private String yiyuyuenum;
	private String tiezinum;
	private String youhuiquan;
	private String huodongnum;
	
	public String getYouhuiquan() {
		return youhuiquan;
	}
	public void setYouhuiquan(String youhuiquan) {
		this.youhuiquan = youhuiquan;
	}
	public String getTiezinum() {
		return tiezinum;
	}
	public void setTiezinum(String tiezinum) {
		this.tiezinum = tiezinum;
	}
	public String getYiyuyuenum() {
		return yiyuyuenum;
	}
	public void setYiyuyuenum(String yiyuyuenum) {
		this.yiyuyuenum = yiyuyuenum;
	}
	public String getHuifunum() {
		return huifunum;
	}
	public void setHuifunum(String huifunum) {
		this.huifunum = huifunum;
	}
	public String getDaipingjianum() {
		return daipingjianum;
	}
	public void setDaipingjianum(String daipingjianum) {
		this.daipingjianum = daipingjianum;
	}
	public String getHuodongnum() {
		return huodongnum;
	}
	public void setHuodongnum(String huodongnum) {
		this.huodongnum = huodongnum;
	}

}
