/*
 * Holds an id and four Long values named ten_cent, twenty_cent, fifty_cent and one_rm_cent as
 * public fields, with a getter and setter for each. It is Serializable, so an instance can be
 * passed whole in an Intent extra or a Bundle.
 */
package com.calralio.db.model;

import java.io.Serializable;

public class Coins implements Serializable {

    /**
     * Compared only against this class's own stored value on deserialization, so sharing the
     * number with Cans has no effect.
     */
    private static final long serialVersionUID = 7526472295622776147L;
    /**
     * Every field is a boxed Long that the no-argument constructor leaves null, so unboxing a
     * getter result in arithmetic throws NullPointerException until it is set.
     */
    public Long id;
    public Long fifty_cent;
    public Long one_rm_cent;
    public Long ten_cent;
    public Long twenty_cent;

    public Coins(){

    }
    /**
     * Arguments run fifty_cent, one_rm_cent, ten_cent, twenty_cent, which is not in order of
     * value, so positional calls must follow this order.
     */
    public Coins(Long id, Long fifty_cent, Long one_rm_cent, Long ten_cent, Long twenty_cent) {
        this.id = id;
        this.fifty_cent = fifty_cent;
        this.one_rm_cent = one_rm_cent;
        this.ten_cent = ten_cent;
        this.twenty_cent = twenty_cent;
    }

    public Long getFifty_cent() {
        return fifty_cent;
    }

    public Long getId() {
        return id;
    }

    public Long getOne_rm_cent() {
        return one_rm_cent;
    }

    public Long getTen_cent() {
        return ten_cent;
    }

    public Long getTwenty_cent() {
        return twenty_cent;
    }
    public void setFifty_cent(Long fifty_cent) {
        this.fifty_cent = fifty_cent;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOne_rm_cent(Long one_rm_cent) {
        this.one_rm_cent = one_rm_cent;
    }

    public void setTen_cent(Long ten_cent) {
        this.ten_cent = ten_cent;
    }

    public void setTwenty_cent(Long twenty_cent) {
        this.twenty_cent = twenty_cent;
    }

}
