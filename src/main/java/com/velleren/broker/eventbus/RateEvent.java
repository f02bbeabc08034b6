/*
 * Event object wrapping a single Item in a public field.
 */
package com.velleren.broker.eventbus;

import com.velleren.broker.network.models.Item;

public class RateEvent {

    public Item item;

    public RateEvent(Item item){

        this.item = item;
    }
}
