package com.cydabex.shoppingguide.model;

import java.io.Serializable;

/**
 * One rush-buy round: its id, the time it shows, and 0 past, 1 on now, 2 upcoming.
 */
public class RushBuyRoundBean implements Serializable {

    private String round;
    private String round_show;
    private int status;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }
}
