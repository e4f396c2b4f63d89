/*
 * A name and species pair, both plain text that reads null if never set; the class holds no other
 * state.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;

/**
 * One pet variety of assets/varieties.json.
 */
public class Varieties implements Serializable {

    private String name;
    private String species;//dog cat others

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpecies() {
        return species;
    }

    public void setSpecies(String species) {
        this.species = species;
    }
}
