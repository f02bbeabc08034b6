/*
 * Event object holding a selection map of string keys to values; it stores the caller's map
 * itself.
 */
package com.velleren.broker.eventbus;

import java.util.HashMap;

public class SpecChangedEvent {

    public HashMap<String,String> selectionHash ;

    public SpecChangedEvent(HashMap<String,String> selectionHash ){

        this.selectionHash = selectionHash;
    }
}
