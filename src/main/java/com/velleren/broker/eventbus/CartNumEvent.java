/*
 * Event object carrying a cart number string in its single public field.
 */
package com.velleren.broker.eventbus;

public class CartNumEvent {

    public String cartNum;

    public CartNumEvent(String cartNum){

        this.cartNum = cartNum;
    }
}
