/*
 * Event object carrying a color id string in a public field.
 */
package com.velleren.broker.eventbus;

public class ColorIdEvent {

    public String colorId;

    public ColorIdEvent(String colorId){

        this.colorId = colorId;
    }
}
