/*
 * Plain data holder for one coin type's name, value, count and image.
 */
package com.calralio.util;

public class CoinsModel {
    public String name;
    public float value;
    public Long count;
    public int image;
}
