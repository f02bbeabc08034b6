/*
 * A region record with id and name strings, filled by Gson.
 */
package com.velleren.broker.network.models;


/**
 * A delivery region; regions are equal when their ids are.
 */
public class Region {
    private String id;
    private String name;

    public Region() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object obj) {
        // A null id never matches here. setId lets code make a Region that has only an id, and it
        // then equals any Region with that id.
        return obj instanceof Region && id != null && id.equals(((Region) obj).id);
    }
}
