/*
 * Wraps a list of StaffAuthVO entries in a single public field.
 */
package com.sellevik.merchant.bean;

import java.util.List;

/**
 * 功能：所有权限列表数据
 */
public class ListAllRightBean {

    public List<StaffAuthVO> data;   // 权限列表数据


}
