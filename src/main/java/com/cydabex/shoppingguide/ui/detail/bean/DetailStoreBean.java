package com.cydabex.shoppingguide.ui.detail.bean;

/**
 * The store a goods is sold by.
 */
public class DetailStoreBean {

}
