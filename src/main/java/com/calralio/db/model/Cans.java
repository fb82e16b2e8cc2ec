/*
 * Holds one can item (its id, count, image int, name and price) as public fields, with a getter
 * and setter for each. Being Serializable, a whole instance can be put into an Intent extra or a
 * Bundle.
 */
package com.calralio.db.model;

import java.io.Serializable;

public class Cans implements Serializable {

    /**
     * Checked on deserialization; changing it makes instances serialized with the old value fail
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 7526472295622776147L;
    /**
     * id and count are boxed and may be null, while local_image and price are primitives that
     * default to 0.
     */
    public Long id;
    public Long count;
    public int local_image;
    public String name;
    public float price;

    public Cans(){

    }
    public Cans(Long id, Long count, int local_image, String name, float price) {
        this.id = id;
        this.count = count;
        this.local_image = local_image;
        this.name = name;
        this.price = price;
    }

    public Long getCount() {
        return count;
    }

    public Long getId() {
        return id;
    }

    public int getLocal_image() {
        return local_image;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLocal_image(int local_image) {
        this.local_image = local_image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
