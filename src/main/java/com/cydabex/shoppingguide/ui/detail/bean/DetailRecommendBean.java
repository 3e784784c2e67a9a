package com.cydabex.shoppingguide.ui.detail.bean;

/**
 * A goods recommended beside a goods page.
 */
public class DetailRecommendBean {

}
