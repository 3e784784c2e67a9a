package com.cydabex.shoppingguide.ui.detail.bean;

/**
 * A best seller shown beside a goods page.
 */
public class DetailSalesBean {

}
