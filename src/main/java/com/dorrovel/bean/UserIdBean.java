/*
 * Wraps one userid string; DorroVelDao.findUser returns a list of these.
 */
package com.dorrovel.bean;

/**
 * The userid of a first login, as firstloginuser holds it.
 */
public class UserIdBean {
	private String userid;
	public UserIdBean(String userid) {
		super();
		this.userid = userid;
	}
	public String getUserid() {
		return userid;
	}
}
