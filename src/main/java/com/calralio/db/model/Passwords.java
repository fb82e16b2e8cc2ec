package com.calralio.db.model;

import java.io.Serializable;

/**
 * Serializable holder for one maintainer password, the entity behind PasswordsDao. The no-arg
 * constructor leaves id and password null.
 */
public class Passwords implements Serializable {

    private static final long serialVersionUID = 7526472295622776147L;
    public Long id;
    public String password;

    public Passwords() {

    }

    public Passwords(Long id, String password) {
        this.id = id;
        this.password = password;
    }

    public Long getId() {
        return id;
    }

    public String getPassword() {
        return password;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
