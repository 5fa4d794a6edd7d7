/*
 * Mutable holder for a class name and a kindergarten name, read and written only through getters
 * and setters with no validation.
 */
package com.mivolix.palmcon.model;

public class KindergartenInfo {

	private String grade;
	private String kindergarten;
	
	/**
	 * 获取班级
	 */
	public String getGrade() {
		return grade;
	}

	/**
	 * 设置班级
	 */
	public void setGrade(String grade) {
		this.grade = grade;
	}

	/**
	 * 获取幼儿园
	 */
	public String getKindergarten() {
		return kindergarten;
	}

	/**
	 * 设置幼儿园
	 */
	public void setKindergarten(String kindergarten) {
		this.kindergarten = kindergarten;
	}
}
